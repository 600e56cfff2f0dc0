/*
 * Lists reimbursement claims for the current user or their subordinates, one page per request, and
 * shows the claimant, amount, date and approval state. setQueryType stores the mode and refreshes
 * the list. Each request posts the user id, the mode, the page and the token. A failed reply, a
 * failed request or an empty parse result all lead to dispatchResult(null).
 */
package cn.galteza.hkoffice.mvc.workspace.controller;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import cn.galteza.hkoffice.R;
import cn.galteza.hkoffice.api.config.RequestConfig;
import cn.galteza.hkoffice.base.BaseListFragment;
import cn.galteza.hkoffice.base.OkGoBase;
import cn.galteza.hkoffice.mvc.mycenter.model.User;
import cn.galteza.hkoffice.mvc.workspace.model.Reimbursement;
import cn.galteza.hkoffice.mvc.workspace.model.ReimbursementParse;
import cn.galteza.hkoffice.util.ReturnUtil;

import com.lanletix.common.adapter.base.ViewHolder;
import com.lzy.okgo.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 类的描述：报销列表
 */

public class ReimbursementBillsListFragment extends BaseListFragment<Reimbursement> {

    private User mUser;
    /**
     * "1" is the user's own claims, the default, and "2" is subordinates' claims, as set by the
     * activity toggle.
     */
    private String queryType = "1";


    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        mUser = ReturnUtil.getUserInfo(getContext());
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder,
                            int position, Reimbursement data) {
    }

    @Override
    public void onRequest(int page) {
        getReimbursements(page);
    }

    @Override
    public int getItemLayoutResId() {
        return R.layout.item_stock;
    }

    @Override
    public void onBindView(ViewHolder holder, Reimbursement reim, int position) {

        // The shared stock row layout is reused here, with its caption views relabelled for
        // reimbursement fields.
        holder.setText(R.id.tv_title,"报销人姓名");
        holder.setText(R.id.tv_time,"报账时间");
        holder.setText(R.id.tv_number,"报销金额");
        holder.setText(R.id.tv_money,"报销状态");

        holder.setText(R.id.tv_stock_name,reim.getUserName());
        holder.setText(R.id.tv_stock_num,reim.getReimbursementMoney());
        // Only the part before the first space is kept, so a value like "D 10:30:00" shows "D"; a
        // null or empty value shows "".
        holder.setText(R.id.tv_work_date, TextUtils.isEmpty(reim.getGmtCreate())?"":reim.getGmtCreate().split(" ")[0]);
        holder.setText(R.id.tv_work_totalPrice, getState(reim.getApproveState()));


    }

    //状态：1：待审批  2：通过  3： 不通过
    private String getState(String approveState) {
        // Any state other than "1", "2" or "3", null included, shows an empty cell.
        return "1".equals(approveState)?"待审批":
                "2".equals(approveState)?"通过":
                        "3".equals(approveState)?"不通过":"";
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        return null;
    }

    @Override
    protected int setBackground() {
        return getResources().getColor(R.color.colorPageBackgroundGray);
    }

    public void setQueryType(String queryType) {
        this.queryType = queryType;
        forceRefresh();
    }

    private void getReimbursements(final int page) {
        Map<String,String> params=new HashMap<>();
        params.put("userId",mUser.getId());   //用户id
        params.put("queryType",queryType);   //查询方式：1：我的报销  2：下属的报销
        params.put("page", String.valueOf(page)); //页码
        params.put("pageNum", String.valueOf(RequestConfig.PAGE_COUNT));//每页几条
        params.put("loginCode", ReturnUtil.getToken(getContext()));//登录令牌
        OkGoBase.postNetInfo(getContext(), "http://203.0.113.10:8080/attendance/makeOrder/getReimbursements",
                params, new StringCallback() {
                    @Override
                    public void onSuccess(final String s, Call call,final Response response) {
                        ReturnUtil.isOk(getActivity(), s, new ReturnUtil.IsOkCallBack() {
                            @Override
                            public void onSuccess(String body) {
                                ReimbursementParse rp= ReturnUtil.gsonFromJson(body,ReimbursementParse.class);
                                // A reply that fails to parse is treated like an empty page
                                // instead of calling getBody on null.
                                if(rp!=null){
                                    dispatchResult(rp.getBody());
                                }else{
                                    dispatchResult(null);
                                }
                            }

                            @Override
                            public void onFailure(String message) {
                                showToast(message);
                                dispatchResult(null);
                            }
                        });
                    }
                    @Override
                    public void onError(Call call,Response response, Exception e) {
                        super.onError(call,response,e);
                        // The toast shows the exception's own message, unlike the fixed text used
                        // in the ranking list.
                        showToast(e.getMessage());
                        dispatchResult(null);
                    }
                });
    }
}
