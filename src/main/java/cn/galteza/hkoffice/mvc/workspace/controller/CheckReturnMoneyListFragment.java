/*
 * Lists orders with a received-payment amount for the current user, one page at a time, and opens
 * ReturnMoneyDetailActivity with the order id when a row is tapped. The base list asks for pages
 * through onRequest, which posts the user id, type, page, page size, optional search text and
 * login token. Each reply is parsed into an OrderListParse and handed back through dispatchResult.
 * type and searchColumn are the filters that callers change through setType and setSearchColumn.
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
import cn.galteza.hkoffice.mvc.mycenter.model.User;
import cn.galteza.hkoffice.mvc.workspace.model.OrderListParse;
import cn.galteza.hkoffice.util.ReturnUtil;

import com.lanletix.common.adapter.base.ViewHolder;
import com.lzy.okgo.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 描述：回款列表
 */

public class CheckReturnMoneyListFragment extends BaseListFragment<Order> {
    /**
     * Read in initView; getReturnMoneyList needs its id, so requests depend on initView having
     * run.
     */
    private User mUser;

    /**
     * Query type sent with every request; it starts as "0" until setType changes it.
     */
    private String type = "0";

    /**
     * Optional search text; when null or empty, the parameter is left out of the request.
     */
    private String searchColumn;

    @Override
    protected void initView(View parentView) {
        super.initView(parentView);
        mUser = ReturnUtil.getUserInfo(getContext());
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position, Order o) {
        Bundle bundle = new Bundle();
        // Only the order id is passed on; the detail screen receives it under the key "orderId".
        bundle.putString("orderId", o.getId());
        ReturnMoneyDetailActivity.openActivity(getActivity(), ReturnMoneyDetailActivity.class, bundle);
    }

    @Override
    public void onRequest(int page) {
        getReturnMoneyList(page);
    }

    @Override
    public int getItemLayoutResId() {
        return R.layout.item_my_visit;
    }

    @Override
    public void onBindView(ViewHolder holder, Order o, int position) {
        holder.setText(R.id.tv_item_my_visit_name, o.getCustomerName());
        // Each row shows the customer name and the value of getAmountreived.
        holder.setText(R.id.tv_my_visit_state, o.getAmountreived());
    }

    public void setType(String type) {
        // An empty type is ignored and keeps the current filter. A new type reloads from page 1
        // directly rather than through onRefresh.
        if (!TextUtils.isEmpty(type)) {
            this.type = type;
            getReturnMoneyList(1);
        }
    }

    public void setSearchColumn(String searchColumn) {
        this.searchColumn = searchColumn;
        // Unlike setType, any value is accepted, including null, which clears the search on the
        // next request.
        onRefresh();
    }

    /**
     * 获取回款列表
     *
     * @param page
     */
    private void getReturnMoneyList(final int page) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", mUser.getId());
        map.put("type", type);
        map.put("page", page + "");
        map.put("pageNum", RequestConfig.PAGE_COUNT + "");
        if (!TextUtils.isEmpty(searchColumn)) {
            map.put("searchColumn", searchColumn);
        }
        map.put("loginCode", ReturnUtil.getToken(getContext()));
        OkGoBase.postNetInfo(getContext(), "http://203.0.113.10:8080/attendance/payment/getOrderPayment", map, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Log.i("result", "---on---" + s);
                ReturnUtil.isOk(getActivity(), s, new ReturnUtil.IsOkCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        OrderListParse parse = ReturnUtil.gsonFromJson(result, OrderListParse.class);
                        // Every outcome calls dispatchResult once: with the parsed orders, or with
                        // null when parsing fails, when the server reports a failure, or when the
                        // network call errors.
                        if (parse != null) {
                            dispatchResult(parse.getBody().getOrders());
                        } else {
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
                showToast(e.getMessage());
                dispatchResult(null);
            }
        });
    }
}
