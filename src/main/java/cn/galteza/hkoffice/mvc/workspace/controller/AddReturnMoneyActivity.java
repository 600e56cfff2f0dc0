/*
 * Shows an order's payment details received through the intent and lets the user submit a new
 * payment amount for that order. getContentViewLayoutId supplies a detail layout, and init, run
 * from onCreateViewAfter, retitles it for entry and turns the right navigation button into the
 * submit action. onReceiveRequestIntent stores the parcelable "detail" in mDetail and fills the
 * text views from it. postReturnMoney sends mDetail's id with the typed amount and the login
 * token, then closes the screen once the response is accepted.
 */
package cn.galteza.hkoffice.mvc.workspace.controller;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import cn.galteza.hkoffice.R;
import cn.galteza.hkoffice.base.BaseActivity;
import cn.galteza.hkoffice.base.OkGoBase;
import cn.galteza.hkoffice.mvc.workspace.model.ReturnMoney;
import cn.galteza.hkoffice.mvc.workspace.model.ReturnMoneyDetail;
import cn.galteza.hkoffice.util.ReturnUtil;

import com.lzy.okgo.callback.StringCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class AddReturnMoneyActivity extends BaseActivity {

    @Bind(R.id.tv_return_money_client_name)
    TextView mTv_clientName;
    @Bind(R.id.tv_return_money_order_number)
    TextView mTv_orderNumber;
    @Bind(R.id.tv_return_money_delivery_time)
    TextView mTv_deliveryTime;
    @Bind(R.id.tv_return_money_order_time)
    TextView mTv_orderTime;
    @Bind(R.id.tv_return_money_order_person)
    TextView mTv_orderPerson;
    @Bind(R.id.tv_return_money_goods_list)
    TextView mTv_goods;
    @Bind(R.id.tv_return_money_total)
    TextView mTv_totalMoney;
    @Bind(R.id.tv_return_money_favorable)
    TextView mTv_favorable;
    @Bind(R.id.tv_return_money_received)
    TextView mTv_received;
    @Bind(R.id.tv_return_money_remit_time)
    TextView mTv_remitTime;
    @Bind(R.id.tv_return_money_overdue_time)
    TextView mTv_overdueTime;
    @Bind(R.id.tv_return_money_approve_person)
    TextView mTv_appoverPerson;
    @Bind(R.id.et_return_money)
    EditText mEt_returnMoney;
    @Bind(R.id.tv_return_money_title)
    TextView mTv_returnMoneyTitle;

    /**
     * Filled only in onReceiveRequestIntent; postReturnMoney reads its id as the order the payment
     * belongs to.
     */
    private ReturnMoneyDetail mDetail;

    @Override
    protected int getContentViewLayoutId() {
        // The same payment-detail layout is reused here; init relabels its title and edit field so
        // it serves for adding a payment.
        return R.layout.activity_returned_money_detail;
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        init();
    }

    private void init() {
        setNavigationCenter("新增回款");
        // Clearing the text makes the field start empty, so the hint set next is what the user
        // sees.
        mEt_returnMoney.setText("");
        mEt_returnMoney.setHint("请输入回款金额");
        mTv_returnMoneyTitle.setText("回款金额");
        // The typed text is handed over unchanged as a string; no number parsing or range check
        // happens before it is sent.
        setNavigationRight("提交", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //提交
                postReturnMoney(mEt_returnMoney.getText().toString());
            }
        });
    }

    @Override
    protected void onReceiveRequestIntent(Intent intent) {
        super.onReceiveRequestIntent(intent);
        Bundle bundle = intent.getExtras();
        // With no extras, mDetail stays null and the views keep whatever text the layout gives
        // them.
        if (bundle != null) {
            // The key must match the one the launching screen used when it put the detail into the
            // bundle.
            mDetail = bundle.getParcelable("detail");
            setView(mDetail);
        }
    }

    private void setView(ReturnMoneyDetail detail) {
        // A null detail leaves every view as it was.
        if (detail != null) {
            mTv_clientName.setText(detail.getCustomerName());
            mTv_orderNumber.setText(detail.getOrderNum());
            mTv_deliveryTime.setText(detail.getReivedtime());
            mTv_orderTime.setText(detail.getOrdertime());
            mTv_orderPerson.setText(detail.getUserName());

            // Only the first payment's back amount is shown: for payments [a, b] the view shows
            // a's value, and a null or empty list gives empty text.
            if (detail.getPayments() != null && detail.getPayments().size() > 0) {
                List<ReturnMoney> list = detail.getPayments();
                mTv_goods.setText(list.get(0).getBackamount());
            } else {
                mTv_goods.setText("");
            }

            mTv_totalMoney.setText(detail.getAmountmoney());
            mTv_favorable.setText(detail.getDiscount());//折扣
            mTv_received.setText(detail.getAmountreived());//已回款
            mTv_remitTime.setText(detail.getHopetime());
            mTv_overdueTime.setText(detail.getUpday());//逾期时间
            mTv_appoverPerson.setText(detail.getResperson());

        }
    }

    /**
     * 提交回款
     */
    private void postReturnMoney(String returnMoney) {
        // An empty entry does nothing at all: no request, no progress indicator and no message.
        if (!TextUtils.isEmpty(returnMoney)) {
            showProgress();
            // Form fields sent: orderId from the received detail, backamount as the raw typed
            // string, and loginCode from ReturnUtil.getToken.
            Map<String, String> map = new HashMap<>();
            map.put("orderId", mDetail.getId());
            map.put("backamount", returnMoney);
            map.put("loginCode", ReturnUtil.getToken(this));

            OkGoBase.postNetInfo(this, "http://203.0.113.10:8080/attendance/payment/add", map, new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    // The HTTP call succeeded here; ReturnUtil.isOk inspects the response body and
                    // routes to onSuccess or onFailure with a message.
                    ReturnUtil.isOk(AddReturnMoneyActivity.this, s, new ReturnUtil.IsOkCallBack() {
                        @Override
                        public void onSuccess(String s) {
                            // After the toast the activity closes, so the user returns to the
                            // previous screen.
                            showToast("提交成功");
                            finish();
                            dismissProgress();
                        }

                        @Override
                        public void onFailure(String s) {
                            // The message from ReturnUtil is shown and the activity stays open,
                            // leaving the typed amount in place for another try.
                            showToast(s);
                            dismissProgress();
                        }
                    });
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    // Transport or HTTP errors end here: the exception message is shown, progress
                    // is hidden and the screen stays open.
                    super.onError(call, response, e);
                    showToast(e.getMessage());
                    dismissProgress();
                }
            });
        }
    }
}
