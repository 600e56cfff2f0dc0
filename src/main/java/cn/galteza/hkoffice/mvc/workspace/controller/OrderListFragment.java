/*
 * Shows a paged list of orders filtered by type, approval state and an optional search text.
 * getInstance stores type and state as arguments, and initView reads them along with the current
 * user. Each page request from the base list goes through getOrders, which POSTs the filters and
 * passes the parsed body to dispatchResult. setState and setGrady reload page 1 directly, while
 * setSearchColumn restarts through onRefresh. Tapping a row opens OrderDetailActivity with that
 * order's id.
 */
package cn.galteza.hkoffice.mvc.workspace.controller;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import cn.galteza.hkoffice.R;
import cn.galteza.hkoffice.api.config.RequestConfig;
import cn.galteza.hkoffice.base.BaseListFragment;
import cn.galteza.hkoffice.base.OkGoBase;
import cn.galteza.hkoffice.mvc.client.model.Order;
import cn.galteza.hkoffice.mvc.client.model.OrdersParse;
import cn.galteza.hkoffice.mvc.mycenter.model.User;
import cn.galteza.hkoffice.util.ReturnUtil;

import com.lanletix.common.adapter.base.ViewHolder;
import com.lzy.okgo.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class OrderListFragment extends BaseListFragment<Order> {
    /**
     * Sent as "orderType". The "1" default applies only when the fragment has no arguments;
     * getInstance always stores a value, even a null one.
     */
    private String grady="1";
    private String state;
    private String searchColumn;

    /**
     * Loaded in initView. getOrders reads its id, so no request may run before initView.
     */
    private User mUser;

    public static OrderListFragment getInstance(String grady, String state) {
        OrderListFragment orderListFragment = new OrderListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("grady", grady);
        bundle.putString("state", state);
        orderListFragment.setArguments(bundle);
        return orderListFragment;
    }

    @Override
    protected void initView(View parentView) {
        super.initView(parentView);
        mUser = ReturnUtil.getUserInfo(getContext());
        Bundle bundle = getArguments();
        if(null != bundle){
            grady=bundle.getString("grady");
            state=bundle.getString("state");
        }
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position, Order item) {
        Bundle bundle=new Bundle();
        bundle.putString("id",item.getId());
        // Only the id is passed; OrderDetailActivity loads the full order itself.
        OrderDetailActivity.openActivity(getActivity(), OrderDetailActivity.class,bundle);
    }

    @Override
    public void onRequest(int pageNum) {
        getOrders(pageNum);
    }

    @Override
    public int getItemLayoutResId() {
        return R.layout.item_my_visit;
    }

    @Override
    public void onBindView(ViewHolder holder, Order order, int position) {
        holder.setText(R.id.tv_item_my_visit_name,order.getCustomerName());
        // This local state is the row's approval code, not the fragment's state filter field.
        String state=getState(order.getApproveState());
        holder.setText(R.id.tv_my_visit_state,state);
    }

    public void setSearchColumn(String searchColumn){
        this.searchColumn=searchColumn;
        onRefresh();
    }

    /**
     * Maps approval codes to labels: "1" pending, "2" approved, "3" rejected. Any other code
     * returns null, and the code must not be null since equals is called on it.
     */
    private String getState(String state){
        if(state.equals("1")){
            return "待审批";
        }else if(state.equals("2")){
            return "已审批";
        }else if(state.equals("3")){
            return "未通过";
        }
        return null;
    }

    /**
     * Reloads from page 1 directly rather than through onRefresh.
     */
    public void setState(String state){
        this.state=state;
        getOrders(1);
    }

    public void setGrady(String grady){
        this.grady=grady;
        getOrders(1);
    }

    /**
     * Builds the POST form. Page 2 sends "page"="2" with "pageNum" set to
     * RequestConfig.PAGE_COUNT. "state" and "searchColumn" are sent only when not empty, so an
     * empty filter means no filtering on that field. "orderType" is always sent, even when grady
     * is null.
     */
    private void getOrders(int page){
        Map<String,String> map=new HashMap<>();
        map.put("id",mUser.getId());
        map.put("page",""+page);
        map.put("pageNum",""+ RequestConfig.PAGE_COUNT);
        if(!TextUtils.isEmpty(state)){
            map.put("state",state);
        }
        map.put("orderType",grady);
        if(!TextUtils.isEmpty(searchColumn)){
            map.put("searchColumn",searchColumn);
        }
        map.put("loginCode",ReturnUtil.getToken(getContext()));
        String url= "http://203.0.113.1:8080/attendance/order/getOrders";
        OkGoBase.postNetInfo(getContext(), url, map, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Log.i("result","---getOrders--->"+s);
                ReturnUtil.isOk(getActivity(), s, new ReturnUtil.IsOkCallBack() {
                    // Each of the three callbacks below ends in dispatchResult, passing null on
                    // parse failure, server failure or network error.
                    @Override
                    public void onSuccess(String s) {
                        OrdersParse ordersParse=ReturnUtil.gsonFromJson(s,OrdersParse.class);
                        if(null != ordersParse){
                            dispatchResult(ordersParse.getBody());
                        }else{
                            dispatchResult(null);
                        }
                    }

                    @Override
                    public void onFailure(String s) {
                        showToast(s);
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
