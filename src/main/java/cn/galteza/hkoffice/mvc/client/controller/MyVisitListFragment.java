/*
 * Shows a paged list of the logged-in user's visits, loading each page from the server with the
 * current filter fields. The base list class calls onRequest with a page number, and getVisitList
 * builds a form from the user id, the token and the filters, posts it, and hands the parsed body
 * to dispatchResult, or null on failure. Each setter changes one filter and forces a refresh, so
 * the list reloads with the new filter. mUser is loaded in initView, and getVisitList reads its id
 * on every request.
 */
package cn.galteza.hkoffice.mvc.client.controller;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import cn.galteza.hkoffice.R;
import cn.galteza.hkoffice.api.config.RequestConfig;
import cn.galteza.hkoffice.base.BaseListFragment;
import cn.galteza.hkoffice.base.OkGoBase;
import cn.galteza.hkoffice.mvc.client.model.Visit;
import cn.galteza.hkoffice.mvc.client.model.VisitsParse;
import cn.galteza.hkoffice.mvc.mycenter.model.User;
import cn.galteza.hkoffice.mvc.workspace.controller.VisitDetailActivity;
import cn.galteza.hkoffice.util.ReturnUtil;

import com.lanletix.common.adapter.base.ViewHolder;
import com.lzy.okgo.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 拜访列表
 */

public class MyVisitListFragment extends BaseListFragment<Visit> {
    private User mUser;
    /**
     * An empty state means no state filter, and getVisitList then leaves the field out. type and
     * orderType default to "1" and are sent on every request.
     */
    private String state="";
    private String type="1";
    private String orderType="1";
    private String searchColumn;

    @Override
    protected void initView(View parentView) {
        super.initView(parentView);
        mUser = ReturnUtil.getUserInfo(getContext());
    }

    @Override
    public void onItemClick(View item, RecyclerView.ViewHolder holder, int position, Visit model) {
        Bundle bundle = new Bundle();
        // The detail screen reads the visit id under the "visitId" key.
        bundle.putString("visitId",model.getId());
        VisitDetailActivity.openActivity(getActivity(),VisitDetailActivity.class,bundle);

    }

    @Override
    public void onRequest(int p) {
        getVisitList(p);
    }

    @Override
    public int getItemLayoutResId() {
        return R.layout.item_my_visit;
    }

    @Override
    public void onBindView(ViewHolder holder, Visit model, int position) {
        holder.setText(R.id.tv_item_my_visit_name,model.getCustomername());
        holder.setText(R.id.tv_my_visit_state,getState(model.getState()));
    }

    /**
     * Maps the server state code to a label: "0" is pending visit, "1" is completed and "2" is not
     * completed. Null, empty or any other code gives empty text.
     */
    private String getState(String state){
        if (!TextUtils.isEmpty(state)){
            if (state.equals("0")){
                return "待拜访";
            }else if (state.equals("1")){
                return "已完成";
            }else if (state.equals("2")){
                return "未完成";
            }
        }
        return "";
    }

    /**
     * Null or empty input is ignored, so the previous type stays and no refresh happens.
     */
    public void setType(String type){
        if (!TextUtils.isEmpty(type)){
            this.type=type;
            forceRefresh();
        }
    }

    public void setOrderType(String orderType){
        if (!TextUtils.isEmpty(orderType)){
            this.orderType =orderType;
            forceRefresh();
        }
    }

    /**
     * Unlike setType, this accepts null or empty, which clears the state filter on the next
     * request.
     */
    public void setState(String state){
        this.state = state;
            forceRefresh();
    }

    /**
     * Null or empty clears the search, and the field is then left out of the request.
     */
    public void setSearchColumn(String searchColumn){
        this.searchColumn = searchColumn;
        forceRefresh();
    }

    private void getVisitList(int p){
        Map<String, String> map = new HashMap<>();
        map.put("id",mUser.getId());
        map.put("type",type);
        if (!TextUtils.isEmpty(state))
            map.put("state",state);
        // The page number is sent as a decimal string, and pageNum carries the page size from
        // RequestConfig.
        map.put("page",p+"");
        map.put("pageNum", RequestConfig.PAGE_COUNT+"");
        map.put("orderType", orderType);
        map.put("loginCode",ReturnUtil.getToken(getContext()));

        if (!TextUtils.isEmpty(searchColumn)){
            map.put("searchColumn",searchColumn);
        }
        Log.i("result", "---type---"+type+"-"+state+"-"+p+"-"+orderType);
        OkGoBase.postNetInfo(getContext(), "http://203.0.113.1:8080/attendance/visit/getVisits", map, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Log.i("result","--visitList--"+s);
                // isOk sorts the reply into success or failure. Each branch here ends in
                // dispatchResult, so the base list is told the request has finished.
                ReturnUtil.isOk(getActivity(), s, new ReturnUtil.IsOkCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        VisitsParse parse = ReturnUtil.gsonFromJson(result, VisitsParse.class);
                        // A reply that cannot be parsed is dispatched as null, the same as a
                        // failure.
                        if (parse!=null){
                            dispatchResult(parse.getBody());

                        }else {
                            dispatchResult(null);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        showToast(msg);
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


}
