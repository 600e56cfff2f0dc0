/*
 * Shows the paged visit records of one client and lets a pending visit be cancelled. The client id
 * and name come from the arguments set by getInstense, and initData reads them together with the
 * logged-in user. onRequest builds a GET query from the client id, the user id and the page, and
 * hands the parsed body, or null on any failure, to dispatchResult of BaseListFragment. Tapping a
 * row opens PlanDetailActivity, and the row's cancel button calls deletVisit, which reloads the
 * list through onRefresh when it succeeds.
 */
package cn.galteza.hkoffice.mvc.client.controller;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import cn.galteza.hkoffice.R;
import cn.galteza.hkoffice.api.config.RequestConfig;
import cn.galteza.hkoffice.base.BaseListFragment;
import cn.galteza.hkoffice.base.OkGoBase;
import cn.galteza.hkoffice.mvc.client.model.Visit;
import cn.galteza.hkoffice.mvc.client.model.VisitsParse;
import cn.galteza.hkoffice.mvc.mycenter.model.User;
import cn.galteza.hkoffice.util.ReturnUtil;

import com.lanletix.common.adapter.base.ViewHolder;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

/**客户基本信息(全部)>拜访情况
 */

public class ClientVisitListFragment extends BaseListFragment<Visit> {

    /**
     * Read from the "client" argument; when it is null or empty, getVisitList reports a null
     * result instead of sending a request.
     */
    String clientId;
    /**
     * Loaded in initData; onRequest reads its id, so initData must run before the first page is
     * requested.
     */
    private User mUser;
    String clientName;

    /**
     * Stores the id under "client" and the name under "clientName"; initData reads these same keys
     * back.
     */
    public static ClientVisitListFragment getInstense(String id, String clientName) {

        ClientVisitListFragment visitListFragment = new ClientVisitListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("client", id);
        bundle.putString("clientName",clientName);
        visitListFragment.setArguments(bundle);
        return visitListFragment;
    }

    @Override
    protected void initData() {
        super.initData();
        // Arguments are null when the fragment is built without the factory; the fields then stay
        // null and every page load dispatches null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            clientId = bundle.getString("client");
            clientName = bundle.getString("clientName");
        }

        mUser = ReturnUtil.getUserInfo(getContext());
    }

    @Override
    public void onItemClick(View itemView, RecyclerView.ViewHolder viewHolder, int position, Visit o) {
        // Passes the visit id as "id" and the client name as "clientName" to the detail screen.
        Bundle bundle = new Bundle();
        bundle.putString("id",o.getId());
        bundle.putString("clientName",clientName);
        PlanDetailActivity.openActivity(getActivity(),PlanDetailActivity.class,bundle);
    }

    @Override
    public void onRequest(int page) {
        // The base list supplies the page number, and it goes to the server unchanged together
        // with RequestConfig.PAGE_COUNT as the page size.
        getVisitList(clientId,mUser.getId(),page);
    }

    @Override
    public int getItemLayoutResId() {
        return R.layout.item_visit_situation;
    }

    @Override
    public void onBindView(ViewHolder viewHolder, final Visit visit, int i) {
        // Only the text before the first space is shown, so "A B" displays "A"; a null or empty
        // time shows blank.
        String time = visit.getStarttime();

        viewHolder.setText(R.id.tv_item_client_info_about_visit_situation_of_time,
                TextUtils.isEmpty(time)?"":time.split(" ")[0]);

        viewHolder.setText(R.id.tv_item_client_info_about_visit_situation_of_man,visit.getUserName());

        viewHolder.setText(R.id.tv_item_client_info_about_visit_situation_of_department,
                "部门："+visit.getDeptname());

        viewHolder.setText(R.id.tv_item_client_info_about_visit_situation_of_type,getType(visit.getType()));

        // The button is shown and wired only for state "0" when permission "29" is held; any other
        // state hides it.
        Button bt = ((Button)viewHolder.getView(R.id.bt_item_client_info_about_visit_situation_cancel));
        bt.setTag(visit.getId());
        if (bt.getTag().equals(visit.getId())){
            if (visit.getState().equals("0") ){
                if (ReturnUtil.hasJurisdiction(getContext(),"29"))
                {
                    bt.setVisibility(View.VISIBLE);
                    bt.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            deletVisit(visit.getId());
                        }
                    });
                }
            }else {
                bt.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        return super.getItemDecoration();
    }

    /**
     * Maps type codes 1 to 5 to the labels visit, place order, return or exchange, store
     * inspection and report loss; any other code gives an empty string.
     */
    private String getType(int type)
    {
        String s = "";
        if (type == 1)
        {
            s = "拜访";
        }
        else if( type == 2)
        {
            s = "下订单";
        }
        else if (type == 3){

            s = "退换货";
        }
        else if( type == 4)
        {
            s = "巡店";
        }
        else if (type == 5) {
            s = "报损";
        }
        return s;
    }

    /**
     * 拜访记录
     * @param id　客户id
     * @param userId　业务员id
     * @param page
     */
    private void getVisitList(String id, String userId, int page) {
        // With no client id, the base list still receives a result for the page, just an empty
        // one.
        if (TextUtils.isEmpty(id)) {
            dispatchResult(null);
        } else {
            // The user id is sent as "id" and the client as "customerId"; values are concatenated
            // without URL encoding.
            OkGoBase.getNetInfo(getContext(),
                    "http://203.0.113.10:8080/attendance/customer/getVisitsByCustomer?id=" + userId +
                            "&customerId="+id+
                            "&page=" + page + "&pageNum=" + RequestConfig.PAGE_COUNT +
                            "&loginCode=" + ReturnUtil.getToken(getContext()), new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            Log.i("result", "---onSuccess---" + s);

                            // ReturnUtil.isOk routes the reply body either to onSuccess with a
                            // result string or to onFailure with a message.
                            ReturnUtil.isOk(getActivity(),s, new ReturnUtil.IsOkCallBack() {
                                @Override
                                public void onSuccess(String result) {
                                    VisitsParse visitsParse = ReturnUtil.gsonFromJson(result,VisitsParse.class);
                                    // A parse that yields null is treated as an empty page.
                                    if (visitsParse!=null) {
                                        dispatchResult(visitsParse.getBody());
                                    } else {
                                        dispatchResult(null);
                                    }
                                }

                                @Override
                                public void onFailure(String message) {
                                    showToast(message);
                                    // Each failure path also calls dispatchResult(null), so the
                                    // base list gets an answer for every request.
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

    //删除拜访
    private void deletVisit(String id)
    {
        // An empty id does nothing; otherwise a progress dialog stays up until one of the three
        // callbacks dismisses it.
        if (!TextUtils.isEmpty(id)) {
            showProgress();
            OkGoBase.getNetInfo(getContext(),
                    "http://203.0.113.10:8080/attendance/customer/cancelVisit?id=" + id +
                            "&loginCode=" + ReturnUtil.getToken(getActivity()), new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            Log.i("result", "----cancle--" + s);
                            ReturnUtil.isOk(getActivity(),s, new ReturnUtil.IsOkCallBack() {
                                @Override
                                public void onSuccess(String result) {
                                    // A successful cancel reloads the list from the start so the
                                    // row reflects its new state.
                                    onRefresh();
                                    dismissProgress();
                                }

                                @Override
                                public void onFailure(String message) {
                                    showToast(message);
                                    dismissProgress();
                                }
                            });
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            // Shows the exception text, then falls through to dismissing the
                            // progress dialog.
                            showToast(e.getMessage());
                            dismissProgress();
                        }
                    });
        }
    }
}
