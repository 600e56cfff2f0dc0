/*
 * Collects the details of a new stock item, checks them, and posts them as a form map to a remote
 * add-stock endpoint, closing the screen on success. The warehouse is picked by opening a
 * warehouse list screen for a result, and the production date comes from a date dialog built on
 * first use; the other values are typed into text fields. Two text watchers keep the form
 * consistent as the user types. One recomputes the total money from quantity times unit price, and
 * the other clears the lower limit when it is not below the upper limit. The view fields must
 * already be bound when init runs, since init registers the watchers on them.
 */
package cn.galteza.hkoffice.mvc.workspace.controller;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.galteza.hkoffice.R;
import cn.galteza.hkoffice.base.BaseActivity;
import cn.galteza.hkoffice.base.OkGoBase;
import cn.galteza.hkoffice.mvc.client.model.Store;
import cn.galteza.hkoffice.mvc.client.model.StorePares;
import cn.galteza.hkoffice.mvc.client.view.ChooseUnitPopupwindow;
import cn.galteza.hkoffice.mvc.mycenter.model.User;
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

public class AddGoodsActivity extends BaseActivity implements TextWatcher {
    @Bind(R.id.tv_add_goods_warehouse_name)
    TextView mTv_warehouseName;
    @Bind(R.id.et_add_goods_name)
    EditText mEt_goodsName;
    @Bind(R.id.et_add_goods_num)
    EditText mEt_goodsNum;
    @Bind(R.id.et_add_goods_unit_price)
    EditText mEt_goodsUnitPrice;
    @Bind(R.id.et_add_goods_sale_price)
    EditText mEt_salePrice;
    @Bind(R.id.tv_add_goods_date)
    TextView mTv_date;
    @Bind(R.id.rel_add_goods_date)
    RelativeLayout mRel_date;
    @Bind(R.id.et_add_goods_expiration_date)
    EditText mEt_expirationDate;
    @Bind(R.id.et_add_goods_unit)
    EditText mEt_goodsUnit;
    @Bind(R.id.et_add_goods_upLine)
    EditText mEt_upLine;
    @Bind(R.id.et_add_goods_downLine)
    EditText mEt_downLine;
    @Bind(R.id.tv_add_goods_total_money)
    TextView mTv_totalMoney;
    @Bind(R.id.rel_add_goods_warehouseName)
    RelativeLayout mRel_warehouse;

    private ChooseUnitPopupwindow mWarehousePopu;
    private DatePickerDialog mDatePicker;
    private Calendar mCalendar;
    @Bind(R.id.et_add_goods_insouce)
    EditText mEt_insouce;
    private User mUser;
    /**
     * Warehouse chosen for the item. It is set from the returned result or from the drop-down
     * list, and isOk requires it to be non-null before posting.
     */
    private Store mChooseStore;
    /**
     * Filled only by getStores and read by showStorePopu, which returns without showing anything
     * while it is still null.
     */
    private List<Store> storeList;
    /**
     * Request code passed when opening the warehouse list; onActivityResult matches it before
     * accepting the reply.
     */
    private final int REQUEST_CODE_STORE_CHOOSE = 0x8101;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_add_goods;
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        init();
    }

    private void init() {
        setNavigationCenter("新增库存");
        mUser = ReturnUtil.getUserInfo(this);
        // Quantity and unit price share the activity's own watcher, which recomputes the total;
        // the limit fields use the separate textWatcher field.
        mEt_goodsNum.addTextChangedListener(this);
        mEt_goodsUnitPrice.addTextChangedListener(this);
        // textWatcher is a field initializer, so it already exists when init runs after
        // construction.
        mEt_upLine.addTextChangedListener(textWatcher);
        mEt_downLine.addTextChangedListener(textWatcher);

    }

    @OnClick({R.id.rel_add_goods_warehouseName, R.id.rel_add_goods_date, R.id.bt_add_goods_commit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rel_add_goods_warehouseName:
                // The list screen is opened in its choose mode and answers through
                // onActivityResult with the selected store.
                Bundle  bundle=new Bundle();
                bundle.putInt("pageCode",WarehouseListActivity.PAGE_CODE_CHOOSE);
                bundle.putString("title","仓库选择");
                WarehouseListActivity.openActivity(this,WarehouseListActivity.class,REQUEST_CODE_STORE_CHOOSE,bundle);

                break;
            case R.id.rel_add_goods_date:
                showDatePicker();
                break;
            case R.id.bt_add_goods_commit:
                postInfo();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both codes must match, so results from other screens or a cancelled choice leave the
        // current warehouse unchanged.
        if (RESULT_OK == resultCode && requestCode == REQUEST_CODE_STORE_CHOOSE) {
            Store store = data.getParcelableExtra("store");
            if (store != null) {
                mTv_warehouseName.setText(store.getName());
            }
            // mChooseStore is assigned even when the extra is missing. A null reply therefore
            // clears the choice while the label keeps the old name, and isOk then asks for a
            // warehouse again.
            mChooseStore = store;

        }
    }

    /**
     * 处理上下限之间的 关系
     */

    private void doSomethingToUpAndDown() {
        // Runs after every edit of either limit; nothing is compared until both fields hold text.
        if (TextUtils.isEmpty(mEt_downLine.getText().toString()) || TextUtils.isEmpty(mEt_upLine.getText().toString())) {
            return;
        }
        double up = Double.parseDouble(mEt_upLine.getText().toString());
        double down = Double.parseDouble(mEt_downLine.getText().toString());
        // Only the lower-limit field is cleared, and only while it has focus, so typing an upper
        // limit below the lower one leaves both as they are. For example, up 10 and down 10 clears
        // down, because equal values fail too.
        if (up <= down && mEt_downLine.hasFocus()) {
            showToast("下线需小于上线");
            mEt_downLine.setText("");
        }
    }

    private void initDatePicker() {
        // The calendar starts at the current moment and keeps that time of day when onDateSet
        // replaces only year, month and day.
        mCalendar = Calendar.getInstance();
        mDatePicker = new DatePickerDialog(this, DatePickerDialog.THEME_HOLO_LIGHT, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // mCalendar is changed before the check, so a rejected future date is still the
                // date showDatePicker reopens at next time.
                mCalendar.set(year, monthOfYear, dayOfMonth);
                if (isTimeOk(mCalendar)) {
                    // Calendar months are zero-based, hence the +1. Month and day pass through
                    // DateUtil.changeDay before being joined with dashes.
                    mTv_date.setText(mCalendar.get(Calendar.YEAR) + "-" + DateUtil.changeDay(mCalendar.get(Calendar.MONTH) + 1) + "-" +
                            DateUtil.changeDay(mCalendar.get(Calendar.DAY_OF_MONTH)));
                } else {
                    showToast("生产日期不能大于当前时间");
                }
            }
        }, mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH), mCalendar.get(Calendar.DAY_OF_MONTH));
    }

    private boolean isTimeOk(Calendar calendar) {
        if (calendar == null) {
            return false;
        }
        // Compares milliseconds with a fresh now. The chosen calendar kept its earlier time of
        // day: one created at 09:00 and checked at 09:05 gives 09:00 today, which is before now
        // and accepted, while any date from tomorrow on is rejected.
        long time1 = calendar.getTime().getTime();
        long time2 = Calendar.getInstance().getTime().getTime();
        return time1 < time2;
    }


    private void showDatePicker() {
        // The dialog and mCalendar are built together on first use. Later calls reuse both and
        // move the dialog to the last picked date.
        if (mDatePicker == null) {
            initDatePicker();
        }
        Calendar calendar;
        if (mCalendar != null) {
            calendar = mCalendar;
        } else {
            calendar = Calendar.getInstance();
        }
        if (calendar != null) {
            mDatePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        }
        mDatePicker.show();
    }


    private void showStorePopu() {
        if (mWarehousePopu == null) {
            // Without a loaded store list there is nothing to show, so the call does nothing until
            // getStores has filled storeList.
            if (storeList == null) {
                return;
            }
            List<String> list = new ArrayList<>();
            Log.i("result", "----list---" + storeList.size());
            for (int i = 0, size = storeList.size(); i < size; i++) {
                list.add(storeList.get(i).getName());
            }
            // The popup is built once from the names in list order, so the clicked position
            // indexes straight back into storeList.
            mWarehousePopu = new ChooseUnitPopupwindow(this, list, new android.widget.AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    mChooseStore = storeList.get(position);
                    mTv_warehouseName.setText(mChooseStore.getName());
                }
            });
            mWarehousePopu.setAnimationStyle(R.style.AnimFade);
            mWarehousePopu.setListBackground(getResources().getColor(R.color.colorBlackAlph));
            mWarehousePopu.setTextColor(Color.WHITE);
        }
        Log.i("result", "--sdfsd--");
        mWarehousePopu.showAsDropDown(mTv_warehouseName);
    }


    private void getStores() {
        OkGoBase.getNetInfo(this, "http://203.0.113.1:8080/attendance/store/getStores?companyId=" + mUser.getCompanyId() + "&loginCode=" +
                ReturnUtil.getToken(this), new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Log.i("result", "---getStores---" + s);
                // ReturnUtil.isOk checks the response body first. Only a success result is parsed
                // into StorePares, whose body replaces storeList; a failure just shows its
                // message.
                ReturnUtil.isOk(AddGoodsActivity.this, s, new ReturnUtil.IsOkCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        StorePares pares = ReturnUtil.gsonFromJson(result, StorePares.class);
                        if (pares != null) {
                            storeList = pares.getBody();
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


    /**
     * Checks fields in the order the toasts appear and stops at the first problem, so one message
     * is shown per attempt. is stays true on any failure and becomes false only when every check
     * passes, so the method returns true exactly when the form is complete.
     */
    private boolean isOk() {
        boolean is = true;
        if (mChooseStore == null) {
            showToast("请选择仓库");
        } else if (TextUtils.isEmpty(mEt_goodsName.getText().toString())) {
            showToast("请输入商品名");
        } else if (TextUtils.isEmpty(mEt_goodsNum.getText().toString())) {
            showToast("请输入数量");
        } else if (TextUtils.isEmpty(mEt_goodsUnit.getText().toString())) {
            showToast("请输入人规格");
        } else if (TextUtils.isEmpty(mEt_goodsUnitPrice.getText().toString())) {
            showToast("请输入进价");
        } else if (TextUtils.isEmpty(mEt_salePrice.getText().toString())) {
            showToast("请输入售价");
        } else if (TextUtils.isEmpty(mEt_insouce.getText().toString())) {
            showToast("请输入供应商");
        } else if (TextUtils.isEmpty(mTv_date.getText().toString())) {
            showToast("请选择生产日期");
        } else if (TextUtils.isEmpty(mEt_expirationDate.getText().toString())) {
            showToast("请输入保质期");
        } else if (TextUtils.isEmpty(mEt_upLine.getText().toString())) {
            showToast("请输入上线");
        } else if (TextUtils.isEmpty(mEt_downLine.getText().toString())) {
            showToast("请输入下线");
        } else if (Double.parseDouble(mEt_upLine.getText().toString()) <= Double.parseDouble(mEt_downLine.getText().toString())) {
            showToast("下线需小于上线");
        } else {
            is = false;
        }
        return !is;
    }

    private void postInfo() {
        // When validation fails nothing is sent and no progress indicator is shown; isOk has
        // already shown the reason.
        if (!isOk()) {
            return;
        }
        showProgress();
        // Values go to the server as the raw typed strings, except the store id, the user id and
        // the login token.
        Map map = new HashMap<>();
        map.put("storeId", mChooseStore.getId());
        map.put("singlename", mEt_goodsName.getText().toString());
        map.put("userId", mUser.getId());
        map.put("maxnum", mEt_upLine.getText().toString());
        map.put("minnum", mEt_downLine.getText().toString());
        map.put("number", mEt_goodsNum.getText().toString());
        map.put("unitprice", mEt_goodsUnitPrice.getText().toString());
        map.put("spec", mEt_goodsUnit.getText().toString());
        map.put("productdate", mTv_date.getText().toString());
        map.put("saleprice", mEt_salePrice.getText().toString());
        map.put("protectdate", mEt_expirationDate.getText().toString());
        map.put("insouce", mEt_insouce.getText().toString());
        map.put("loginCode", ReturnUtil.getToken(this));


        OkGoBase.postNetInfo(this, "http://203.0.113.1:8080/attendance/stock/addStock", map, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Log.i("result", "---add---" + s);
                // The progress indicator is dismissed on every outcome: success, a failure
                // reported in the body, and a transport error. Only success finishes the activity.
                ReturnUtil.isOk(AddGoodsActivity.this, s, new ReturnUtil.IsOkCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        showToast("添加成功");
                        dismissProgress();
                        finish();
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


    /**
     * beforeTextChanged and onTextChanged are left empty because the total only needs the final
     * text.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {


    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        calculateTotal();
    }

    private void calculateTotal() {
        // If either field is empty the method returns early and the previous total stays on
        // screen.
        if (TextUtils.isEmpty(mEt_goodsNum.getText().toString()) || TextUtils.isEmpty(mEt_goodsUnitPrice.getText().toString())) {
            return;
        }
        try {
            // Quantity must be a whole number, while price may have decimals. For example, 3 and
            // 2.5 give 7.5, which ViewUtil.changTwo formats, but a quantity of 2.5 throws and
            // clears the total instead.
            int num = Integer.parseInt(mEt_goodsNum.getText().toString());

            double price = Double.parseDouble(mEt_goodsUnitPrice.getText().toString());

            double total = num * price;

            mTv_totalMoney.setText(ViewUtil.changTwo(total));
        } catch (NumberFormatException e) {
            mTv_totalMoney.setText("");
        }

    }

    /**
     * A separate watcher for the two limit fields, so their edits run the limit check instead of
     * the total.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            doSomethingToUpAndDown();
        }
    };
}
