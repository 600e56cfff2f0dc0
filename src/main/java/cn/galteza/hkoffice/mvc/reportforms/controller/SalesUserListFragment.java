/*
 * Pages through one person's orders for a date type and date, showing each order's customer name
 * and creation time. Tapping an order opens OrderDetailActivity with that order's id. The query
 * fields are read once from the arguments in initView. Each onRequest call posts them with the
 * page, the page count setting and the token, then passes the parsed orders, or null on failure,
 * to dispatchResult.
 */
package cn.galteza.hkoffice.mvc.reportforms.controller;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import cn.galteza.hkoffice.R;
import cn.galteza.hkoffice.api.config.RequestConfig;
import cn.galteza.hkoffice.base.BaseListFragment;
import cn.galteza.hkoffice.base.OkGoBase;
import cn.galteza.hkoffice.mvc.client.model.Order;
import cn.galteza.hkoffice.mvc.client.model.OrdersParse;
import cn.galteza.hkoffice.mvc.workspace.controller.OrderDetailActivity;
import cn.galteza.hkoffice.util.ReturnUtil;

import com.lanletix.common.adapter.base.ViewHolder;
import com.lzy.okgo.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 功能描述: 销售详情界面中单个员工信息列表
 **/

public class SalesUserListFragment extends BaseListFragment<Order> {

    /**
     * Set only from the arguments and never changed afterwards, so every page uses the same query.
     */
    private String dateType;
    private String queryDate;
    private String userId;

    @Override
    protected void initView(View parentView) {
        super.initView(parentView);

        Bundle bundle = getArguments();

        if (bundle != null){
            dateType = bundle.getString("dateType");
            queryDate = bundle.getString("queryDate");
            userId = bundle.getString("userId");
        }

    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position, Order o) {
        Bundle bundle = new Bundle();
        bundle.putString("id",o.getId());
        OrderDetailActivity.openActivity(getActivity(), OrderDetailActivity.class,bundle);
    }

    @Override
    public void onRequest(int page) {
        // Unlike the department list, the page number from BaseListFragment is passed on to the
        // request.
        getOrderList(page);
    }

    @Override
    public int getItemLayoutResId() {
        return R.layout.item_my_visit;
    }

    @Override
    public void onBindView(ViewHolder holder, Order o, int position) {

        holder.setText(R.id.tv_item_my_visit_name,o.getCustomerName());
        holder.setText(R.id.tv_my_visit_state,o.getGmtCreate());
    }

    //获取每个员工的订单列表
    private void getOrderList(int page){
        Map<String,String> body = new HashMap<>();
        body.put("id",userId);
        body.put("page",String.valueOf(page));
        // pageNum carries RequestConfig.PAGE_COUNT, while page carries the requested page.
        body.put("pageNum",String.valueOf(RequestConfig.PAGE_COUNT));
        body.put("dateType",dateType);
        body.put("queryDate",queryDate);
        body.put("loginCode", ReturnUtil.getToken(getContext()));
        Log.i("result","---type---"+dateType+"-query-"+queryDate+"--userId--"+userId);
        OkGoBase.postNetInfo(getContext(), "http://203.0.113.10:8080/attendance/statistics/getOrders", body, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Log.i("result","--getOrders--"+s);
                ReturnUtil.isOk(s, new ReturnUtil.IsOkCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        OrdersParse orderParse = ReturnUtil.gsonFromJson(result, OrdersParse.class);
                        dispatchResult(orderParse.getBody());
                    }

                    @Override
                    public void onFailure(String msg) {
                        // Server-reported failures both dispatch null and show the message;
                        // network errors in onError only dispatch null.
                        dispatchResult(null);
                        showToast(msg);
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
