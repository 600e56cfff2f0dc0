/*
 * Builds and submits a stock transfer between two warehouses. The user picks the out-warehouse and
 * the in-warehouse through WarehouseListActivity, opened for a result. The user then picks a
 * product from a dropdown, which is filled by a stock query for the chosen out-warehouse, and
 * types a quantity while the total price updates live. The shared field type tells the single
 * result handler which warehouse side to fill. The selected stores and chooseStock are the state
 * that the validation and the final allocation post read. initData must have run before any
 * product click, because the stock query dereferences mUser.
 */
package cn.galteza.hkoffice.mvc.workspace.controller;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galteza.hkoffice.R;
import cn.galteza.hkoffice.base.BaseFragment;
import cn.galteza.hkoffice.base.OkGoBase;
import cn.galteza.hkoffice.mvc.client.model.Store;
import cn.galteza.hkoffice.mvc.client.view.ChooseUnitPopupwindow;
import cn.galteza.hkoffice.mvc.mycenter.model.User;
import cn.galteza.hkoffice.mvc.workspace.model.Stock;
import cn.galteza.hkoffice.mvc.workspace.model.StockListParse;
import cn.galteza.hkoffice.util.ReturnUtil;
import cn.galteza.hkoffice.util.ViewUtil;

import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Implements TextWatcher so that each edit of the quantity field recomputes the total price.
 */
public class CommentGoodsFragment extends BaseFragment implements TextWatcher {
    /*
     *调拨申请
     */
    RelativeLayout mRel_warehouseOut, mRel_warehouseIn;
    /**
     * mTv_residue holds the remaining quantity of the chosen product, and isOk uses it as the
     * upper bound for the entered quantity.
     */
    TextView mTv_outName, mTv_inName, mTv_chooseGoodsName, mTv_goodsName, mTv_price, mTv_unit, mTv_totalMoney, mTv_residue;
    EditText mEt_goodsNum;
    Button mBt_commit;
    /**
     * Both popups are created on first use and then reused for later showings.
     */
    private ChooseUnitPopupwindow mWarehousePopu;
    private ChooseUnitPopupwindow mGoodsPopu;

    private User mUser;
    private List<Store> storeList;
    /**
     * The chosen warehouses stay null until one is picked, and a side is set back to null when it
     * is rejected for matching the other side.
     */
    private Store mChooseStoreOut, mChooseStoreIn;
    /**
     * Sent with startActivityForResult and matched again in onActivityResult to recognise the
     * warehouse-choice result.
     */
    private final int REQUEST_CODE_STORE_CHOOSE = 33537;
    //商品列表
    private List<Stock> stockList;
    /**
     * Set only from a dropdown item click and cleared when the out-warehouse changes; isOk refuses
     * to submit while it is null.
     */
    private Stock chooseStock;
    /**
     * 0 means the out-warehouse is being chosen and 1 the in-warehouse; it must be set before
     * toChooseStore because the result handler branches on it.
     */
    private int type = 0;

    @Override
    protected int getRootViewLayout() {
        return R.layout.fragment_comment_goods;
    }

    @Override
    protected void initView(View parentView) {
        mRel_warehouseOut = (RelativeLayout) parentView.findViewById(R.id.rel_warehouse_of_out);
        mRel_warehouseIn = (RelativeLayout) parentView.findViewById(R.id.rel_warehouse_of_in);
        mTv_outName = (TextView) parentView.findViewById(R.id.tv_comment_goods_warehouse_name_of_out);
        mTv_inName = (TextView) parentView.findViewById(R.id.tv_comment_goods_warehouse_name_of_in);
        mTv_chooseGoodsName = (TextView) parentView.findViewById(R.id.tv_comment_goods_add_product);
        mTv_goodsName = (TextView) parentView.findViewById(R.id.tv_comment_goods_goodsName);
        mEt_goodsNum = (EditText) parentView.findViewById(R.id.et_comment_goods_num);
        mTv_unit = (TextView) parentView.findViewById(R.id.tv_comment_goods_unit);
        mTv_price = (TextView) parentView.findViewById(R.id.tv_comment_goods_price);
        mTv_totalMoney = (TextView) parentView.findViewById(R.id.tv_comment_goods_totalMoney);
        mBt_commit = (Button) parentView.findViewById(R.id.bt_comment_goods_commit);
        mTv_residue = (TextView) parentView.findViewById(R.id.tv_residue);
        mRel_warehouseOut.setOnClickListener(this);
        mRel_warehouseIn.setOnClickListener(this);
        mTv_chooseGoodsName.setOnClickListener(this);
        mBt_commit.setOnClickListener(this);
        mEt_goodsNum.addTextChangedListener(this);
    }

    @Override
    protected void initData() {
        mUser = ReturnUtil.getUserInfo(getContext());
    }

    @Override
    protected void onViewClick(View v) {
        super.onViewClick(v);
        switch (v.getId()) {
            case R.id.rel_warehouse_of_out:
                type = 0;
                toChooseStore();
                break;
            case R.id.tv_comment_goods_add_product:
                // Always asks for page 1; with pageNum set to 100, a warehouse holding more
                // products shows only the first 100.
                getStockAll(1);
                break;
            case R.id.rel_warehouse_of_in:
                type=1;
                toChooseStore();
                break;
            case R.id.bt_comment_goods_commit:
                postAllocation();
                break;
        }
    }

    /**
     * Creates the dropdown on the first call and only swaps its list afterwards, so the click
     * listener built the first time keeps serving later lists.
     */
    private void showGoodsPopu(List<String> list) {
        if (list == null) {
            return;
        }
        if (mGoodsPopu == null) {
            mGoodsPopu = new ChooseUnitPopupwindow(getContext(), list, new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The position indexes stockList directly, which works because getStockAll
                    // builds the name list from stockList in the same order.
                    if (stockList != null) {
                        chooseStock = stockList.get(position);
                        mTv_goodsName.setText(chooseStock.getSinglename());
                        mTv_price.setText(chooseStock.getSaleprice());
                        mTv_unit.setText(chooseStock.getSpec());
                        mTv_residue.setText(chooseStock.getNumber());
                    }
                }
            });
            mGoodsPopu.setListBackground(getResources().getColor(R.color.colorBlackAlph));
            mGoodsPopu.setTextColor(Color.WHITE);
            mGoodsPopu.setAnimationStyle(R.style.AnimFade);
        } else {
            mGoodsPopu.refresh(list);
        }
        mGoodsPopu.showAsDropDown(mTv_chooseGoodsName);
    }

    /**
     * A null argument is ignored, so the previous list stays in place for showStorePopu.
     */
    public void setStoreList(List<Store> list) {
        if (list != null) {
            storeList = list;
        }
    }

    /**
     * Opens the warehouse list in choose mode; the picked Store comes back as the "store" extra to
     * onActivityResult.
     */
    private void toChooseStore() {
        Intent mIntent = new Intent(getContext(), WarehouseListActivity.class);
        Bundle mBundle = new Bundle();
        mBundle.putInt("pageCode", WarehouseListActivity.PAGE_CODE_CHOOSE);
        mBundle.putString("title", "仓库选择");
        mIntent.putExtras(mBundle);
        startActivityForResult(mIntent, REQUEST_CODE_STORE_CHOOSE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that are not RESULT_OK, such as a cancelled chooser, leave the current selection
        // untouched.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_STORE_CHOOSE) {
                Store mStore = data.getParcelableExtra("store");
                if (mStore != null) {
                    if(type==0){
                        mChooseStoreOut = mStore;
                        mTv_outName.setText(mChooseStoreOut.getName());
                        mTv_goodsName.setText("");
                        chooseStock = null; // the product picked belonged to the previous out-warehouse
                        // The duplicate check compares display names, not ids. For example,
                        // picking out-warehouse "A" while "A" is already the in-warehouse shows
                        // the toast and clears the out side again, while the product name stays
                        // blank.
                        if(mChooseStoreIn != null && mChooseStoreOut.getName().equals(mTv_inName.getText().toString())){
                            showToast("入货仓库不能与出货仓库相同");
                            mTv_outName.setText("");
                            mChooseStoreOut = null;
                        }
                    }else{
                        mChooseStoreIn = mStore;
                        mTv_inName.setText(mChooseStoreIn.getName());
                        // The in side is compared with the out-warehouse text as currently shown,
                        // so a cleared out side never matches a non-empty name.
                        if(mChooseStoreIn.getName().equals(mTv_outName.getText().toString())){
                            showToast("入货仓库不能与出货仓库相同");
                            mTv_inName.setText("");
                            mChooseStoreIn = null;
                        }
                    }
                }
            }
        }
    }


    /**
     * Builds the name list from storeList only when the popup is first created, and returns
     * without showing anything if no list has been set yet.
     */
    private void showStorePopu(TextView tv) {
        if (mWarehousePopu == null) {
            if (storeList == null) {
                return;
            }
            List<String> list = new ArrayList<>();
            int size = storeList.size();
            for (int i = 0; i < size; i++) {
                list.add(storeList.get(i).getName());
            }
            mWarehousePopu = new ChooseUnitPopupwindow(getContext(), list, new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if(type==0){
                        mChooseStoreOut = storeList.get(position);
                        mTv_outName.setText(mChooseStoreOut.getName());
                        mTv_goodsName.setText("");
                    }else{
                        mChooseStoreIn  = storeList.get(position);
                        mTv_inName.setText(mChooseStoreIn.getName());
                        // As in onActivityResult, the in-warehouse is rejected and reset to null
                        // when its name equals the displayed out-warehouse name.
                        if(mChooseStoreIn.getName().equals(mTv_outName.getText().toString())){
                            showToast("入货仓库不能与出货仓库相同");
                            mTv_inName.setText("");
                            mChooseStoreIn = null;
                        }
                    }
                }
            });
            mWarehousePopu.setAnimationStyle(R.style.AnimFade);
            mWarehousePopu.setListBackground(getResources().getColor(R.color.colorBlackAlph));
            mWarehousePopu.setTextColor(Color.WHITE);
        }
        mWarehousePopu.showAsDropDown(tv);
    }


    private void getStockAll(int page) {
        Map<String, String> map = new HashMap<>();
        map.put("companyId", mUser.getCompanyId());
        map.put("page", page + "");
        map.put("pageNum", "100");
        map.put("isShow", "0");
        map.put("userId", mUser.getId());
        // Without a chosen out-warehouse, storeId is omitted and the query runs for the company
        // and user alone.
        if (mChooseStoreOut != null) {
            map.put("storeId", mChooseStoreOut.getId());
            Log.i("result", "---getStock---" + mChooseStoreOut.getId());
        }
        map.put("loginCode", ReturnUtil.getToken(getContext()));
        OkGoBase.postNetInfo(getContext(), "http://203.0.113.10:8080/attendance/stock/getAll", map, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Log.i("result", "---getStock---" + s);
                // ReturnUtil.isOk checks the server reply and routes it to onSuccess with the
                // result text, or to onFailure with a message.
                ReturnUtil.isOk(getActivity(), s, new ReturnUtil.IsOkCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        StockListParse mStk = ReturnUtil.gsonFromJson(result, StockListParse.class);
                        if (mStk != null) {
                            // stockList is replaced on each response, so dropdown positions always
                            // refer to the latest fetched list.
                            stockList = mStk.getBody().getStockList();
                            if (stockList != null) {
                                List<String> list = new ArrayList<>();
                                for (Stock s : stockList) {
                                    list.add(s.getSinglename());
                                }
                                showGoodsPopu(list);
                            } else {
                                showToast("仓库还没有商品");
                            }
                        } else {
                            showToast("仓库还没有商品");
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        showToast(msg);
                    }
                });
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                showToast(e.getMessage());
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after every edit, including deletions, so the total follows the field as it is
        // typed.
        calculateTotal();
    }

    /**
     * Recomputes the total only when both the quantity and the price text are non-empty; otherwise
     * the previous total text is left as it is.
     */
    private void calculateTotal() {
        if (!TextUtils.isEmpty(mEt_goodsNum.getText().toString()) && !TextUtils.isEmpty(mTv_price.getText().toString())) {
            try {
                int goodsNum = Integer.parseInt(mEt_goodsNum.getText().toString());
                double price = Double.parseDouble(mTv_price.getText().toString());
                // For example, a quantity of 3 and a price of 12.5 give 37.5, which is then
                // formatted by ViewUtil.changTwo.
                double totalMoney = goodsNum * price;
                mTv_totalMoney.setText(ViewUtil.changTwo(totalMoney));
            } catch (NumberFormatException e) {
                mTv_totalMoney.setText("");
            }
        }
    }


    /**
     * Checks run in a fixed order, and the first failing one shows its toast and leaves the result
     * false.
     */
    private boolean isOk() {
        boolean isOk = false;
        if (mChooseStoreOut == null) {
            showToast("请选择出货仓库");
        } else if (mChooseStoreIn == null) {
            showToast("请选择入货仓库");
        } else if (chooseStock == null) {
            showToast("请选择商品");
        } else if (TextUtils.isEmpty(mEt_goodsNum.getText().toString())) {
            showToast("请输入数量");
        } else if (!TextUtils.isEmpty(mTv_residue.getText().toString())) {
            // For example, a quantity of 5 against a remaining stock of 3 shows the
            // insufficient-stock toast; when no remaining count is shown, this comparison is
            // skipped entirely.
            if (Double.parseDouble(mEt_goodsNum.getText().toString()) > Integer.parseInt(mTv_residue.getText().toString())) {
                showToast("库存不足");
            } else {
                isOk = true;
            }
        } else {
            isOk = true;
        }
        return isOk;
    }

    private void postAllocation() {
        // A submission goes out only after every check in isOk passes.
        if (isOk()) {
            // The progress indicator shown here is dismissed in each of the three outcomes below:
            // success, server failure and network error.
            showProgress();
            Map<String, String> map = new HashMap<>();
            map.put("stockId", chooseStock.getId());
            map.put("outStoreId", mChooseStoreOut.getId());
            map.put("inStoreId", mChooseStoreIn.getId());
            // The quantity is sent exactly as typed, and isOk has already confirmed it is
            // non-empty.
            map.put("number", mEt_goodsNum.getText().toString());
            map.put("loginCode", ReturnUtil.getToken(getContext()));
            OkGoBase.postNetInfo(getContext(), "http://203.0.113.10:8080/attendance/stock/allocation", map, new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    ReturnUtil.isOk(getActivity(), s, new ReturnUtil.IsOkCallBack() {
                        @Override
                        public void onSuccess(String result) {
                            // After a successful transfer the form keeps its values, so the same
                            // transfer can be submitted again.
                            showToast("调拨成功");
                            dismissProgress();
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
}
