/*
 * Shows one order fetched from the server by the id passed in the intent. When the intent arrives,
 * the id is stored and the order is requested. A successful response is parsed into an Order whose
 * header fields fill the text views. Its product list is turned into row objects for the embedded
 * PlaceOrderListFragment and summed into the total amount. The last loaded order is kept so the
 * optional "reorder" button can open PlaceOrderActivity for the same customer.
 */
package cn.galteza.hkoffice.mvc.workspace.controller;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import cn.galteza.hkoffice.R;
import cn.galteza.hkoffice.base.BaseActivity;
import cn.galteza.hkoffice.base.OkGoBase;
import cn.galteza.hkoffice.mvc.client.controller.PlaceOrderActivity;
import cn.galteza.hkoffice.mvc.client.controller.PlaceOrderListFragment;
import cn.galteza.hkoffice.mvc.client.model.Goods;
import cn.galteza.hkoffice.mvc.client.model.Order;
import cn.galteza.hkoffice.mvc.client.model.OrderParse;
import cn.galteza.hkoffice.mvc.reportforms.model.Client;
import cn.galteza.hkoffice.util.ReturnUtil;

import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class OrderDetailActivity extends BaseActivity {
    /**
     * Order id from the intent extras. If it is null or empty, getOrderInfo sends no request and
     * the screen stays blank.
     */
    String id;

    @Bind(R.id.tv_order_detail_client_name)
    TextView mTv_clientName;
    @Bind(R.id.tv_order_detail_number)
    TextView mTv_orderNumber;
    @Bind(R.id.tv_order_detail_order_time)
    TextView mTv_orderTime;
    @Bind(R.id.tv_order_detail_person)
    TextView mTv_orderPer;
    @Bind(R.id.tv_order_detail_all_money)
    TextView mTv_orderAllMoney;
    @Bind(R.id.tv_order_money_received)
    TextView mTv_moneyReceived;
    @Bind(R.id.tv_order_detail_received_time)
    TextView mTv_recivedTime;
    @Bind(R.id.tv_order_detail_approve)
    TextView mTv_approve;
    @Bind(R.id.tv_order_detail_goods_num)
    TextView mTv_goodsNum;

    /**
     * The embedded product-row list. tranceList calls refresh on it, so addFragment must have set
     * it before a response is handled.
     */
    private PlaceOrderListFragment mFragment;
    /**
     * Set only once an order has loaded. Until then the reorder button does nothing.
     */
    private Order mOrder;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        init();
    }

    @Override
    protected void onReceiveRequestIntent(Intent intent) {
        super.onReceiveRequestIntent(intent);
        Bundle extras = intent.getExtras();
        if (null != extras) {
            id = extras.getString("id");
        }
        // The request starts even without extras; getOrderInfo itself skips it when id is empty.
        getOrderInfo();
    }

    private void init() {
        setNavigationCenter("订单详情");
        // The reorder button is added only when ReturnUtil.hasJurisdiction accepts the code "32"
        // for this user.
        if (ReturnUtil.hasJurisdiction(this, "32")) {
            setNavigationRight("再来一单", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != mOrder) {
                        // Only the customer's id and name are carried over; PlaceOrderActivity
                        // receives them as a Parcelable under the "client" key.
                        Client client = new Client();
                        client.setId(mOrder.getCustomerId());
                        client.setName(mOrder.getCustomerName());
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("client", client);
                        PlaceOrderActivity.openActivity(OrderDetailActivity.this, PlaceOrderActivity.class, bundle);
                    }

                }
            });
        }
        addFragment();
    }

    private void addFragment() {
        // First reuses a fragment already attached to R.id.lin_listFragment, for example after the
        // activity is recreated. Only if none is found is a new one created and added, so the
        // container never gets a second copy.
        if (null == mFragment) {
            mFragment = (PlaceOrderListFragment) getSupportFragmentManager().findFragmentById(R.id.lin_listFragment);
        }
        if (null == mFragment) {
            mFragment = new PlaceOrderListFragment();
            // commitAllowingStateLoss lets the add go through even if the activity's state has
            // already been saved.
            getSupportFragmentManager().beginTransaction().add(R.id.lin_listFragment, mFragment).
                    commitAllowingStateLoss();
        }
    }

    private void setViewInfo(Order order) {
        if (null != order) {
            mOrder=order;
            mTv_orderNumber.setText(order.getOrderNum());
            mTv_moneyReceived.setText(order.getAmountreived());
            // Keeps only the text before the first space. For "A B", "A" is shown; text with no
            // space is shown whole.
            mTv_recivedTime.setText(order.getReivedtime().split(" ")[0]);
            mTv_clientName.setText(order.getCustomerName());
            mTv_orderPer.setText(order.getUserName());
            mTv_orderTime.setText(order.getGmtCreate());
            mTv_approve.setText(order.getApproveUserName());
            tranceList(order.getProducts());
        }
    }

    /**
     * Turns each Goods entry into an Order row for the list fragment, copying name, count, prices
     * and gift fields. Both price strings must parse as doubles. The total is the sum of the
     * totalprice values. For example, "12.5" and "7.5" give 20.0, shown as "20.0". The count line
     * shows list.size(), so three products read "共3种". A null list leaves every field untouched.
     */
    private void tranceList(List<Goods> list) {
        if (null != list) {
            List<Order> orders = new ArrayList<>();
            double allMoney = 0;
            for (int i = 0; i < list.size(); i++) {
                Goods goods = list.get(i);
                Order order = new Order();
                order.setName(goods.getSingleproduct());
                order.setNum(goods.getNumber());
                order.setPrice(Double.parseDouble(goods.getUnitprice()));
                order.setTotalPrice(Double.parseDouble(goods.getTotalprice()));
                order.setGiftName(goods.getSendproduct());
                order.setGiftNum(goods.getSendnum());
                orders.add(order);
                allMoney = allMoney + Double.parseDouble(goods.getTotalprice());
            }
            mTv_goodsNum.setText("共" + list.size() + "种");
            mFragment.refresh(orders);
            mTv_orderAllMoney.setText(allMoney + "");
        }
    }

    private void getOrderInfo() {
        // The progress indicator is shown only when a request is really sent. Each of the three
        // callback paths below dismisses it, including a successful response that fails to parse.
        if (!TextUtils.isEmpty(id)) {
            showProgress();
            String url = "http://203.0.113.1:8080/attendance/order/get?id=" + id + "&loginCode=" + ReturnUtil.getToken(this);
            OkGoBase.getNetInfo(this, url, new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    Log.i("result", "---order---" + s);
                    ReturnUtil.isOk(OrderDetailActivity.this, s, new ReturnUtil.IsOkCallBack() {
                        @Override
                        public void onSuccess(String s) {
                            // The inner s is the response text that ReturnUtil.isOk passes on,
                            // which is then parsed with Gson into OrderParse.
                            OrderParse orderParse = ReturnUtil.gsonFromJson(s, OrderParse.class);
                            if (null != orderParse) {
                                setViewInfo(orderParse.getBody());
                            }
                            dismissProgress();
                        }

                        @Override
                        public void onFailure(String s) {
                            showToast(s);
                            dismissProgress();
                        }
                    });

                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    dismissProgress();
                    showToast("网络请求失败");
                }
            });
        }
    }
}
