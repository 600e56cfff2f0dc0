/*
 * Lists the users of the given departments with a checkbox for each and keeps the selection on
 * each User through its chooseBlack flag, where false means chosen. A single request fetches every
 * user of the departments. refresh first marks all of them unchosen, then setChoose marks the
 * preselected ids as chosen before the list is shown. Taps and checkbox changes flip the flags,
 * and the hosting activity reads the chosen ids and names back from the flags.
 */
package cn.galteza.hkoffice.mvc.workspace.controller;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import cn.galteza.hkoffice.R;
import cn.galteza.hkoffice.base.BaseListFragment;
import cn.galteza.hkoffice.mvc.mycenter.model.User;
import cn.galteza.hkoffice.mvc.mycenter.model.UsersParse;
import cn.galteza.hkoffice.util.ReturnUtil;

import com.bumptech.glide.Glide;
import com.lanletix.common.adapter.base.ViewHolder;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class CompanyPersonListFragment extends BaseListFragment<User> {
    private List<String> depts;
    private List<String> chooseList;
    /**
     * The casts require the caller to pass ArrayList instances or null; any other List type fails
     * with ClassCastException.
     */
    public static CompanyPersonListFragment getInstance(List<String> depts, List<String> chooseList) {
        CompanyPersonListFragment fragment = new CompanyPersonListFragment();
        Bundle mBundle = new Bundle();
        mBundle.putStringArrayList("depts", (ArrayList<String>) depts);
        mBundle.putStringArrayList("chooseList", (ArrayList<String>) chooseList);
        fragment.setArguments(mBundle);
        return fragment;
    }


    @Override
    protected void initView(View parentView) {
        super.initView(parentView);
        Bundle b = getArguments();
        if (b != null) {
            depts = b.getStringArrayList("depts");
            chooseList = b.getStringArrayList("chooseList");
        }
    }

    @Override
    public void onItemClick(View v, RecyclerView.ViewHolder holder, int position, User o) {
        // A tap flips the user's flag and rebinds the list, so the checkbox redraws from the new
        // flag value.
        o.setChooseBlack(!o.isChooseBlack());
        notifyDataSetChanged();
    }

    @Override
    public void onRequest(int page) {
        // The page number is ignored: refresh and load-more are both disabled, so the whole
        // department list is loaded in one request.
        getDeptsPer(depts);
    }

    @Override
    public int getItemLayoutResId() {
        return R.layout.item_organization_chart;
    }

    @Override
    public void onBindView(ViewHolder vh, final User o, int position) {
        ImageView mImgHead = (ImageView) vh.getView(R.id.img_item_organization_header);
        // The user's head-portrait path is appended to the server base path, and the default
        // header icon is shown when loading fails.
        Glide.with(getContext()).load("http://203.0.113.10:8080/attendance" + o.getHeadportrait()).error(R.mipmap.icn_u_header).into(mImgHead);
        vh.setText(R.id.tv_item_organization, o.getName() + "(" + o.getDeptName() + ")");
        vh.setVisible(R.id.img_item_organization_right, false);
        final CheckBox mCb = (CheckBox) vh.getView(R.id.cb_choose);
        mCb.setVisibility(View.VISIBLE);
        // The tag ties a recycled checkbox to its current user. setChecked below can still fire
        // the listener from an earlier binding, but that listener's tag check then fails, so the
        // previously bound user is left unchanged.
        mCb.setTag(o.getId());
        mCb.setChecked(!o.isChooseBlack());
        mCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (mCb.getTag().equals(o.getId())) {
                    o.setChooseBlack(!isChecked);
                }

            }
        });
    }

    @Override
    public boolean isSupportRefresh() {
        return false;
    }

    @Override
    public boolean isSupportLoadMore() {
        return false;
    }

    // A user counts as chosen while chooseBlack is false
    public ArrayList<String> getChooseUserId() {
        List<User> list = getDataSource();
        List<String> mIds = new ArrayList<>();
        for (User u : list) {
            if (!u.isChooseBlack()) {
                mIds.add(u.getId());
            }
        }
        // The cast is valid because mIds was created as an ArrayList.
        return (ArrayList<String>) mIds;
    }

    public ArrayList<String> getChooseUserName() {
        List<User> list = getDataSource();
        List<String> mNames = new ArrayList<>();
        for (User u : list) {
            if (!u.isChooseBlack()) {
                mNames.add(u.getName());
            }
        }
        return (ArrayList<String>) mNames;
    }

    /**
     * Marks every user whose id appears in the list as chosen; ids with no matching user are
     * ignored. The updated list is dispatched even when either input is null.
     */
    public void setChoose(List<String> list) {
        List<User> mUserList = getDataSource();
        if (mUserList != null && list != null) {
            int size = mUserList.size();
            for (int i = 0; i < size; i++) {
                for (String s : list) {
                    if (mUserList.get(i).getId().equals(s)) {
                        mUserList.get(i).setChooseBlack(false);
                    }
                }
            }
        }
        dispatchResult(mUserList);
    }

    /**
     * Resets every fetched user to unchosen before dispatching, so only ids applied afterwards by
     * setChoose appear selected.
     */
    public void refresh(List<User> list){
        if(list!=null){
            int size  = list.size();
            for(int i=0;i<size;i++){
                list.get(i).setChooseBlack(true);
            }
        }
        dispatchResult(list);
    }

    private void getDeptsPer(List<String> depts) {
        // Without department ids no request is made, and the list stays empty.
        if (depts == null) {
            return;
        }
        // The department ids are added as URL parameters, and tagging the request with this
        // fragment lets it be cancelled by that tag.
        OkGo.getInstance().get("http://203.0.113.10:8080/attendance/dept/getUsersByDeptIds?loginCode=" + ReturnUtil.getToken(getContext()))
                .addUrlParams("deptIds", depts)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        ReturnUtil.isOk(getActivity(), s, new ReturnUtil.IsOkCallBack() {
                            @Override
                            public void onSuccess(String result) {
                                UsersParse mU = ReturnUtil.gsonFromJson(result, UsersParse.class);
                                // The order matters: refresh clears all selections, and setChoose
                                // then restores the preselected ones; in reverse order, the
                                // preselection would be wiped.
                                refresh(mU.getBody());
                                setChoose(chooseList);
                            }

                            @Override
                            public void onFailure(String msg) {
                                showToast(msg);
                            }
                        });
                    }
                });
    }
}
