/*
 * Loads the company's roles from the server and shows them as a checkable list, asking for a
 * refresh on every onStart. pageCode from the arguments decides the mode. In list mode checkboxes
 * are hidden and a tap opens AddRoleActivity for that role; in choose mode a tap toggles the
 * role's choose flag and notifies the listener. getChooseList lets the host read the checked
 * roles. Results reach the base list through dispatchResult, with null on failure.
 */
package cn.galteza.hkoffice.mvc.mycenter.controller;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import cn.galteza.hkoffice.R;
import cn.galteza.hkoffice.base.BaseListFragment;
import cn.galteza.hkoffice.base.OkGoBase;
import cn.galteza.hkoffice.mvc.mycenter.model.Role;
import cn.galteza.hkoffice.mvc.mycenter.model.RolesPares;
import cn.galteza.hkoffice.mvc.mycenter.model.User;
import cn.galteza.hkoffice.util.ReturnUtil;

import com.lanletix.common.adapter.base.ViewHolder;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 描述 :角色列表
 */
public class RoleListFragment extends BaseListFragment<Role> {

    //页面类型
    private int pageCode;
    /**
     * Read from stored user info in initView; getRoles takes its company id from it.
     */
    private User mUser;
    private OnChooseRoleListener listener;

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs each time the fragment becomes visible, so the list is refreshed after
        // returning from AddRoleActivity.
        onRefresh();
    }

    @Override
    protected void initView(View parentView) {
        super.initView(parentView);
        mUser = ReturnUtil.getUserInfo(getContext());
        Bundle bundle = getArguments();
        if (bundle != null) {
            pageCode = bundle.getInt("pageCode");
        }
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position, Role o) {
        if (pageCode == RoleLIstActivity.PAGE_CODE_LIST) {
            Bundle bundle = new Bundle();
            bundle.putString("roleId", o.getId());
            bundle.putInt("pageCode", RoleLIstActivity.PAGE_CODE_LIST);
            AddRoleActivity.openActivity(getActivity(), AddRoleActivity.class, bundle);
        } else {
            // Flips the model flag and redraws so the checkbox matches before the listener reads
            // the selection.
            o.setChoose(!o.isChoose());
            notifyDataSetChanged();
            if (listener != null)
                listener.chooseRole(o);
        }
    }

    @Override
    public void onRequest(int page) {
        // Paging is ignored: each request refetches the full role list, and isSupportLoadMore
        // returns false.
        getRoles();
    }

    @Override
    public boolean isSupportLoadMore() {
        return false;
    }

    @Override
    public int getItemLayoutResId() {
        return R.layout.item_authority;
    }

    @Override
    public void onBindView(ViewHolder holder, final Role o, int position) {
        holder.setText(R.id.tv_authority, o.getName());
        final CheckBox mCb = holder.getView(R.id.cb_authority);
        // The role id tag ties a recycled checkbox to the role last bound to it. setChecked runs
        // before the new listener is set, so the old listener fires first; its captured role no
        // longer matches the tag, so it changes nothing.
        mCb.setTag(o.getId());
        mCb.setChecked(o.isChoose());
        mCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (mCb.getTag().equals(o.getId()))
                    o.setChoose(isChecked);
            }
        });
        if (pageCode == RoleLIstActivity.PAGE_CODE_LIST) {
            mCb.setVisibility(View.GONE);
        }
    }

    @Override
    protected int setBackground() {
        return getResources().getColor(R.color.colorPageBackgroundGray);
    }

    public List<Role> getChooseList() {
        // Returns null when the base holds no data and an empty list when none are checked;
        // RoleLIstActivity shows its toast in both cases.
        List<Role> list = getDataSource();
        List<Role> mList = null;
        if (list != null) {
            mList = new ArrayList<>();
            for (Role role : list) {
                if (role.isChoose()) {
                    mList.add(role);
                }
            }
        }
        return mList;
    }

    private void getRoles() {
        OkGoBase.getNetInfo(getContext(), "http://203.0.113.10:8080/attendance/role/companyRoles?companyId=" + mUser.getCompanyId() + "&loginCode=" + ReturnUtil.getToken(getContext()), new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                ReturnUtil.isOk(getActivity(), s, new ReturnUtil.IsOkCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        RolesPares pares = ReturnUtil.gsonFromJson(result, RolesPares.class);
                        // A successful response is parsed with Gson into RolesPares, and its body
                        // list is dispatched.
                        dispatchResult(pares.getBody());
                    }

                    @Override
                    public void onFailure(String msg) {
                        showToast(msg);
                        // Both failure paths dispatch null, so the base list still receives a
                        // result for the request.
                        dispatchResult(null);
                    }
                });
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                dispatchResult(null);
            }
        });
    }

    public void setOnChooseRoleListener(OnChooseRoleListener listener) {
        this.listener = listener;
    }

    public interface OnChooseRoleListener {
        void chooseRole(Role role);
    }
}
