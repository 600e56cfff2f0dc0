/*
 * Shows a single plan's details: client name, time range, kind of work, remarks and state.
 * onReceiveRequestIntent stores the plan id and client name from the extras. onCreateViewAfter
 * then shows the name at once and fetches the plan by id. A successful reply fills the other views
 * from the parsed visit, and a server-reported failure only shows a toast.
 */
package cn.galteza.hkoffice.mvc.client.controller;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.Bind;

import cn.galteza.hkoffice.R;
import cn.galteza.hkoffice.base.BaseActivity;
import cn.galteza.hkoffice.base.OkGoBase;
import cn.galteza.hkoffice.mvc.client.model.Visit;
import cn.galteza.hkoffice.mvc.client.model.VisitParse;
import cn.galteza.hkoffice.util.ReturnUtil;

import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 计划详情
 */

public class PlanDetailActivity extends BaseActivity {
    @Bind(R.id.tv_plan_detail_client_name)
    TextView tv_clientName;
    @Bind(R.id.tv_plan_detail_time)
    TextView tv_time;
    @Bind(R.id.tv_plan_detail_work)
    TextView tv_work;
    @Bind(R.id.tv_plan_detail_remark)
    TextView tv_remark;
    @Bind(R.id.tv_plan_detail_state)
    TextView tv_state;
    /**
     * Both stay null when the intent has no extras. In that case no request is made and the name
     * view is left empty.
     */
    private String id;
    private String clientName;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_plan_detail;
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        setNavigationCenter("计划详情");
        init();
        getPlanInfo();
    }

    private void init(){
        tv_clientName.setText(clientName);
    }

    @Override
    protected void onReceiveRequestIntent(Intent intent) {
        super.onReceiveRequestIntent(intent);
        Bundle bundle = intent.getExtras();
        if (bundle!=null){
            id = bundle.getString("id");
            clientName = bundle.getString("clientName");
        }
    }

    /**
     * Builds the time line from the date and clock part of the start time and the clock part of
     * the end time. For example, start "D T1" and end "D2 T2" give "D  T1--T2", and the end date
     * D2 is not shown. A start with no space gives "D  --" plus the end clock part.
     */
    private void setViewInfo(Visit visit){
        if (visit!=null){
            if (!TextUtils.isEmpty(visit.getStarttime())){
                String[] str = visit.getStarttime().split(" ");
                String str1= str[0],str2="",str3="";
                if (str.length>1){
                    str2 = str[1];
                }
                // The end time is read only when the start time is non-empty.
                String[] endTime = visit.getEndtime().split(" ");
                if (endTime.length>1){
                    str3 = visit.getEndtime().split(" ")[1];
                }
                tv_time.setText(str1+"  "+str2+"--"+str3);
            }
            tv_work.setText(getType(visit.getType()));
            tv_remark.setText(visit.getRemarks());
            tv_state.setText(getState(visit.getState()));
        }
    }

    private String getState(String state){
        // Null or empty gives empty text. "1" is completed, "2" is not completed, and any other
        // code shows as pending.
        return TextUtils.isEmpty(state)?"":state.equals("1")?"已完成":state.equals("2")?"未完成":"待完成";
    }

    private String getType(int type){
        // Maps work types 1 to 5 to visit, place order, return or exchange, store patrol and loss
        // report. Any other value gives empty text.
        return type==1?"拜访":type==2?"下订单":type==3?"退换货":type==4?"巡店":type==5?"报损":"";
    }

    private void getPlanInfo(){
        // The id and login token are sent as query parameters of a GET request.
        if (id!=null) {
            OkGoBase.getNetInfo(this, "http://203.0.113.1:8080/attendance/customer/getPlan?id=" + id+"&loginCode="+ReturnUtil.getToken(this), new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    ReturnUtil.isOk(PlanDetailActivity.this, s, new ReturnUtil.IsOkCallBack() {
                        @Override
                        public void onSuccess(String result) {
                            VisitParse parse = ReturnUtil.gsonFromJson(result, VisitParse.class);
                            // A reply that cannot be parsed leaves the views unchanged and shows
                            // no message.
                            if (parse!=null){
                                setViewInfo(parse.getBody());
                            }
                        }

                        @Override
                        public void onFailure(String msg) {
                            showToast(msg);
                        }
                    });
                }
            });
        }
    }
}
