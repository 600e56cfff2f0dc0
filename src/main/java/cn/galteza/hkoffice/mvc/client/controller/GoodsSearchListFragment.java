/*
 * Searches a company's stock by item name and lets the caller pick one result. search stores the
 * keyword and loads page 1, and later pages from onRequest reuse that stored keyword. Each load
 * posts a form with a fixed page size of 10 and passes the parsed body to dispatchResult. Tapping
 * a row hands the Goods to the registered OnSelectedListener. mUser is loaded in initView and must
 * be set before any request runs.
 */
package cn.galteza.hkoffice.mvc.client.controller;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import cn.galteza.hkoffice.R;
import cn.galteza.hkoffice.base.BaseListFragment;
import cn.galteza.hkoffice.base.OkGoBase;
import cn.galteza.hkoffice.mvc.client.model.Goods;
import cn.galteza.hkoffice.mvc.client.model.GoodsListParse;
import cn.galteza.hkoffice.mvc.mycenter.model.User;
import cn.galteza.hkoffice.util.ReturnUtil;

import com.lanletix.common.adapter.base.ViewHolder;
import com.lzy.okgo.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class GoodsSearchListFragment extends BaseListFragment<Goods>{

    private User mUser;
    private OnSelectedListener mListener;
    /**
     * Starts empty, so a page loaded before any search sends no name filter.
     */
    private String mKeyword = "";

    @Override
    protected void initView(View view) {
        super.initView(view);
        mUser = ReturnUtil.getUserInfo(getContext());
    }

    @Override
    public void onItemClick(View itemView, RecyclerView.ViewHolder viewHolder, int position, Goods o) {
        if (mListener != null) {
            mListener.selected(o);
        }
    }

    @Override
    public void onRequest(int page) {
        searchGoodsList(page,mKeyword);
    }

    @Override
    public boolean isSupportRefresh() {
        // Pull-to-refresh is off; new results come only from search and paging.
        return false;
    }

    @Override
    public int getItemLayoutResId() {
        return R.layout.item_text;
    }

    @Override
    public void onBindView(ViewHolder viewHolder, Goods o, int position) {
        // Each row shows the item name followed by its warehouse name in brackets.
        viewHolder.setText(R.id.tv_text,o.getSinglename()+"  （仓库："+o.getStoreName()+")");
    }

    public void search(String keyword) {
        mKeyword = keyword;
        searchGoodsList(1,keyword);
    }

    private void searchGoodsList(int page,String keyword) {
        // The keyword is added as "singlename" only when it is non-empty, so an empty keyword
        // lists all stock of the user's company.
        Map<String,String> map = new HashMap<>();
        map.put("companyId",mUser.getCompanyId());
        map.put("page",""+page);
        map.put("pageNum","10");
        map.put("loginCode", ReturnUtil.getToken(getContext()));
        if(!TextUtils.isEmpty(keyword)){
            map.put("singlename",keyword);
        }

        OkGoBase.postNetInfo(getContext(), "http://203.0.113.10:8080/attendance/stock/getStockList", map, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Log.i("result","---goodsList--" + s);

                ReturnUtil.isOk(getActivity(),s, new ReturnUtil.IsOkCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        GoodsListParse goodsListParse = ReturnUtil.gsonFromJson(result,GoodsListParse.class);
                        // Hands the parsed body to the base list as the current page.
                        dispatchResult(goodsListParse.getBody());
                    }

                    @Override
                    public void onFailure(String message) {

                    }
                });
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // A network error shows a toast and reports an empty page.
                showToast("网络请求失败");
                dispatchResult(null);
            }
        });

    }


    /**
     * A null listener is ignored and the previous one is kept.
     */
    public void setOnSelectorListener(OnSelectedListener listener) {
        if (listener != null) {
            mListener = listener;
        }
    }

    public interface OnSelectedListener {
        void selected(Goods goods);
    }
}
