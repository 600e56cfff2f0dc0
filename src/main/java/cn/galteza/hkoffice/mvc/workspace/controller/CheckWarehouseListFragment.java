/*
 * Paged stock list shown in the warehouse screen's stock tab. BaseListFragment calls onRequest
 * with a page number, getStockAll posts the query, and every outcome ends in dispatchResult, with
 * the stock list on success and null on parse failure, reported failure or network error. The
 * activity narrows the list to one warehouse through setStroeId, which forces a reload. Tapping an
 * item opens GoodsDetailActivity for that stock.
 */
package cn.galteza.hkoffice.mvc.workspace.controller;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.galteza.hkoffice.HKApplication;
import cn.galteza.hkoffice.R;
import cn.galteza.hkoffice.api.config.RequestConfig;
import cn.galteza.hkoffice.base.BaseListFragment;
import cn.galteza.hkoffice.base.OkGoBase;
import cn.galteza.hkoffice.mvc.mycenter.model.User;
import cn.galteza.hkoffice.mvc.workspace.model.Stock;
import cn.galteza.hkoffice.mvc.workspace.model.StockListParse;
import cn.galteza.hkoffice.util.ReturnUtil;

import com.lanletix.common.adapter.base.ViewHolder;
import com.lzy.okgo.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 库存查看
 */
public class CheckWarehouseListFragment extends BaseListFragment<Stock> {

    /**
     * Set in initView and read by getStockAll for the company id.
     */
    private User mUser;
    /**
     * Null or empty means all warehouses; the storeId parameter is then left out of the request.
     */
    private String storeId;

    @Override
    protected void initView(View parentView) {
        super.initView(parentView);
        mUser = ReturnUtil.getUserInfo(getContext());

    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloads the list every time the fragment starts.
        onRefresh();
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position, Stock o) {
        Bundle bundle = new Bundle();
        // The detail screen gets the item's id under the key "stockId".
        bundle.putString("stockId", o.getId());
        GoodsDetailActivity.openActivity(getActivity(), GoodsDetailActivity.class, bundle);
    }

    @Override
    public void onRequest(int page) {
        getStockAll(page);
    }

    @Override
    public int getItemLayoutResId() {
        return R.layout.item_check_breakage;
    }

    @Override
    public void onBindView(ViewHolder holder, Stock o, int position) {
        holder.setText(R.id.tv_item_check_breakage_name, o.getSinglename());
        holder.setText(R.id.tv_item_check_breakage_approver, "售价：" + o.getSaleprice());
        holder.setText(R.id.tv_item_check_breakage_state, o.getNumber() + "  " + o.getSpec());
        TextView mTv = (TextView) holder.getView(R.id.tv_item_check_breakage_time);
        // The unit price appears only when HKApplication.getSettingOfSale is true; otherwise its
        // view is hidden.
        if (HKApplication.getSettingOfSale()) {
            mTv.setText(o.getUnitprice());
            mTv.setVisibility(View.VISIBLE);
        } else {
            mTv.setVisibility(View.GONE);
        }
    }

    public void setStroeId(String storeId) {
        this.storeId = storeId;
        // Storing the id and then forcing a refresh reloads the list for the chosen warehouse.
        forceRefresh();
    }

    /**
     * 获取商品列表
     */
    private void getStockAll(int page) {
        String url = "http://203.0.113.10:8080/attendance/stock/getAll";

        // Form parameters for the post: company id, page number, page size
        // RequestConfig.PAGE_COUNT, optional store id, the isShow flag and the token.
        Map<String, String> map = new HashMap<>();
        map.put("companyId", mUser.getCompanyId());
        map.put("page", page + "");
        map.put("pageNum", RequestConfig.PAGE_COUNT + "");
        if (!TextUtils.isEmpty(storeId)) map.put("storeId", storeId);//为空时为总仓库
        // isShow is "1" when HKApplication.getSettingOfStock is true and "0" otherwise.
        if (HKApplication.getSettingOfStock()) {//在页面上于是否显示
            map.put("isShow", "1");//1显示
        } else {
            map.put("isShow", "0");//0不显示
        }
        map.put("loginCode", ReturnUtil.getToken(getContext()));
        OkGoBase.postNetInfo(getContext(), url, map, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {

                ReturnUtil.isOk(getActivity(), s, new ReturnUtil.IsOkCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        StockListParse pares = ReturnUtil.gsonFromJson(result, StockListParse.class);
                        // A parse result that is not null passes its body's stock list to
                        // dispatchResult; null is passed when parsing gives nothing.
                        if (pares != null) {
                            dispatchResult(pares.getBody().getStockList());
                        } else {
                            dispatchResult(null);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        showToast(msg);//出现失败的不返回原始对象
                        // Even on a reported failure dispatchResult is still called, so the
                        // request always ends with a result.
                        dispatchResult(null);
                    }
                });

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                showToast(e.getMessage());
                dispatchResult(null);//出现失败的不返回原始对象
            }
        });

    }
}
