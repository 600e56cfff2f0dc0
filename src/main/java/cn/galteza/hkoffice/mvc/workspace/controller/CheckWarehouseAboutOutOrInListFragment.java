/*
 * Pages a stock in/out log into a list. The base list requests a page through onRequest,
 * getStockOutInLog posts the company, optional store, page, page size and login token, and the
 * parsed body, or null on failure, goes back through dispatchResult. storeId comes from the
 * fragment arguments in initView or from setStoreId, which also forces a reload. Each row shows
 * name, in/out label, number with spec, and time. Tapping a row opens OutOrInDetailActivity with
 * that Stock.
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
import cn.galteza.hkoffice.mvc.workspace.model.Stock;
import cn.galteza.hkoffice.mvc.workspace.model.StocksParse;
import cn.galteza.hkoffice.util.ReturnUtil;

import com.lanletix.common.adapter.base.ViewHolder;
import com.lzy.okgo.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class CheckWarehouseAboutOutOrInListFragment extends BaseListFragment<Stock> {
    private String storeId;
    /**
     * Set in initView and read by every request for the company id, so requests need initView to
     * have run first.
     */
    private User mUser;

    @Override
    protected void initView(View parentView) {
        super.initView(parentView);
        mUser = ReturnUtil.getUserInfo(getContext());
        Bundle bundle = getArguments();
        // Without arguments storeId stays null, and requests omit the store filter.
        if (bundle != null) {
            storeId = bundle.getString("storeId");
        }
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position, Stock o) {
        Bundle bundle = new Bundle();
        // The detail screen receives the whole Stock under the key "stock".
        bundle.putParcelable("stock",o);
        OutOrInDetailActivity.openActivity(getActivity(), OutOrInDetailActivity.class,bundle);
    }

    @Override
    public void onRequest(int page) {
        getStockOutInLog(page, storeId);
    }

    @Override
    public int getItemLayoutResId() {
        return R.layout.item_check_breakage;
    }

    @Override
    public void onBindView(ViewHolder holder, Stock o, int position) {
        holder.setText(R.id.tv_item_check_breakage_name, o.getName());
        holder.setText(R.id.tv_item_check_breakage_approver, getStype(o.getInoutType()));
        holder.setText(R.id.tv_item_check_breakage_state, o.getNumber() + "  " + o.getSpec());
        holder.setText(R.id.tv_item_check_breakage_time, o.getTime());
    }

    private String getStype(String style) {
        // Maps "1" and "2" to the in and out labels. Any other value, including null, gives "", so
        // "3" shows an empty label.
        return "1".equals(style) ? "进货" : "2".equals(style) ? "出货" : "";
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
        // Changing the store reloads the list through the base class.
        forceRefresh();
    }
    /**
     * 获取出入库信息
     */
    private void getStockOutInLog(int page, String storeId) {
        Map<String, String> params = new HashMap<>();
        params.put("companyId", mUser.getCompanyId());
        // Null and empty ids both skip the storeId parameter.
        if (!TextUtils.isEmpty(storeId))
            params.put("storeId", storeId);
        params.put("page", String.valueOf(page));
        params.put("pageNum", String.valueOf(RequestConfig.PAGE_COUNT));
        params.put("loginCode",ReturnUtil.getToken(getContext()));
        OkGoBase.postNetInfo(getContext(), "http://203.0.113.10:8080/attendance/stock/getStockOutInLog", params, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // ReturnUtil.isOk decides from the response text whether the call succeeded and
                // calls exactly one of the two callbacks.
                ReturnUtil.isOk(getActivity(), s, new ReturnUtil.IsOkCallBack() {
                    @Override
                    public void onSuccess(String json) {
                        StocksParse result = ReturnUtil.gsonFromJson(json, StocksParse.class);
                        // Only the body of the parsed StocksParse is handed to the list.
                        dispatchResult(result.getBody());
                    }

                    @Override
                    public void onFailure(String msg) {
                        showToast(msg);
                        // The message is shown and null is dispatched, so the list still receives
                        // a result.
                        dispatchResult(null);
                    }
                });
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // A transport error also dispatches null, so every failure path ends with a
                // dispatchResult call.
                dispatchResult(null);
            }
        });
    }

}
