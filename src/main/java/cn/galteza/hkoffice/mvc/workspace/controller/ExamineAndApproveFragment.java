/*
 * Shows a paged list of approval requests for the signed-in user, fetched by POST and drawn one
 * row per Examine. onRequest(page) feeds getListInfo, which builds the form from the current
 * filter fields and hands the parsed body, or null, to dispatchResult. The hosting activity calls
 * the filter setters, and each one calls forceRefresh so the list reloads with the new value.
 * muser is read in initView and is used by every request, since getListInfo sends its id.
 */
package cn.galteza.hkoffice.mvc.workspace.controller;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.galteza.hkoffice.R;
import cn.galteza.hkoffice.api.config.RequestConfig;
import cn.galteza.hkoffice.base.BaseListFragment;
import cn.galteza.hkoffice.base.OkGoBase;
import cn.galteza.hkoffice.mvc.mycenter.model.User;
import cn.galteza.hkoffice.mvc.workspace.model.Examine;
import cn.galteza.hkoffice.mvc.workspace.model.ExaminesParse;
import cn.galteza.hkoffice.util.ReturnUtil;

import com.bumptech.glide.Glide;
import com.lanletix.common.adapter.base.ViewHolder;
import com.lzy.okgo.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class ExamineAndApproveFragment extends BaseListFragment<Examine> {
    private User muser;
    /**
     * Starts at "2", the same value the activity's left toggle sends, so the first load matches
     * the option that is selected at first.
     */
    private String queryType="2";
    /**
     * type, state and searchColumn stay null until the activity sets a filter, and a null type or
     * state is still put into the request map.
     */
    private String type;
    private String state;
    private String searchColumn;
    @Override
    protected void initView(View view) {
        super.initView(view);
        muser = ReturnUtil.getUserInfo(getContext());
    }

    @Override
    public void onItemClick(View parent, RecyclerView.ViewHolder holder, int position, Examine bean) {
        // The whole clicked Examine goes to the detail screen as a Parcelable under the key
        // "Examine".
        Bundle bundle=new Bundle();
        bundle.putParcelable("Examine",bean);
        ExamineDetailActivity.openActivity(getActivity(), ExamineDetailActivity.class, bundle);
    }

    @Override
    public void onRequest(int page) {
        getListInfo(page);
    }

    @Override
    public int getItemLayoutResId() {
        return R.layout.item_examine_and_approve;
    }

    @Override
    public void onBindView(ViewHolder holder, Examine bean, int position) {
        // The title joins the sponsor name, a particle, the type label and a suffix. A type
        // outside 1 to 9 leaves an empty label in the middle of the text.
        holder.setText(R.id.tv_examine_approve_name, bean.getSponsorName()+"的"+getType(bean.getType())+"申请");
        holder.setText(R.id.tv_examine_approve_time, bean.getSponsorTime());
        holder.setText(R.id.tv_examine_approve_state, getState(bean.getState()));
        ImageView img = holder.getView(R.id.imageView3);
        // The head portrait is a relative path appended to the server base. If the load fails, the
        // default header icon is shown.
        Glide.with(getContext()).load("http://203.0.113.1:8080/attendance"+bean.getSponsorHeadportrait()).error(R.mipmap.icn_u_header).into(img);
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
     * Maps codes 1 to 9 to display labels. Any other code returns an empty string, not null.
     */
    private String getType(int type){
        String typeName ="";
        switch (type){
            case 1://拜访
                typeName = "拜访";
                break;
            case 2://巡店
                typeName = "巡店";
                break;
            case 3://订单
                typeName = "订单";
                break;
            case 4://退换货
                typeName = "退换货";
                break;
            case 5://报损
                typeName = "报损";
                break;
            case 6://请假
                typeName = "请假";
                break;
            case 7://报销
                typeName = "报销";
                break;
            case 8://出差
                typeName = "出差";
                break;
            case 9://加班
                typeName = "加班";
                break;
        }
        return typeName;
    }
    /**
     * Only 1 and 2 have their own labels. Every other value, 0 and 3 included, falls to the
     * rejected label.
     */
    private String getState(int state){
        String stateName ="";
        switch (state){
            case 1://待审批
                stateName = "待审批";
                break;
            case 2://审批通过
                stateName = "通过";
                break;
            default://驳回
                stateName = "未通过";
                break;
        }
        return stateName;
    }

    public void setQueryType(String queryType) {
        // A null or empty query type is ignored and causes no reload, unlike the other setters,
        // which accept any value.
        if(!TextUtils.isEmpty(queryType)){
            this.queryType = queryType;
            forceRefresh();
        }
    }

    public void setType(String type) {
        this.type = type;
        forceRefresh();
    }

    public void setState(String state) {
        this.state = state;
        forceRefresh();
    }

    public void refresh() {
        // Reloads only when the user was loaded in initView, because getListInfo reads muser's id.
        if(muser!=null)
            forceRefresh();
    }

    public void setSearchCloumn(String searchCloumn) {
        this.searchColumn = searchCloumn;
        forceRefresh();

    }
    private void getListInfo(int page){
        Map map = new HashMap<>();
        map.put("userId", muser.getId());
        map.put("queryType", queryType);
        // page and pageNum are sent as strings, and pageNum is the fixed page size from
        // RequestConfig.
        map.put("page",page+"");
        map.put("pageNum",RequestConfig.PAGE_COUNT+"");
        map.put("type",type);
        map.put("state",state);
        // searchColumn is added only when it is non-empty, so clearing the search drops the key
        // rather than sending an empty value.
        if (!TextUtils.isEmpty(searchColumn))
            map.put("searchColumn",searchColumn);
        map.put("loginCode", ReturnUtil.getToken(getContext()));
        OkGoBase.postNetInfo(getContext(), "http://203.0.113.1:8080/attendance/approve/getAll", map, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // ReturnUtil.isOk checks the response text and calls back onSuccess with the
                // result or onFailure with a message.
                ReturnUtil.isOk(getActivity(), s, new ReturnUtil.IsOkCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        ExaminesParse parse = ReturnUtil.gsonFromJson(result, ExaminesParse.class);
                        dispatchResult(parse.getBody());
                    }

                    @Override
                    public void onFailure(String msg) {
                        showToast(msg);
                        // A failure still calls dispatchResult, passing null, so the page request
                        // gets an answer.
                        dispatchResult(null);
                    }
                });
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                showToast(e.getMessage());
                // A network error shows the exception message as a toast and is then handled like
                // a server failure.
                dispatchResult(null);
            }
        });
    }
}
