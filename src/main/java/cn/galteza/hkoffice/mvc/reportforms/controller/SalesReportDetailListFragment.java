/*
 * Lists the people behind a department's sales for one period, showing each person's head image,
 * name, amount and order count. Tapping a row opens SalesUserListActivity for that person. Query
 * fields come from the arguments in initView and can later be replaced by the setters, each of
 * which calls onRefresh. Every request goes through getSalesInfo, which posts the fields with the
 * token and passes the parsed rows, or null, to dispatchResult. Loading more is off, so the whole
 * list comes from one request.
 */
package cn.galteza.hkoffice.mvc.reportforms.controller;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import cn.galteza.hkoffice.R;
import cn.galteza.hkoffice.base.BaseListFragment;
import cn.galteza.hkoffice.base.OkGoBase;
import cn.galteza.hkoffice.mvc.client.model.Visiter;
import cn.galteza.hkoffice.mvc.client.model.VisiterParse;
import cn.galteza.hkoffice.util.ReturnUtil;

import com.bumptech.glide.Glide;
import com.lanletix.common.adapter.base.ViewHolder;
import com.lzy.okgo.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class SalesReportDetailListFragment extends BaseListFragment<Visiter>{

    /**
     * Query state shared by initView, the setters, getSalesInfo and onItemClick; it uses the same
     * keys as the arguments Bundle.
     */
    String deptId;
    String dateType;
    String queryDate;
    String userId;


    @Override
    protected void initView(View parentView) {
        super.initView(parentView);

        Bundle bundle = getArguments();
        if (bundle != null) {
            deptId = bundle.getString("deptId");
            dateType = bundle.getString("dateType");
            queryDate = bundle.getString("queryDate");
            userId = bundle.getString("userId");
        }
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position, Visiter o) {
        // The child screen gets the clicked row's userId but keeps this list's date type and date.
        Bundle bundle = new Bundle();
        bundle.putString("dateType",dateType);
        bundle.putString("queryDate",queryDate);
        bundle.putString("userId",o.getUserId());
        bundle.putString("title","销售详情");
        SalesUserListActivity.openActivity(getActivity(), SalesUserListActivity.class,bundle);
    }

    @Override
    public void onRequest(int page) {
        // The page number is unused; each refresh asks for the whole list.
        getSalesInfo();
    }


    @Override
    public boolean isSupportLoadMore() {
        return false;
    }

    @Override
    public int getItemLayoutResId() {
        return R.layout.item_user;
    }

    @Override
    public void onBindView(ViewHolder holder, Visiter o, int position) {
        ImageView img_user_header = (ImageView) holder.getView(R.id.img_user_header);
        // The head image path is appended to the server base path; if the load fails, the default
        // header icon is shown.
        Glide.with(getActivity()).load("http://203.0.113.10:8080/attendance"+o.getHeadportrait()).error(R.mipmap.icn_u_header).into(img_user_header);
        holder.setText(R.id.tv_user_name,o.getName());
        // Example: num 1200 and size 3 show as "1200元 (3单)".
        holder.setText(R.id.tv_user_state,o.getNum()+"元 ("+o.getSize()+"单)");
    }

    /**
     * A null date is ignored. Any other value, even an empty one, is stored and triggers a reload,
     * but getSalesInfo sends nothing while the date is empty.
     */
    public void setQueryDate(String queryDate){
        if (queryDate != null){
            this.queryDate = queryDate;
            onRefresh();
        }
    }
    public void setDeptId(String deptId){
        if (!TextUtils.isEmpty(deptId)){
            this.deptId = deptId;
            onRefresh();
        }
    }
    public void setDateType(String dateType){
        if (!TextUtils.isEmpty(dateType)){
            this.dateType = dateType;
            onRefresh();
        }
    }

    public void setDateInfo(String dateType,String deptId,String userId,String queryDate){
        // The whole update is skipped when any required field is empty. userId is not checked, so
        // it may be stored empty or null.
        if (TextUtils.isEmpty(deptId) || TextUtils.isEmpty(dateType) || TextUtils.isEmpty(queryDate)){
           return;
        }
        Log.i("result","--setDate--");
        this.dateType = dateType;
        this.deptId = deptId;
        this.queryDate = queryDate;
        this.userId = userId;
        onRefresh();
    }

    private void getSalesInfo() {
        // Without a department, type or date, no request is made and dispatchResult is not called,
        // so the list keeps what it already showed.
        if (TextUtils.isEmpty(deptId) || TextUtils.isEmpty(dateType) || TextUtils.isEmpty(queryDate))return;
        Log.i("result","---getSalesInfo---");
        Map<String,String> map = new HashMap<>();
        map.put("deptId",deptId);
        map.put("dateType",dateType);//1=年度 2=月度
        map.put("queryDate",queryDate);
        map.put("id",userId);
        map.put("loginCode", ReturnUtil.getToken(getContext()));
        OkGoBase.postNetInfo(getContext(), "http://203.0.113.10:8080/attendance/statistics/orderDetails", map, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Log.i("result","---get---"+s);
                ReturnUtil.isOk(getActivity(), s, new ReturnUtil.IsOkCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        VisiterParse parse = ReturnUtil.gsonFromJson(result, VisiterParse.class);
                        dispatchResult(parse.getBody());
                    }

                    @Override
                    public void onFailure(String msg) {
                        // Server-reported failures and network errors both dispatch null instead
                        // of rows.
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
