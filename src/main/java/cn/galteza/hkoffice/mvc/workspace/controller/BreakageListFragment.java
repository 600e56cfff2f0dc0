/*
 * Pages through breakage records in a list and opens BreakageDetailActivity for the tapped record.
 * The base list calls onRequest with a page number, and getList posts the current filters and
 * dispatches the parsed records, or null, back to it. onBindView shows each record's customer and
 * first approver. Each setter changes one filter and forces a refresh so the next requests use it.
 * getList reads mUser, which initView sets, so initView must run before the first request.
 */
package cn.galteza.hkoffice.mvc.workspace.controller;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import cn.galteza.hkoffice.R;
import cn.galteza.hkoffice.api.config.RequestConfig;
import cn.galteza.hkoffice.base.BaseListFragment;
import cn.galteza.hkoffice.base.OkGoBase;
import cn.galteza.hkoffice.mvc.mycenter.model.User;
import cn.galteza.hkoffice.mvc.workspace.model.Approve;
import cn.galteza.hkoffice.mvc.workspace.model.Breakage;
import cn.galteza.hkoffice.mvc.workspace.model.BreakagesParse;
import cn.galteza.hkoffice.util.ReturnUtil;

import com.lanletix.common.adapter.base.ViewHolder;
import com.lzy.okgo.callback.StringCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class BreakageListFragment extends BaseListFragment<Breakage> {

    private User mUser;

    /**
     * Defaults to "1". setQueryType only replaces it with a non-empty value.
     */
    private String queryType = "1";
    /**
     * These two optional filters are sent only when non-empty. Setting one to null or empty
     * removes it from the next request.
     */
    private String approveState;
    private String searchColumn;

    @Override
    protected void initView( View parentView ) {
        super.initView(parentView);
        mUser = ReturnUtil.getUserInfo(getContext());
    }

    @Override
    public void onItemClick( View v, RecyclerView.ViewHolder holder, int position, Breakage o ) {
        Bundle bundle = new Bundle();
        // Only the id is passed. The detail screen reads it back under the same key and loads the
        // full record itself.
        bundle.putString("id",o.getId());
        BreakageDetailActivity.openActivity(getActivity(), BreakageDetailActivity.class, bundle);
    }

    @Override
    public void onRequest(int pageNum) {
        getList(pageNum);
    }

    @Override
    public int getItemLayoutResId() {
        return R.layout.item_my_visit;
    }

    @Override
    public void onBindView(ViewHolder holder, Breakage o, int position) {
        holder.setText(R.id.tv_item_my_visit_name,o.getCustomerName());
        List<Approve> approves = o.getApproveModels();
        String approve = "";
        // The state column shows the first approval's user name, or empty text when the record has
        // no approvals.
        if (approves != null && approves.size() > 0) {
            approve =  approves.get(0).getApproveUserName();
        }
        holder.setText(R.id.tv_my_visit_state,approve);
    }

    public void setQueryType(String queryType) {
        // An empty value is ignored and triggers no refresh. The other two setters refresh on
        // every call.
        if (!TextUtils.isEmpty(queryType) ) {
            this.queryType = queryType;
            forceRefresh();
        }
    }

    public void setApproveState(String approveState) {
        this.approveState = approveState;
        forceRefresh();
    }

    public void setSearchColumn(String searchColumn) {
        this.searchColumn = searchColumn;
        forceRefresh();
    }

    private void getList(int pageNum) {
        Map<String,String> map = new HashMap<>();
        map.put("userId",mUser.getId());
        // page is the requested page number and pageNum is the page size. For example, getList(2)
        // sends page=2 with pageNum equal to RequestConfig.PAGE_COUNT.
        map.put("page",pageNum+"");
        map.put("pageNum",RequestConfig.PAGE_COUNT+"");
        map.put("queryType",queryType);
        if (!TextUtils.isEmpty(approveState)) {
            map.put("approveState",approveState);
        }
        if (!TextUtils.isEmpty(searchColumn)) {
            map.put("searchColumn",searchColumn);
        }
        map.put("loginCode", ReturnUtil.getToken(getContext()));
        OkGoBase.postNetInfo(getContext(), "http://203.0.113.10:8080/attendance/loss/getAll", map, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, okhttp3.Response response) {
                ReturnUtil.isOk(getActivity(), s, new ReturnUtil.IsOkCallBack() {
                    @Override
                    public void onSuccess( String body ) {
                        BreakagesParse bp = ReturnUtil.gsonFromJson(body, BreakagesParse.class);
                        if (bp != null) {
                            // A null parse result, a server failure and a transport error each
                            // dispatch null as the page result, so a failed request still reports
                            // back to the list.
                            dispatchResult(bp.getBody());
                        } else {
                            dispatchResult(null);
                        }
                    }

                    @Override
                    public void onFailure( String msg ) {
                        showToast(msg);
                        dispatchResult(null);
                    }
                });
            }

            @Override
            public void onError(Call call, okhttp3.Response response, Exception e) {
                super.onError(call, response, e);
                showToast(e.getMessage());
                dispatchResult(null);
            }
        });
    }
}
