/*
 * Lists return and exchange orders page by page and opens the detail page for a tapped order.
 * BaseListFragment calls onRequest with a page number, and getList posts the current filters to
 * the server. The parsed list, or null, goes back through dispatchResult. The public setters
 * change a filter and force a refresh, so the next request uses the new values. mUser is set in
 * initView and must be loaded before any request is made.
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
import cn.galteza.hkoffice.mvc.client.model.Refunding;
import cn.galteza.hkoffice.mvc.client.model.RefundingListParse;
import cn.galteza.hkoffice.mvc.mycenter.model.User;
import cn.galteza.hkoffice.util.ReturnUtil;

import com.lanletix.common.adapter.base.ViewHolder;
import com.lzy.okgo.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class ChangeOrReturnProductListFragment extends BaseListFragment<Refunding> {

    private User mUser;
    private String state;
    /**
     * type and queryType default to "1" and are always sent; state and searchColumn start null and
     * are sent only when non-empty.
     */
    private String type = "1";
    private String queryType = "1";
    private String searchColumn;

    @Override
    protected void initView(final View rootView) {
        super.initView(rootView);
        mUser = ReturnUtil.getUserInfo(getContext());
    }

    @Override
    public void onItemClick(View itemView, RecyclerView.ViewHolder viewHolder, int position, Refunding model) {
        Bundle bundle = new Bundle();
        // Only the order id is passed; the detail page picks its return or exchange form from the
        // type of the fetched order.
        bundle.putString("id", model.getId());
        ChangeOrReturnDetailActivity.openActivity(getActivity(), ChangeOrReturnDetailActivity.class, bundle);
    }

    @Override
    public void onRequest(int page) {
        getList(page);
    }

    @Override
    public int getItemLayoutResId() {
        return R.layout.item_change_return_product;
    }

    @Override
    public void onBindView(ViewHolder holder, Refunding model, int position) {
        holder.setText(R.id.tv_item_change_return_product_name, model.getCustomerName());
        // An empty or null amount is shown as zero, so a missing value renders as "￥ 0".
        holder.setText(R.id.tv_item_change_return_product_price, "￥ " + (TextUtils.isEmpty(model.getAcountprice())?"0":model.getAcountprice()));
        holder.setText(R.id.tv_item_change_return_product_state, getState(model.getApproveState()));

    }

    /**
     * Maps approval codes "1", "2" and "3" to pending, approved and sent-back labels. Null, empty
     * or any other code gives an empty string.
     */
    private String getState(String type) {
        String mState = "";
        if (!TextUtils.isEmpty(type)) {

            if (type.equals("1")) {
                mState = "待审批";
            } else if (type.equals("2")) {
                mState = "通过";
            } else if (type.equals("3")) {
                mState = "被打回";
            }

        }
        return mState;
    }

    /**
     * Unlike setType and setQueryType, this setter and setSearchColumn accept null or empty
     * values. That clears the filter, because getList then leaves the parameter out.
     */
    public void setState(String state) {
        this.state = state;
        forceRefresh();
    }

    /**
     * Empty values are ignored, keeping the previous type and skipping the refresh.
     */
    public void setType(String type) {
        if (!TextUtils.isEmpty(type)) {
            this.type = type;
            forceRefresh();
        }
    }

    public void setQueryType(String queryType) {
        if (!TextUtils.isEmpty(queryType)) {
            this.queryType = queryType;
            forceRefresh();
        }
    }

    public void setSearchColumn(String date) {
        this.searchColumn = date;
        forceRefresh();
    }

    /**
     * Every outcome ends in dispatchResult so the list can finish loading. It gets the parsed body
     * on success, and null when parsing yields nothing, when ReturnUtil.isOk reports a failure, or
     * when the request errors; the last two also show a toast.
     */
    private void getList(int page) {
        Map<String, String> map = new HashMap<>();
        // mUser.getId() throws a NullPointerException if mUser is still null here.
        map.put("userId", mUser.getId());
        map.put("page", "" + page);
        map.put("pageNum", "" + RequestConfig.PAGE_COUNT);
        map.put("type", type);
        map.put("queryType", queryType);
        if (!TextUtils.isEmpty(state)) {
            map.put("approveState", state);
        }
        if (!TextUtils.isEmpty(searchColumn)) {
            map.put("searchColumn", searchColumn);
        }
        map.put("loginCode", ReturnUtil.getToken(getContext()));
        Log.i("result", mUser.getId() + "----" + page + "---" + RequestConfig.PAGE_COUNT + "---" + type);
        String url = "http://203.0.113.1:8080/attendance/return/getAll";
        OkGoBase.postNetInfo(getContext(), url, map, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                ReturnUtil.isOk(getActivity(), s, new ReturnUtil.IsOkCallBack() {
                    @Override
                    public void onSuccess(final String body) {
                        final RefundingListParse mRefundingListParse = ReturnUtil.gsonFromJson(body, RefundingListParse.class);
                        if (null != mRefundingListParse) {
                            dispatchResult(mRefundingListParse.getBody());
                        } else {
                            dispatchResult(null);
                        }
                    }


                    @Override
                    public void onFailure(String errMsg) {
                        showToast(errMsg);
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
