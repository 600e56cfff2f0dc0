/*
 * Lists one department's users and sub-departments fetched from the server, and reacts to taps
 * according to pageCode and the multiple flag. initData copies pageCode, id and isMultiple from
 * the arguments set by getInstance. onStart calls onRefresh, and onRequest loads only page 1
 * through getDepts. getDepts passes the reply to transition, which turns it into BaseOrganization
 * rows for dispatchResult. Department taps open a nested OrganizationChartActivity; user taps
 * either confirm a pick through OnDismissListener, open a detail page, or, in multiple mode, are
 * replaced by check boxes that add and remove users in the application-wide approve list.
 */
package cn.galteza.hkoffice.mvc.mianpage.controller;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import cn.galteza.hkoffice.HKApplication;
import cn.galteza.hkoffice.R;
import cn.galteza.hkoffice.base.BaseListFragment;
import cn.galteza.hkoffice.base.OkGoBase;
import cn.galteza.hkoffice.mvc.mianpage.model.BaseOrganization;
import cn.galteza.hkoffice.mvc.mianpage.model.Dept;
import cn.galteza.hkoffice.mvc.mianpage.model.Organization;
import cn.galteza.hkoffice.mvc.mianpage.model.OrganizationPares;
import cn.galteza.hkoffice.mvc.mycenter.model.User;
import cn.galteza.hkoffice.util.ReturnUtil;
import cn.galteza.hkoffice.widget.MyDialog;

import com.bumptech.glide.Glide;
import com.lanletix.common.adapter.base.ViewHolder;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 组织架构
 */
public class OrganizationListFragment extends BaseListFragment<BaseOrganization> {
    /**
     * pageCode 1537 turns a user tap into a confirm-and-return pick; any other value opens the
     * detail page with it as pageType.
     */
    private int pageCode;
    private String id;
    private boolean isMultiple;

    /**
     * Set by the hosting activity; showDialog calls it only when it is not null.
     */
    private OnDismissListener mListener;

    /**
     * Leaves isMultiple out, so initData reads the default false.
     */
    public static OrganizationListFragment getInstance(int pageCode, String id) {
        OrganizationListFragment organizationListFragment = new OrganizationListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("pageCode", pageCode);
        bundle.putString("id", id);
        organizationListFragment.setArguments(bundle);
        return organizationListFragment;
    }

    public static OrganizationListFragment getInstance(int pageCode, String id, boolean isMultiple) {
        OrganizationListFragment organizationListFragment = new OrganizationListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("pageCode", pageCode);
        bundle.putString("id", id);
        bundle.putBoolean("isMultiple", isMultiple);
        organizationListFragment.setArguments(bundle);
        return organizationListFragment;
    }

    /**
     * Passes no pageCode, so initData reads 0 and user taps open the detail page with pageType 0.
     */
    public static OrganizationListFragment getInstance(String id) {
        OrganizationListFragment organizationListFragment = new OrganizationListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        organizationListFragment.setArguments(bundle);
        return organizationListFragment;
    }


    /**
     * Reloads the list on every start, including when returning from a nested chart or a detail
     * page.
     */
    @Override
    public void onStart() {
        super.onStart();
        onRefresh();
    }

    @Override
    protected void initData() {
        super.initData();
        Bundle bundle = getArguments();
        if (bundle != null) {
            pageCode = bundle.getInt("pageCode");
            id = bundle.getString("id");
            isMultiple = bundle.getBoolean("isMultiple",false);

            Log.i("result", "---pageCode---" + (pageCode == 8195));
        }
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position, BaseOrganization o) {
        // A department tap opens a nested chart for that department, carrying pageCode and the
        // multiple flag down so every level behaves alike; REQUST_CODE lets the host activity
        // forward the nested result.
        if (o.isDept()) {
            Bundle bundle = new Bundle();
            bundle.putInt("pageCode", pageCode);
            bundle.putString("title", o.getTitle());
            bundle.putString("id", o.getId());
            bundle.putBoolean("multiple",isMultiple);
            OrganizationChartActivity.openActivity(getActivity(), OrganizationChartActivity.class, OrganizationChartActivity.REQUST_CODE, bundle);
        } else {
            // In multiple mode user taps do nothing; users are picked with the row's check box
            // instead.
            if (!isMultiple) {
                if (pageCode == 1537) {
                    showDialog(o.getId(),o.getTitle());
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", o.getId());
                    bundle.putInt("pageType", pageCode);
                    FriendDetailInfoActivity.openActivity(getActivity(), FriendDetailInfoActivity.class, bundle);
                }
            }
        }
    }

    @Override
    public void onRequest(int page) {
        // Only the first page sends a request; later pages are ignored, as getDepts has no paging.
        if (page == 1) {
            getDepts();
        }
    }

    @Override
    public int getItemLayoutResId() {
        return R.layout.item_organization_chart;
    }

    @Override
    public void onBindView(ViewHolder holder, BaseOrganization o, int position) {
        ImageView img = holder.getView(R.id.img_item_organization_header);
        // Department rows show a fixed icon and never a check box.
        if (o.isDept()) {
            Glide.with(getContext()).load(R.mipmap.icn_company_info).into(img);
            holder.setText(R.id.tv_item_organization, o.getTitle());
            holder.setVisible(R.id.cb_choose, false);
        } else {
            Log.i("result","--headerUrl--"+o.getUrl());
            // The avatar URL is built in transition; a failed load falls back to the default
            // header image.
            Glide.with(getContext()).load(o.getUrl()).error(R.mipmap.icn_u_header).into(img);
            holder.setText(R.id.tv_item_organization, o.getTitle());
            ImageView img1= holder.getView(R.id.img_item_organization_right);
            img1.setVisibility(View.GONE);
             final CheckBox checkBox=holder.getView(R.id.cb_choose);


             // Each bind builds a fresh User from the row, so the listener below adds or removes
             // exactly this person.
             if (isMultiple){
                 final HKApplication hkApplication= (HKApplication) getActivity().getApplication();
                 checkBox.setVisibility(View.VISIBLE);
                 final User user=new User();
                 user.setId(o.getId());
                 user.setName(o.getTitle());
                 user.setHeadphoto(o.getUrl());
                 checkBox.setTag(user.getId());
                 // The old listener is dropped before the box is reset and restored; otherwise a
                 // recycled row's listener would react to these programmatic changes and add or
                 // remove the wrong user from the approve list.
                 checkBox.setOnCheckedChangeListener(null);
                 checkBox.setChecked(false);
                 // The box is checked when any approved user has this row's id, e.g. an approve
                 // list holding ids 3 and 7 checks only the rows for 3 and 7; a null list leaves
                 // every box clear.
                 if (hkApplication.getApproveList()!=null){
                     for (User u:hkApplication.getApproveList()){
                         if (u.getId().equals(o.getId())){
                             checkBox.setChecked(true);
                         }
                     }
                 }
                 checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                     @Override
                     public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                         // Compares the box's tag with the captured id, so the event counts only
                         // for the row this listener was bound to.
                         if (checkBox.getTag().equals(user.getId())){
                             if (isChecked){
                                 hkApplication.addApprove(user);
                             }else{

                                 hkApplication.removeApprove(user);
                             }
                         }
                     }
                 });
             }else{
                 checkBox.setVisibility(View.GONE);
             }
        }
    }

    @Override
    protected int setBackground() {
        return getResources().getColor(R.color.colorAlph);
    }

    /**
     * Asks for confirmation before a single pick: on 确定 the listener receives the id and name,
     * which the chart activity returns as its result, and on 取消 nothing is chosen.
     */
    private void showDialog(final String id, final String name) {
        MyDialog.Builder myDialog = new MyDialog.Builder(getContext());
        myDialog.setMessage("确定将选择此人？");
        myDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if (mListener != null) {
                    mListener.onDismiss(id, name);
                }
                dialogInterface.dismiss();
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        }).creat().show();
    }

    /**
     * Builds the rows with all users first, then all departments, and hands them to
     * dispatchResult; a null list is skipped, so two null lists give an empty list.
     */
    private void transition(List<User> listUser, List<Dept> listDept) {
        List<BaseOrganization> list = new ArrayList<>();
        if (listUser != null) {
            int size = listUser.size();
            for (int i = 0; i < size; i++) {
                BaseOrganization organization = new BaseOrganization();
                User user = listUser.get(i);
                // The stored header path is appended to the server base address to form the avatar
                // URL.
                organization.setUrl("http://203.0.113.10:8080/attendance" + user.getHeadportrait());
                organization.setTitle(user.getName());
                organization.setId(user.getId());
                // The String overload of setDept stores the department name, and the boolean call
                // after it marks the row as a person, not a department.
                organization.setDept(user.getDeptname());
                organization.setDept(false);
                list.add(organization);
            }
        }
        if (listDept != null) {
            int size = listDept.size();
            for (int i = 0; i < size; i++) {
                BaseOrganization organization = new BaseOrganization();
                Dept dept = listDept.get(i);
                organization.setTitle(dept.getName());
                organization.setId(dept.getId());
                organization.setLastId(dept.getLastId());
                organization.setDept(true);
                list.add(organization);
            }
        }
        dispatchResult(list);
    }

    /**
     * Fetches the department's users and sub-departments by id with the saved login token; with a
     * null or empty id, no request is made and the list gets no result.
     */
    private void getDepts() {
        if (!TextUtils.isEmpty(id)) {
            OkGoBase.getNetInfo(getContext(), "http://203.0.113.10:8080/attendance/dept/getUserAndDepts" + "?id=" + id + "&loginCode=" + ReturnUtil.getToken(getContext()), new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    Log.i("result", "---depts-->" + s);
                    ReturnUtil.isOk(getActivity(), s, new ReturnUtil.IsOkCallBack() {
                        @Override
                        protected void onSuccess(String result) {
                            OrganizationPares pares = ReturnUtil.gsonFromJson(result, OrganizationPares.class);
                            if (pares != null) {
                                List<Organization> list = pares.getBody();
                                if (list != null && !list.isEmpty()) {
                                    // Only the first Organization in the body is shown; an empty
                                    // body or an unparsable result dispatches null instead.
                                    transition(list.get(0).getUsers(), list.get(0).getDepts());
                                } else {
                                    dispatchResult(null);
                                }
                            } else {
                                dispatchResult(null);
                            }
                        }

                        @Override
                        protected void onFailure(String msg) {
                            showToast(msg);
                            // Each failure path still calls dispatchResult(null), so the list is
                            // given a result even when nothing loaded.
                            dispatchResult(null);
                        }
                    });


                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    showToast("网络请求失败");
                    dispatchResult(null);
                }
            });
        }

    }


    public void setOnDismisslistener(OnDismissListener listener) {
        this.mListener = listener;
    }

    /**
     * Called with the picked user's id and name once the user confirms in showDialog.
     */
    public interface OnDismissListener {
        void onDismiss(String id, String name);
    }
}
