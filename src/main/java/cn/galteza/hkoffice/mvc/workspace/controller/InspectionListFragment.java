/*
 * Shows a paged list of inspection records loaded from a server, and opens a detail screen for a
 * tapped record. The base list class calls onRequest with a page number, and getAllShop posts the
 * user id, page, page size, type, optional search text and login token. It hands the parsed body
 * to dispatchResult, or null when the parse, the server check or the request fails. The type and
 * searchColumn fields are read on every request, and their setters call forceRefresh to reload
 * with the new filter.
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
import cn.galteza.hkoffice.mvc.workspace.model.Inspection;
import cn.galteza.hkoffice.mvc.workspace.model.InspectionsParse;
import cn.galteza.hkoffice.util.ReturnUtil;

import com.lanletix.common.adapter.base.ViewHolder;
import com.lzy.okgo.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class InspectionListFragment extends BaseListFragment<Inspection> {
    private String type = "1";      //巡店分类
    private String searchColumn;
    /**
     * Set in initView; getAllShop reads its id, so requests must come after initView.
     */
    private User mUser;
    @Override
    protected void initView(View view) {
        super.initView(view);
        mUser = ReturnUtil.getUserInfo(getContext());
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position, Inspection data) {
        Bundle bundle = new Bundle();
        // The detail screen gets only the record id under the key "id".
        bundle.putString("id",data.getId());
        StoreInspectionDetailActivity.openActivity(getActivity(), StoreInspectionDetailActivity.class,bundle);
    }

    @Override
    public void onRequest(int page) {
        getAllShop(page);
    }

    @Override
    public int getItemLayoutResId() {
        return R.layout.item_check_breakage;
    }

    @Override
    public void onBindView(ViewHolder holder, Inspection itemData, int itemPosition) {
        holder.setText(R.id.tv_item_check_breakage_name,itemData.getCustomerName());
        holder.setText(R.id.tv_item_check_breakage_state,itemData.getGmtCreate());
        // Shows a text label for the record's state code, not the raw code.
        holder.setText(R.id.tv_item_check_breakage_approver,getType(itemData.getState()));
        holder.setText(R.id.tv_item_check_breakage_time,itemData.getUserName());
    }

    /**
     * Maps state codes to labels, for example "2" gives "未完成"; null, empty or unknown codes give
     * an empty string.
     */
    private String getType(String state){
        if(TextUtils.isEmpty(state)){
            return "";
        }else if(state.equals("0")){
            return "未巡店";
        }else if(state.equals("1")){
            return "已完成";
        }else if(state.equals("2")){
            return "未完成";
        }

        return "";
    }
    public void settype(String type){
        // A null or empty type is ignored, and no refresh happens.
        if(!TextUtils.isEmpty(type)){
            this.type = type;
            forceRefresh();
        }
    }

    /**
     * Unlike settype, this accepts null or empty text, which clears the search filter on the next
     * request.
     */
    public void setSearchColumn(String searchColumn) {
        this.searchColumn = searchColumn;
        forceRefresh();
    }

    private void getAllShop(final int page) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", mUser.getId());
        params.put("page", page + "");
        params.put("pageNum", RequestConfig.PAGE_COUNT + "");
        params.put("type", type);
        // The searchColumn parameter is sent only when search text is present.
        if (!TextUtils.isEmpty(searchColumn)) {
            params.put("searchColumn", searchColumn);
        }
        params.put("loginCode", ReturnUtil.getToken(getContext()));

        OkGoBase.postNetInfo(getContext(), "http://203.0.113.1:8080/attendance/shop/getAll", params, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                ReturnUtil.isOk(getActivity(), s, new ReturnUtil.IsOkCallBack() {
                    @Override
                    public void onSuccess(String s) {
                        InspectionsParse inspectionsParse = ReturnUtil.gsonFromJson(s, InspectionsParse.class);
                        // A body that cannot be parsed is reported as null, the same as a failure.
                        if (inspectionsParse != null) {
                            dispatchResult(inspectionsParse.getBody());
                        } else {
                            dispatchResult(null);
                        }
                    }

                    @Override
                    public void onFailure(String s) {
                      showToast(s);
                      // Every path in these callbacks ends in dispatchResult, so the list always
                      // gets a result for the page.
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
