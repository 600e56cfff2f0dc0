/*
 * Lists the products of one order in a non-paging, non-refreshable list. initView takes the order
 * id from the fragment arguments. Each request from the base list calls getOrderList, which
 * fetches the product list for that id and passes the parsed body to dispatchResult. setId
 * replaces the id and starts a fresh load through onRefresh.
 */
package cn.galteza.hkoffice.mvc.workspace.controller;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import cn.galteza.hkoffice.R;
import cn.galteza.hkoffice.base.BaseListFragment;
import cn.galteza.hkoffice.base.OkGoBase;
import cn.galteza.hkoffice.mvc.client.model.Goods;
import cn.galteza.hkoffice.mvc.client.model.GoodsListParse;
import cn.galteza.hkoffice.util.ReturnUtil;

import com.lanletix.common.adapter.base.ViewHolder;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

public class OrderGoodsListFragment extends BaseListFragment<Goods>{
    /**
     * Set from the "id" argument or by setId. If it stays empty, getOrderList sends nothing and
     * dispatchResult is never called.
     */
    private String id;

    @Override
    protected void initView(View parentView) {
        super.initView(parentView);
        Bundle bundle=getArguments();
        if(null != bundle){
            id=bundle.getString("id");
            Log.i("result","---id---"+id);
        }
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position, Goods item) {

    }

    @Override
    public void onRequest(int pageNum) {
        Log.i("result","---onRequest---"+id);
        getOrderList();
    }

    @Override
    public int getItemLayoutResId() {
        return R.layout.item_my_visit;
    }

    @Override
    public void onBindView(ViewHolder holder, Goods goods, int position) {
        // Reuses the visit-item layout. Name and count share one line, so "Tea" with number "3"
        // reads "Tea  ×3", and the total price sits in the state slot.
        holder.setText(R.id.tv_item_my_visit_name,goods.getSingleproduct()+"  ×"+goods.getNumber());
        holder.setText(R.id.tv_my_visit_state,goods.getTotalprice());
    }

    @Override
    public boolean isSupportLoadMore() {
        return false;
    }

    @Override
    public boolean isSupportRefresh() {
        return false;
    }

    /**
     * Unlike the argument path, this triggers a reload at once through onRefresh.
     */
    public void setId(String id){
        this.id=id;
        onRefresh();
    }


    private void getOrderList(){
        if(!TextUtils.isEmpty(id)){
            String url= "http://203.0.113.1:8080/attendance/order/getProducts?id="+id+"&loginCode="+ReturnUtil.getToken(getContext());
            OkGoBase.getNetInfo(getContext(), url, new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    Log.i("result","--s--"+s);
                    ReturnUtil.isOk(getActivity(), s, new ReturnUtil.IsOkCallBack() {
                        @Override
                        public void onSuccess(String s) {
                            GoodsListParse goodsListParse= ReturnUtil.gsonFromJson(s,GoodsListParse.class);
                            // A null parse still reaches dispatchResult(null), so the base list
                            // gets an answer in both cases.
                            if (goodsListParse != null) {
                                dispatchResult(goodsListParse.getBody());
                            } else {
                                dispatchResult(null);
                            }
                        }

                        @Override
                        public void onFailure(String s) {
                            // Only a toast is shown here; no result is dispatched for a
                            // server-side failure.
                            showToast(s);
                        }
                    });
                }
            });
        }
    }

}
