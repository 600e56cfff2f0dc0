/*
 * Lists the departments of the current user's company as either a single-select or a multi-select
 * list. A caller builds the fragment through getInstance, which stores the mode and any previously
 * chosen departments in the arguments, and initView reads them back. onRequest fetches the
 * department list, marks the ones already chosen, and hands the list to the base list. In single
 * mode a tap reports the department to the dismiss listener. In multiple mode the checkboxes
 * toggle each Dept's choose flag, and getChoose collects the flagged rows.
 */
package cn.galteza.hkoffice.mvc.mianpage.controller;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import cn.galteza.hkoffice.R;
import cn.galteza.hkoffice.base.BaseListFragment;
import cn.galteza.hkoffice.base.OkGoBase;
import cn.galteza.hkoffice.mvc.mianpage.model.Dept;
import cn.galteza.hkoffice.mvc.mianpage.model.DeptsParse;
import cn.galteza.hkoffice.util.ReturnUtil;

import com.lanletix.common.adapter.base.ViewHolder;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class DepartmentListFragment extends BaseListFragment<Dept> {

    /**
     * Departments chosen before this list opened; they are used only to pre-mark matching rows
     * after loading, and the field is null when none were passed.
     */
    private List<Dept> chooseList;
    /**
     * Receives the id and name of a tapped department in single mode; it stays null until a
     * non-null listener is set.
     */
    private OrganizationListFragment.OnDismissListener mListener;
    private boolean isMultiple;
    /**
     * The list must be an ArrayList of Parcelable Dept, or null, because it is cast to ArrayList
     * before it goes into the bundle.
     */
    public static DepartmentListFragment getInstance(boolean isMultiple, List<Dept> choose) {
        DepartmentListFragment f = new DepartmentListFragment();
        Bundle bd = new Bundle();
        bd.putBoolean("isMultiple", isMultiple);
        bd.putParcelableArrayList("choose", (ArrayList<? extends Parcelable>) choose);
        f.setArguments(bd);
        return f;
    }

    @Override
    protected void initView(View parentView) {
        super.initView(parentView);
        // The arguments are read after super.initView, so the mode and the chosen list are in
        // place before rows are requested or bound.
        Bundle bd = getArguments();
        if (bd != null) {
            isMultiple = bd.getBoolean("isMultiple");
            chooseList = bd.getParcelableArrayList("choose");
        }
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder vholder, int position, Dept o) {
        // In single mode the listener hears the tap before the flag flips. The flag is toggled in
        // both modes, and the whole list rebinds so the checkboxes match.
        if (!isMultiple && mListener != null) {
            mListener.onDismiss(o.getId(), o.getName());
        }
        o.setChoose(!o.isChoose());
        notifyDataSetChanged();
    }

    @Override
    public boolean isSupportRefresh() {
        return false;
    }

    @Override
    public boolean isSupportLoadMore() {
        return false;
    }

    @Override
    public void onRequest(int page) {
        // The page number is ignored; refresh and load-more are both off, so the whole list comes
        // from one request.
        getDepartment();
    }

    @Override
    public int getItemLayoutResId() {
        return R.layout.item_organization_chart;
    }

    @Override
    public void onBindView(ViewHolder holder, final Dept o, int position) {
        holder.setImageResource(R.id.img_item_organization_header, R.mipmap.icn_company_name);
        holder.setText(R.id.tv_item_organization, o.getName());
        holder.setVisible(R.id.img_item_organization_right, false);
        // In single mode the checkbox is left as the layout declares it.
        if (isMultiple) {
            holder.setVisible(R.id.cb_choose, true);
            CheckBox mCb = holder.getView(R.id.cb_choose);
            // The tag is set to this row's id before setChecked runs, which matters on recycled
            // rows: setChecked fires the listener left from the previous bind, and that listener's
            // tag check then fails. For example, a row moves from dept 5 to dept 7: the tag
            // becomes 7, setChecked calls dept 5's listener, 7 does not equal 5, and dept 5's flag
            // is left unchanged.
            mCb.setTag(o.getId());
            mCb.setChecked(o.isChoose());
            mCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (buttonView.getTag().equals(o.getId())) {
                        o.setChoose(isChecked);
                    }
                }
            });
        }
    }


    /**
     * Scans the loaded rows in order and returns those whose flag is set, or an empty list if none
     * are set.
     */
    public List<Dept> getChoose() {
        List<Dept> list = new ArrayList<>();
        int size = getDataSource().size();
        for (int i = 0; i < size; i++) {
            if (getDataSource().get(i).isChoose()) {
                list.add(getDataSource().get(i));
            }
        }
        return list;
    }

    public void setOndismissListener(OrganizationListFragment.OnDismissListener listener) {
        // A null listener is ignored, so once a listener is set it cannot be cleared through this
        // method.
        if (listener != null) {
            this.mListener = listener;
        }
    }

    private void getDepartment() {
        OkGoBase.getNetInfo(getContext(), "http://203.0.113.1:8080/attendance" + "/dept/getDepts"
                + "?companyId=" + ReturnUtil.getUserInfo(getContext()).getCompanyId()
                + "&loginCode=" + ReturnUtil.getToken(getContext()), new StringCallback() {

            @Override
            public void onSuccess(String s, Call call, Response response) {
                ReturnUtil.isOk(getActivity(), s, new ReturnUtil.IsOkCallBack() {

                    @Override
                    public void onSuccess(String result) {
                        DeptsParse parse = ReturnUtil.gsonFromJson(result,DeptsParse.class);
                        if (parse != null) {
                            List<Dept> dd = parse.getBody();
                            // Marks each loaded department whose id equals the id of one in
                            // chooseList. For example, loaded ids 1, 2 and 3 with chosen id 2
                            // leave only department 2 flagged.
                            if (dd != null && chooseList != null) {
                                int size = dd.size();
                                for (int i = 0; i < size; i++) {
                                    for (Dept dept : chooseList) {
                                        if (dd.get(i).getId().equals(dept.getId())) {
                                            dd.get(i).setChoose(true);
                                        }
                                    }
                                }
                            }
                            // dd may be null here, and the base list receives it as is.
                            dispatchResult(dd);
                        } else {
                            dispatchResult(null);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        showToast(msg);
                    }
                });
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // A network error shows a toast and then dispatches null as the result.
                super.onError(call, response, e);
                showToast("网络请求失败");
                dispatchResult(null);
            }
        });
    }
}
