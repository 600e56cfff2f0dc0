/*
 * Loads payment records page by page from the server and shows each one as a row with fixed
 * captions. initView reads the logged-in user and sets the month filter to the current month. The
 * four setters each store one filter and call forceRefresh. getList reads those filter fields when
 * it builds each request. Every reply ends in a single dispatchResult call: the parsed body on
 * success, or null after a toast when the server reports a failure or the request errors.
 */
package cn.galteza.hkoffice.mvc.workspace.controller;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import cn.galteza.hkoffice.R;
import cn.galteza.hkoffice.api.config.RequestConfig;
import cn.galteza.hkoffice.base.BaseListFragment;
import cn.galteza.hkoffice.base.OkGoBase;
import cn.galteza.hkoffice.mvc.mycenter.model.User;
import cn.galteza.hkoffice.mvc.workspace.model.Payment;
import cn.galteza.hkoffice.mvc.workspace.model.PaymentParse;
import cn.galteza.hkoffice.util.DateUtil;
import cn.galteza.hkoffice.util.ReturnUtil;

import com.lanletix.common.adapter.base.ViewHolder;
import com.lzy.okgo.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class PaymentReceivedListFragment extends BaseListFragment<Payment> {

    private User mUser;
    /**
     * type and queryType start at "1" and are sent with every request; setType ignores empty
     * input, so type never becomes empty.
     */
    private String type                  = "1";
    private String queryType             = "1";
    /**
     * gmtCreate and searchColumn are optional: getList sends them only when they are non-empty, so
     * null or "" removes that filter.
     */
    private String gmtCreate;
    private String searchColumn;

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        // getList reads mUser.getId(), so this must run before the first request.
        mUser = ReturnUtil.getUserInfo(getContext());
        // The pattern gives a four-digit year, a dash and a two-digit month, so the list starts
        // filtered to the current month.
        gmtCreate = DateUtil.getThisTime("yyyy-MM");
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder,
                            int position, Payment data) {
    }

    @Override
    public void onRequest(int page) {
        getList(page);
    }

    @Override
    public int getItemLayoutResId() {
        return R.layout.item_stock;
    }

    @Override
    public void onBindView(ViewHolder holder, Payment pay, int position) {
        holder.setText(R.id.tv_title,"商品信息");
        holder.setText(R.id.tv_time,"进货日期");
        // Type "2" labels the third column as the customer and "1" as the supplier; any other
        // value leaves that label as it already was.
        if(pay.getType().equals("2")){
            holder.setText(R.id.tv_number,"客户");
        }else if (pay.getType().equals("1")){
            holder.setText(R.id.tv_number,"供应商");
        }
        holder.setText(R.id.tv_money,"金额");
        // The caption views above are fixed labels, and these four views hold the record's own
        // values.
        holder.setText(R.id.tv_stock_name,pay.getProductinfo());
        holder.setText(R.id.tv_stock_num,pay.getName());
        holder.setText(R.id.tv_work_date,pay.getDate());
        holder.setText(R.id.tv_work_totalPrice,pay.getMoney());
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        return null;
    }

    @Override
    protected int setBackground() {
        return getResources().getColor(R.color.colorPageBackgroundGray);
    }

    /**
     * An empty type is ignored without a refresh, so a blank selection keeps the current list.
     */
    public void setType(String type) {
        if (!TextUtils.isEmpty(type)) {
            this.type = type;
            forceRefresh();
        }
    }

    /**
     * Unlike setType, these setters store any value, null or empty included, and always refresh.
     */
    public void setQueryType(String queryType) {
        this.queryType = queryType;
        forceRefresh();
    }

    public void setGmtCreate(String gmtCreate) {
        this.gmtCreate = gmtCreate;
        forceRefresh();
    }

    public void setSearchColumn(String searchColumn) {
        this.searchColumn = searchColumn;
        forceRefresh();
    }

    private void getList(final int page) {
        Map<String,String> params=new HashMap<String, String>();
        params.put("type",type);
        params.put("queryType",queryType);
        params.put("userId",mUser.getId());
        if(!TextUtils.isEmpty(gmtCreate)){
            params.put("gmtCreate",gmtCreate);
        }
        if(!TextUtils.isEmpty(searchColumn)){
            params.put("searchColumn", searchColumn);
        }
        // page comes from the base list's onRequest, and pageNum is the fixed page size from
        // RequestConfig.
        params.put("page", String.valueOf(page));
        params.put("pageNum", String.valueOf(RequestConfig.PAGE_COUNT));
        params.put("loginCode", ReturnUtil.getToken(getContext()));
        OkGoBase.postNetInfo(getContext(), "http://203.0.113.10:8080/attendance/makeOrder/getList",
                params, new StringCallback() {
                    @Override
                    public void onSuccess(final String s, Call call,final Response response) {
                        Log.i("result","---getList---"+s);
                        ReturnUtil.isOk(getActivity(), s, new ReturnUtil.IsOkCallBack() {
                            @Override
                            public void onSuccess(String body) {
                                // ReturnUtil.isOk has already split off the body, which is then
                                // parsed into the payment wrapper.
                                PaymentParse pp= ReturnUtil.gsonFromJson(body,PaymentParse.class);
                                dispatchResult(pp.getBody());
                            }

                            @Override
                            public void onFailure(String message) {
                                showToast(message);
                                // Passing null tells the base list that this page has no data,
                                // both here and in onError.
                                dispatchResult(null);
                            }
                        });
                    }

                    @Override
                    public void onError(Call call,Response response, Exception e) {
                        super.onError(call,response,e);
                        showToast(e.getMessage());
                        dispatchResult(null);
                    }
                });
    }
}
