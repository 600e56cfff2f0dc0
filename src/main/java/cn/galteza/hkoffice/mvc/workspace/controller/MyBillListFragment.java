/*
 * Shows the current user's bills as a paged list. The base list class calls onRequest with a page
 * number. That posts the user id, the optional type, the page, the page size and the login token
 * to the bill endpoint, and the parsed body, or null, is handed back through dispatchResult. mUser
 * is only read in initView, so a request relies on initView having run first. setType stores a new
 * filter and forces a reload, so the next request carries it.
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
import cn.galteza.hkoffice.mvc.workspace.model.Bill;
import cn.galteza.hkoffice.mvc.workspace.model.BillsParse;
import cn.galteza.hkoffice.util.ReturnUtil;

import com.lanletix.common.adapter.base.ViewHolder;
import com.lzy.okgo.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class MyBillListFragment extends BaseListFragment<Bill> {

    /**
     * Read from stored user info in initView; its id is sent as userId with every bill request.
     */
    private User mUser;
    /**
     * Bill type filter, starting at "1". When it is null or empty it is left out of the request
     * parameters entirely, not sent blank.
     */
    private String type="1";

    @Override
    protected void initView(View parentView) {
        super.initView(parentView);
        mUser = ReturnUtil.getUserInfo(getContext());
    }

    @Override
    public void onItemClick(View itemView, RecyclerView.ViewHolder holder, int position, Bill o) {

    }

    @Override
    public void onRequest(int page) {
        getViewMyBill(page);
    }

    @Override
    public int getItemLayoutResId() {
        return R.layout.item_stock;
    }

    @Override
    public void onBindView(ViewHolder holder, Bill o, int position) {
        holder.setText(R.id.tv_stock_name, o.getProductName());
        holder.setText(R.id.tv_stock_num, o.getNumber());
        // Keeps only the text before the first space, so a value of the form "<day> <time>" shows
        // only the day part; an empty or null date shows an empty string.
        holder.setText(R.id.tv_work_date, (TextUtils.isEmpty(o.getDate()) ? "" : o.getDate().split(" ")[0]));
        holder.setText(R.id.tv_work_totalPrice, o.getMoney());
    }


    public void setType(String type) {
        this.type=type;
        // forceRefresh makes the list request again, so the new type is applied instead of leaving
        // rows fetched under the old one.
        forceRefresh();
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        return null;
    }

    @Override
    protected int setBackground() {
        return getResources().getColor(R.color.colorPageBackgroundGray);
    }

    private void getViewMyBill(int page){
        Map<String, String> map = new HashMap<>();
        map.put("userId", mUser.getId());
        if (!TextUtils.isEmpty(type)) {
            map.put("type", type);
        }
        // page is the page index as a string, while pageNum carries the page size from
        // RequestConfig.PAGE_COUNT.
        map.put("page", page+"");
        map.put("pageNum", "" + RequestConfig.PAGE_COUNT);
        map.put("loginCode", ReturnUtil.getToken(getContext()));

        OkGoBase.postNetInfo(getContext(), "http://203.0.113.1:8080/attendance/makeOrder/myBill", map,   new StringCallback() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                Log.i("result", "---myBill---" + result);
                // isOk decides from the response text whether the call succeeded; only then is it
                // parsed into BillsParse and its body handed to the list.
                ReturnUtil.isOk(getActivity(), result, new ReturnUtil.IsOkCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        BillsParse parse = ReturnUtil.gsonFromJson(result, BillsParse.class);
                        dispatchResult(parse.getBody());
                    }

                    @Override
                    public void onFailure(String msg) {
                        showToast(msg);
                        // Both failure paths still call dispatchResult, with null, so the list is
                        // told the request ended without data.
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
