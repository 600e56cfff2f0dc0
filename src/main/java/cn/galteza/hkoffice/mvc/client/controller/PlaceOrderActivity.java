/*
 * Order-entry screen that gathers goods lines one at a time and then submits them as a single
 * order for the client it was opened with. Goods and gift are picked on a search screen and the
 * approver on an organization chart; their ids come back through onActivityResult into goodsId,
 * mGiftId and approveId. Each change to a quantity field recomputes the total and asks the server
 * whether stock is enough, clearing the field when it is not. Adding a line appends an Order to
 * both the list fragment and orderList. Submitting first posts the order header, then posts every
 * buffered line against the returned order id, and finishes the screen once postSize reaches the
 * number of lines.
 */
package cn.galteza.hkoffice.mvc.client.controller;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.galteza.hkoffice.R;
import cn.galteza.hkoffice.SeekActivity;
import cn.galteza.hkoffice.base.BaseActivity;
import cn.galteza.hkoffice.base.OkGoBase;
import cn.galteza.hkoffice.mvc.client.model.Goods;
import cn.galteza.hkoffice.mvc.client.model.GoodsParse;
import cn.galteza.hkoffice.mvc.client.model.Order;
import cn.galteza.hkoffice.mvc.client.model.OrderParse;
import cn.galteza.hkoffice.mvc.client.view.ChooseUnitPopupwindow;
import cn.galteza.hkoffice.mvc.client.view.GoodsListSearchListView;
import cn.galteza.hkoffice.mvc.mianpage.controller.OrganizationChartActivity;
import cn.galteza.hkoffice.mvc.reportforms.model.Client;
import cn.galteza.hkoffice.util.DateUtil;
import cn.galteza.hkoffice.util.ReturnUtil;
import cn.galteza.hkoffice.util.ViewUtil;

import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The activity is itself the TextWatcher for the quantity field, so afterTextChanged below runs on
 * every quantity edit.
 */
public class PlaceOrderActivity extends BaseActivity implements TextWatcher {

    @Bind(R.id.lin_place_order_form)
    LinearLayout lin_form;
    @Bind(R.id.tv_place_order_unit)
    TextView mTv_chooseUnit;
    @Bind(R.id.lin_place_order_choose_unit)
    LinearLayout mLin_unit;
    @Bind(R.id.tv_place_an_order_clientName)
    TextView mTv_clientName;
    @Bind(R.id.et_place_an_order_goodsName)
    EditText mEt_goodsName;
    @Bind(R.id.et_place_order_num)
    EditText mEt_number;
    @Bind(R.id.tv_place_an_order_price)
    TextView mTv_price;
    @Bind(R.id.tv_place_an_order_money)
    TextView mTv_totalPrice;

    @Bind(R.id.et_place_an_order_giftName)
    EditText mEt_giftName;
    @Bind(R.id.et_place_an_order_giftNum)
    EditText mEt_giftNum;
    @Bind(R.id.et_place_an_order_amountReceived)
    EditText mEt_amount;
    @Bind(R.id.tv_place_an_order_approver)
    TextView mTv_approver;
    @Bind(R.id.tv_place_an_order_receiverTime)
    TextView mTv_receiverTime;
    /**
     * The fragment only displays the added lines; submission reads orderList, which getOrder fills
     * in the same order.
     */
    PlaceOrderListFragment mFragment;
    ChooseUnitPopupwindow mUnitsPopu;
    private DatePickerDialog mDatePicker;
    private Calendar mCalendar;
    private int mTouchEtId;
    private GoodsListSearchListView mGoodsSearchView;
    private Client mClient;
    /**
     * Set only from the approver picker's result; addOrder refuses to submit while it is empty.
     */
    private String approveId;
    /**
     * Set only by setGoodsPriceAndUnit; the stock check in isEnough refuses to run while it is
     * empty.
     */
    private String goodsId;//商品Id
    private String mGiftId;//赠品Id

    /**
     * Gets one Order per getOrder call, and postOrder sends every entry in it.
     */
    private List<Order> orderList;
    /**
     * Counts the addProduct requests the server confirmed; addOrder resets it to zero before each
     * submission.
     */
    private int postSize;


    /**
     * Dispatches by view id to the same ids the ViewBinder wires. The goods-name branch is empty
     * because the search screen is opened from the touch listener set in init.
     */
    @OnClick({R.id.lin_place_order_choose_unit, R.id.tv_place_order_add_again, R.id.tv_place_an_order_receiverTime, R.id.tv_place_order_choose_approver, R.id.et_place_an_order_goodsName})
    public void onClick(View v) {
        if (R.id.lin_place_order_choose_unit == v.getId()) {
            showUnitPopu();
        } else if (R.id.tv_place_order_add_again == v.getId()) {//再来一单表格
            showFormList();
        } else if (R.id.tv_place_an_order_receiverTime == v.getId()) {//收货时间
            showDatePicker();
        } else if (R.id.tv_place_order_choose_approver == v.getId()) {
            toChoosePerson();
        } else if (R.id.et_place_an_order_goodsName == v.getId()) {//商品名称
        }
    }

    /**
     * These three codes tell onActivityResult whether the returning screen was the approver
     * picker, the goods search or the gift search.
     */
    private final int REQUEST_CODE = 0x2201;
    private final int REQUEST_CODE_GOODS = 0x2202;
    private final int REQUEST_CODE_GIFT = 0x2203;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_place_an_order;
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        initTitle();
        init();
    }

    @Override
    protected void onReceiveRequestIntent(Intent intent) {
        super.onReceiveRequestIntent(intent);
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            mClient = bundle.getParcelable("client");
            mTv_clientName.setText(mClient.getName());
        }
    }

    private void initTitle() {
        setNavigationCenter("下订单");
        // Passes whatever approver is chosen at tap time; addOrder does its own checks.
        setNavigationRight("提交", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addOrder(approveId);
            }
        });
    }

    private void init() {
        mEt_number.addTextChangedListener(this);

        mFragment = new PlaceOrderListFragment();
        orderList = new ArrayList<>();
        // commitAllowingStateLoss commits even after the activity state has been saved, instead of
        // throwing.
        getSupportFragmentManager().beginTransaction().replace(R.id.lin_listFragment, mFragment).commitAllowingStateLoss();
        // Defaults to today in yyyy-MM-dd, the same pattern showDatePicker parses back.
        mTv_receiverTime.setText(DateUtil.getThisTime("yyyy-MM-dd"));
        mEt_goodsName.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Opens the goods search when the finger lifts; returning false lets the EditText
                // still take focus and handle the touch normally.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("pageCode", SeekActivity.PAGE_CODE_OF_GOODS_SEARCH);
                    SeekActivity.openActivity(PlaceOrderActivity.this, SeekActivity.class, REQUEST_CODE_GOODS, bundle);
                }
                return false;
            }
        });

        mEt_giftName.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {

                }
                return false;
            }
        });

        // The gift search opens when the gift field gains focus; its result comes back under
        // REQUEST_CODE_GIFT and sets mGiftId.
        mEt_giftName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("pageCode", SeekActivity.PAGE_CODE_OF_GOODS_SEARCH);
                    SeekActivity.openActivity(PlaceOrderActivity.this, SeekActivity.class, REQUEST_CODE_GIFT, bundle);
                }
            }
        });

        mEt_giftNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Checks stock against the chosen gift's id. A text that does not parse as an int,
                // such as one past Integer.MAX_VALUE, shows the shortage toast and empties the
                // field.
                if (!TextUtils.isEmpty(mEt_giftNum.getText().toString()))
                    try {
                        isEnough(mGiftId, Integer.valueOf(mEt_giftNum.getText().toString()), mEt_giftNum);
                    } catch (NumberFormatException e) {
                        showToast("商品数量不足");
                        mEt_giftNum.setText("");
                    }
            }
        });
    }

    /**
     * Shows the name with the store suffix appended, and getOrder splits on that same separator to
     * recover the bare name, so the two strings must match. Example: name "Pen" and store "A"
     * display as "Pen  （仓库：A)" and split back to "Pen". The total is recomputed with any quantity
     * already entered.
     */
    private void setGoodsPriceAndUnit(Goods g) {
        if (g != null) {
            mEt_goodsName.setText(g.getSinglename() + "  （仓库：" + g.getStoreName() + ")");
            mTv_price.setText(g.getUnitprice());
            mTv_chooseUnit.setText(g.getSpec());
            goodsId = g.getId();
            calculateTotal();
        }
    }


    private void initDatePicker() {
        // The calendar starts at now, so the picker opens on today's date unless showDatePicker
        // moves it.
        mCalendar = Calendar.getInstance();
        mDatePicker = new DatePickerDialog(this, DatePickerDialog.THEME_HOLO_LIGHT, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                // Calendar months count from 0, hence the +1 below; a date in March arrives as
                // month 2 and is written as month 3.
                mCalendar.set(year, month, day);
                mTv_receiverTime.setText(mCalendar.get(Calendar.YEAR) + "-"
                        + DateUtil.changeDay(mCalendar.get(Calendar.MONTH) + 1) + "-"
                        + DateUtil.changeDay(mCalendar.get(Calendar.DAY_OF_MONTH)));
            }
        }, mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH), mCalendar.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Built lazily on first use. Before each show, the picker moves to the date in the field if it
     * parses, so reopening starts at the last chosen date.
     */
    private void showDatePicker() {
        if (mDatePicker == null) {
            initDatePicker();
        }
        Calendar c = DateUtil.getCalander(mTv_receiverTime.getText().toString(), "yyyy-MM-dd");
        if (c != null) mDatePicker.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        mDatePicker.show();
    }

    private void showFormList() {
        // With a required field empty this only shows a toast; otherwise the line goes to the
        // fragment and orderList, and the line inputs are cleared for the next one.
        if (isOk(false)) {
            mFragment.addOrder(getOrder());
            initView();
        }
    }

    /**
     * Parses quantity and price directly, so callers run it only after isOk has confirmed both are
     * non-empty. It also appends the order to orderList, so each call adds exactly one line to the
     * submission.
     */
    private Order getOrder() {
        Order order = new Order();
        order.setName(mEt_goodsName.getText().toString().split("  （仓库：")[0]);
        order.setNum(Integer.parseInt(mEt_number.getText().toString()));
        order.setPrice(Double.parseDouble(mTv_price.getText().toString()));
        order.setTotalPrice(Double.parseDouble(mTv_totalPrice.getText().toString()));
        order.setUnit(mTv_chooseUnit.getText().toString());
        // The gift id is stored only together with a gift name; the gift number is read on its own
        // and stays unset when its field is empty.
        if (!TextUtils.isEmpty(mEt_giftName.getText().toString())) {
            order.setGiftName(mEt_giftName.getText().toString().split("  （仓库：")[0]);//赠品名称
            order.setGiftId(mGiftId);//赠品Id
        }
        if (!TextUtils.isEmpty(mEt_giftNum.getText().toString()))
            order.setGiftNum(Integer.parseInt(mEt_giftNum.getText().toString()));//赠品数量
        order.setId(goodsId);//商品库存Id
        orderList.add(order);
        return order;
    }

    /**
     * Requires client, goods name, quantity, unit and price; gift, received amount and approver
     * are not checked here. Passing true suppresses the toast, which postOrder uses to skip an
     * incomplete leftover form without a message.
     */
    private boolean isOk(boolean isOver) {
        boolean ok = false;
        if (!TextUtils.isEmpty(
                mTv_clientName.getText().toString()) && !TextUtils.isEmpty(mEt_goodsName.getText().toString())
                && !TextUtils.isEmpty(mEt_number.getText().toString()) && !TextUtils.isEmpty(mTv_chooseUnit.getText().toString())
                && !TextUtils.isEmpty(mTv_price.getText().toString()))
            ok = true;
        else {
            if (!isOver)
                showToast("资料不全");
        }
        return ok;
    }

    /**
     * Clears only the per-line inputs; client, received amount, approver and date carry over to
     * the next line. Emptying the quantity fires afterTextChanged, which then neither recomputes
     * the total nor checks stock.
     */
    private void initView() {
        mEt_goodsName.setText(null);
        mEt_number.setText(null);
        mTv_chooseUnit.setText(null);
        mTv_price.setText(null);
        mTv_totalPrice.setText(null);
        mEt_giftName.setText(null);
        mEt_giftNum.setText(null);
    }

    private void refreshForms() {
        if (mFragment != null) {
            mFragment.forceRefresh();
        }
    }

    private void showUnitPopu() {
        // The popup and its unit list are built once; the item listener picks the unit by its
        // position in that same list.
        if (mUnitsPopu == null) {
            final List<String> list = new ArrayList<>();
            list.add("件");
            list.add("个");
            list.add("箱");
            list.add("套");
            list.add("块");
            list.add("封");
            list.add("扎");
            mUnitsPopu = new ChooseUnitPopupwindow(this, list, new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    mTv_chooseUnit.setText(list.get(position));
                }
            });
            mUnitsPopu.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    ViewUtil.backgroundAlpha(1.0f, PlaceOrderActivity.this);
                }
            });
            // -1 selects PopupWindow's default animation.
            mUnitsPopu.setAnimationStyle(-1);
        }
        mUnitsPopu.showAsDropDown(mTv_chooseUnit);
        // The screen is dimmed to half opacity while the popup shows, and the dismiss listener
        // restores full opacity.
        ViewUtil.backgroundAlpha(0.5f, this);//设置屏幕透明度
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The total is recomputed on every edit, including deletions; the stock query runs only
        // when text remains.
        calculateTotal();
        if (!TextUtils.isEmpty(mEt_number.getText().toString()))
            try {
                isEnough(goodsId, Integer.valueOf(mEt_number.getText().toString()), mEt_number);
            } catch (NumberFormatException e) {
                showToast("商品数量不足");
                mEt_number.setText("");
            }
    }

    /**
     * 判断是否够
     */
    private void isEnough(String id, int num, final EditText numberView) {// 清空所查的数量（赠品的检查原先清空商品数量）
        // Without a selected item the field is cleared, which fires its watcher again with empty
        // text and stops there. Otherwise the quantity, id and login token go out as query
        // parameters. The reply is read asynchronously, and numberView is captured so the reply
        // clears the same field it checked. A body reporting isEnough 0 means short stock.
        if (TextUtils.isEmpty(id)) {
            showToast("请先选择商品");
            numberView.setText("");
        } else {
            OkGoBase.getNetInfo(this, "http://203.0.113.1:8080/attendance/stock/stockIsEnough" + "?number=" + String.valueOf(num) + "&id=" + id + "&loginCode=" + ReturnUtil.getToken(this), new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    ReturnUtil.isOk(PlaceOrderActivity.this, s, new ReturnUtil.IsOkCallBack() {
                        @Override
                        public void onSuccess(String json) {
                            GoodsParse goodsParse = ReturnUtil.gsonFromJson(json, GoodsParse.class);
                            if (goodsParse != null && goodsParse.getBody().getIsEnough() == 0) {
                                showToast("商品数量不足");
                                numberView.setText("");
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

    private void calculateTotal() {
        // Runs only when both quantity and price are non-empty and otherwise leaves the old total.
        // Example: 3 × 2.5 gives 7.5, formatted by ViewUtil.changTwo. Any parse failure blanks the
        // total.
        if (!TextUtils.isEmpty(mEt_number.getText().toString()) && !TextUtils.isEmpty(mTv_price.getText().toString())) {
            try {
                int num = Integer.parseInt(mEt_number.getText().toString());
                double price = Double.parseDouble(mTv_price.getText().toString());
                double total = num * price;
                mTv_totalPrice.setText(ViewUtil.changTwo(total));
            } catch (NumberFormatException e) {
                mTv_totalPrice.setText("");
            }
        }
    }

    private void toChoosePerson() {
        Bundle bundle = new Bundle();
        // The picker opens at the logged-in user's first department and returns the chosen
        // person's id and name under REQUEST_CODE.
        bundle.putInt("pageCode", 1537);
        bundle.putString("title", "组织架构");
        bundle.putString("id", ReturnUtil.getUserInfo(this).getFirstDeptId());
        OrganizationChartActivity.openActivity(this, OrganizationChartActivity.class, REQUEST_CODE, bundle);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each request code is checked separately, and results that are not RESULT_OK, such as a
        // cancelled picker, are ignored.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE) {
            approveId = data.getStringExtra("id");
            mTv_approver.setText(data.getStringExtra("name"));
        }
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_GOODS) {
            Goods g = data.getParcelableExtra("goods");
            setGoodsPriceAndUnit(g);
        }
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_GIFT) {
            Goods g = data.getParcelableExtra("goods");
            mEt_giftName.setText(g.getSinglename() + "  （仓库：" + g.getStoreName() + ")");
            mGiftId = g.getId();
        }
    }

    private void postOrder(String orderId) {
        // An empty order id from the server ends the submission here and only hides the progress.
        if (TextUtils.isEmpty(orderId)) {
            dismissProgress();
            return;
        }
        // A complete form still on screen is folded into the list before sending; an incomplete
        // one is skipped without a toast.
        if (isOk(true)) {
            mFragment.addOrder(getOrder());
            initView();
        }
        Log.i("result", "---postOrder---" + orderList.size());
        // One addProduct request goes out per buffered line. All requests are sent at once and
        // their replies may arrive in any order.
        int size = orderList.size();
        for (int i = 0; i < size; i++) {
            addProduct(orderId, orderList.get(i));
        }
    }

    private void addProduct(String orderId, final Order order) {
        if (order != null) {
            // Numbers are sent as text by string concatenation, so a price of 2.5 becomes "2.5".
            // The order id ties each line to the header created in addOrder.
            Map<String, String> map = new HashMap<>();
            map.put("orderId", orderId);
            map.put("singleproduct", order.getName());
            map.put("number", order.getNum() + "");
            map.put("unitprice", order.getPrice() + "");
            map.put("totalprice", order.getTotalPrice() + "");
            map.put("unit", order.getUnit());
            map.put("stockId", order.getId());
            map.put("loginCode", ReturnUtil.getToken(this));

            // Gift fields are sent only when present, and the gift number only when it is
            // positive.
            if (!TextUtils.isEmpty(order.getGiftId()))
                map.put("sendStockId", order.getGiftId());
            if (!TextUtils.isEmpty(order.getGiftName()))
                map.put("sendproduct", order.getGiftName());
            if (order.getGiftNum() > 0)
                map.put("sendnum", order.getGiftNum() + "");
            Log.i("result", "---addProduct---");
            OkGoBase.postNetInfo(this, "http://203.0.113.1:8080/attendance/order/addProduct", map, new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    Log.i("result", "---post--->" + s);
                    ReturnUtil.isOk(PlaceOrderActivity.this, s, new ReturnUtil.IsOkCallBack() {
                        @Override
                        public void onSuccess(String json) {
                            // Only confirmed lines count, and the screen closes when the count
                            // equals orderList's size. A failed line hides the progress and leaves
                            // the screen open.
                            postSize++;
                            if (postSize == orderList.size()) {
                                showToast("提交成功");
                                dismissProgress();
                                finish();
                            }
                        }

                        @Override
                        public void onFailure(String msg) {
                            showToast(msg);
                            dismissProgress();
                        }
                    });
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    showToast(e.getMessage());
                    dismissProgress();
                }
            });
        }
    }

    /**
     * 添加订单
     */
    private void addOrder(String approverId) {
        // Checks run in this order: approver, received amount, then at least one buffered line or
        // a complete form on screen. Each failure shows its own toast except an incomplete form,
        // whose toast comes from isOk.
        if (TextUtils.isEmpty(approverId)) {
            showToast("请选择审批人");
            return;
        }
        if (TextUtils.isEmpty(mEt_amount.getText().toString())) {
            showToast("请输入已收金额");
            return;
        }
        if (orderList.isEmpty() && !isOk(false)) {
            return;
        }
        // Progress stays visible until a failure path or the final confirmed line hides it.
        showProgress();
        // Reset here so that a repeated submission counts its confirmations from zero.
        postSize = 0;
        Map<String, String> map = new HashMap<>();
        map.put("userId", ReturnUtil.getUserInfo(this).getId());
        map.put("customerId", mClient.getId());
        map.put("amountreived", mEt_amount.getText().toString());
        map.put("reivedtime", mTv_receiverTime.getText().toString());
        map.put("approveUserId", approverId);
        map.put("loginCode", ReturnUtil.getToken(this));
        // The header must be created first, because each line needs the order id returned in this
        // reply.
        OkGoBase.postNetInfo(this, "http://203.0.113.1:8080/attendance/order/add", map, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Log.i("result", "---addOrder---" + s);
                ReturnUtil.isOk(PlaceOrderActivity.this, s, new ReturnUtil.IsOkCallBack() {
                    @Override
                    public void onSuccess(String json) {
                        // A reply that parses to no OrderParse hides the progress and sends no
                        // lines.
                        OrderParse orderParse = ReturnUtil.gsonFromJson(json, OrderParse.class);
                        Log.i("result", "---order---" + orderParse);
                        if (orderParse != null) {
                            postOrder(orderParse.getBody().getId());
                        } else {
                            dismissProgress();
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        dismissProgress();
                    }
                });
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                dismissProgress();
            }
        });
    }


}
