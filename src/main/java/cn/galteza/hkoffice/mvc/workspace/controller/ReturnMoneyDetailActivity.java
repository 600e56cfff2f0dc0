/*
 * Shows the return-payment details of one order. Each onStart sends a request carrying orderId and
 * the login token, parses the JSON reply into a ReturnMoneyDetail and passes it to setView.
 * setView fills the text views, sums every payment amount and stores the detail in mDetail. The
 * two row taps and the optional "新增回款" navigation button read mDetail, so each of them does
 * nothing until a response has arrived.
 */
package cn.galteza.hkoffice.mvc.workspace.controller;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.galteza.hkoffice.R;
import cn.galteza.hkoffice.base.BaseActivity;
import cn.galteza.hkoffice.base.OkGoBase;
import cn.galteza.hkoffice.mvc.mycenter.model.User;
import cn.galteza.hkoffice.mvc.workspace.model.ReturnMoney;
import cn.galteza.hkoffice.mvc.workspace.model.ReturnMoneyDetail;
import cn.galteza.hkoffice.mvc.workspace.model.ReturnMoneyDetailParse;
import cn.galteza.hkoffice.util.ReturnUtil;

import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 回款管理>回款详情页面
 */

public class ReturnMoneyDetailActivity extends BaseActivity {

    @Bind(R.id.tv_return_money_client_name)
    TextView mTv_clientName;// 客户名称
    @Bind(R.id.tv_return_money_order_number)
    TextView mTv_orderNumber;// 订单编号
    @Bind(R.id.tv_return_money_delivery_time)
    TextView mTv_deliveryTime;// 发货日期
    @Bind(R.id.tv_return_money_order_time)
    TextView mTv_orderTime;// 下单日期
    @Bind(R.id.tv_return_money_order_person)
    TextView mTv_orderPerson;// 下单人
    @Bind(R.id.tv_return_money_goods_list)
    TextView mTv_goods;// 商品列表
    @Bind(R.id.tv_return_money_total)
    TextView mTv_totalMoney;// 应收总额
    @Bind(R.id.tv_return_money_favorable)
    TextView mTv_favorable;// 优惠情况
    @Bind(R.id.tv_return_money_received)
    TextView mTv_received;// 已收金额
    @Bind(R.id.tv_return_money_remit_time)
    TextView mTv_remitTime;// 打款时间
    @Bind(R.id.tv_return_money_overdue_time)
    TextView mTv_overdueTime;// 逾期时间
    @Bind(R.id.tv_return_money_approve_person)
    TextView mTv_appoverPerson;// 审批人
    @Bind(R.id.et_return_money)
    EditText mEt_returnMoney;// 回款
    /**
     * Defaults to "0" and is replaced by the "orderId" extra when the intent carries extras. It is
     * used both in the request URL and in the goods-list bundle.
     */
    private String orderId = "0";

    /**
     * Null until setView receives a non-null detail, then replaced on every successful reload.
     */
    private ReturnMoneyDetail mDetail;
    private User mUser;

    @OnClick({R.id.rel_received, R.id.rel_goods_list})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rel_received:
                // A tap before the first response arrives does nothing.
                if (mDetail == null) {
                    break;
                }
                Bundle bundleReceived = new Bundle();
                bundleReceived.putInt("pageCode", OrderGoodsListActivity.PAGE_CODE_OF_ORDER_MONEY);// 已收明细
                List<ReturnMoney> moneyList = new ArrayList<>();
                // The list starts with an extra entry built from the detail's own received time
                // and amount, followed by each payment. For example, a detail with two payments
                // yields three entries.
                ReturnMoney money = new ReturnMoney();
                money.setTime(mDetail.getReivedtime());
                money.setBackamount(mDetail.getAmountreived());
                moneyList.add(money);
                if (mDetail.getPayments() != null) {
                    moneyList.addAll(mDetail.getPayments());
                }
                // The raw cast works because moneyList was created as an ArrayList, which
                // putParcelableArrayList requires.
                bundleReceived.putParcelableArrayList("returnMoneyList", (ArrayList) moneyList);
                OrderGoodsListActivity.openActivity(this, OrderGoodsListActivity.class, bundleReceived);
                break;
            case R.id.rel_goods_list:
                Bundle bundleGoods = new Bundle();// 商品列表
                bundleGoods.putInt("pageCode", OrderGoodsListActivity.PAGE_CODE_OF_ORDER_GOODS);
                // The goods page receives only the order id, not mDetail.
                bundleGoods.putString("id", orderId);
                OrderGoodsListActivity.openActivity(this, OrderGoodsListActivity.class, bundleGoods);
                break;
            default:
                break;
        }
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_returned_money_detail;
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        init();
        // The progress indicator shown here is dismissed in every callback of the request started
        // from onStart.
        showProgress();
    }

    @Override
    protected void onReceiveRequestIntent(Intent intent) {
        super.onReceiveRequestIntent(intent);
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            // getString returns null when the extras lack the "orderId" key, and that null
            // replaces the "0" default.
            orderId = bundle.getString("orderId");
        }
    }

    private void init() {
        setNavigationCenter("回款详情");
        mUser = ReturnUtil.getUserInfo(this);
        // Made non-editable because it only displays the sum of payments computed in setView.
        mEt_returnMoney.setFocusable(false);
        mEt_returnMoney.setEnabled(false);
        // The add button appears only when ReturnUtil.hasJurisdiction accepts "34" for this user.
        // Otherwise the screen is view-only.
        if (ReturnUtil.hasJurisdiction(this, "34")) {
            setNavigationRight("新增回款", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mDetail != null) {
                        Bundle bundle = new Bundle();
                        // The whole parsed detail is handed to the add screen. Nothing happens
                        // while mDetail is still null.
                        bundle.putParcelable("detail", mDetail);
                        AddReturnMoneyActivity.openActivity(ReturnMoneyDetailActivity.this, AddReturnMoneyActivity.class, bundle);
                    }
                }
            });
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs each time the screen becomes visible again, so coming back from the add
        // screen fetches and redisplays fresh data.
        getGetPayment();
    }

    // 设置值
    private void setView(ReturnMoneyDetail detail) {
        // A null detail leaves both the views and mDetail unchanged.
        if (detail != null) {
            mDetail = detail;
            mTv_clientName.setText(detail.getCustomerName());
            mTv_orderNumber.setText(detail.getOrderNum());
            if (!TextUtils.isEmpty(detail.getReivedtime())) {
                // Keeps only the text before the first space, which drops a trailing time part. A
                // value with no space is shown whole.
                mTv_deliveryTime.setText(detail.getReivedtime().split(" ")[0]);// 发货时间
            }
            if (!TextUtils.isEmpty(detail.getOrdertime())) {
                mTv_orderTime.setText(detail.getOrdertime().split(" ")[0]);// 下单时间
            }
            mTv_orderPerson.setText(detail.getUserName());
            // Despite its name, this variable holds the sum of every payment's backamount, which
            // is also used for the received total below.
            double goodsTotalMoney = 0.0;
            if (detail.getPayments() != null && detail.getPayments().size() > 0) {// 有回款,回款=所有回款之和
                List<ReturnMoney> payments = detail.getPayments();
                int size = payments.size();
                for (int i = 0; i < size; i++) {
                    // parseDouble throws on a null or non-numeric amount. For amounts "50" and
                    // "30.5", the sum is 80.5 and the field shows "80.5".
                    goodsTotalMoney = goodsTotalMoney + Double.parseDouble(payments.get(i).getBackamount());
                }
                mEt_returnMoney.setText(String.valueOf(goodsTotalMoney));
            } else {
                // With no payments, the return field shows "0" and the goods text is cleared.
                mEt_returnMoney.setText("0");
                mTv_goods.setText("");// 商品列表
            }
            mTv_totalMoney.setText(detail.getAmountmoney());// 应收总额
            mTv_favorable.setText(detail.getDiscount());// 优惠情况
            if (!TextUtils.isEmpty(detail.getHopetime())) {
                mTv_remitTime.setText(detail.getHopetime().split(" ")[0]);// 打款时间
            }
            mTv_overdueTime.setText(detail.getUpday());// 逾期时间
            mTv_appoverPerson.setText(detail.getResperson());// 审批人
            double receivedAmount = 0.0;
            // An empty or null received amount counts as 0.
            if (!TextUtils.isEmpty(detail.getAmountreived())) {
                receivedAmount = Double.parseDouble(detail.getAmountreived());
            }
            // The received total is the detail's own received amount plus the payment sum. For
            // example, "100" plus 80.5 gives 180.5. A whole result displays with ".0", such as
            // "100.0".
            receivedAmount = receivedAmount + goodsTotalMoney;
            mTv_received.setText(String.valueOf(receivedAmount));// 已收金额（含所有回款）
        }
    }

    // 网络请求，获取回款详情
    private void getGetPayment() {
        // The query string carries the order id and the login token.
        String netUrl = "http://203.0.113.10:8080/attendance/payment/getPayments?orderId=" + orderId + "&loginCode=" + ReturnUtil.getToken(this);
        OkGoBase.getNetInfo(this, netUrl, new StringCallback() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                Log.i("result", "---getPayment---" + result);
                // ReturnUtil.isOk inspects the response body and calls either onSuccess with a
                // string to parse or onFailure with an error text.
                ReturnUtil.isOk(ReturnMoneyDetailActivity.this, result, new ReturnUtil.IsOkCallBack() {
                    @Override
                    public void onSuccess(String str) {
                        // The progress indicator is dismissed whether or not parsing produced an
                        // object.
                        ReturnMoneyDetailParse parse = ReturnUtil.gsonFromJson(str, ReturnMoneyDetailParse.class);
                        dismissProgress();
                        if (parse != null) {
                            setView(parse.getBody());
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        dismissProgress();
                        showToast(error);
                    }
                });
            }

            @Override
            public void onError(Call call, Response response, Exception ex) {
                // Network or HTTP errors dismiss the progress indicator and toast the exception
                // message.
                super.onError(call, response, ex);
                dismissProgress();
                showToast(ex.getMessage());
            }
        });
    }
}
