/*
 * Lets the user change the sale price of one stocked product. A warehouse is picked first through
 * WarehouseListActivity. The products of that warehouse are then fetched and offered in a
 * drop-down, and the chosen product's old price is shown beside an input for the new one.
 * mChooseStore and chooseStock hold the current selection and are shared by the click handlers,
 * the popup callbacks and the submit step. The commit button runs isOk, then posts the old price,
 * new price, stock id, optional remark and login token, with a progress indicator shown until the
 * reply arrives.
 */
package cn.galteza.hkoffice.mvc.workspace.controller;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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

import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 描述：调价
 */

public class ChangePriceFragment extends BaseFragment {
    /**
     * Logged-in user, read once in initView; getStockAll takes the company id from it.
     */
    private User mUser;

    /**
     * Warehouses supplied from outside through setStoreList; only showStorePopu reads this list.
     */
    private List<Store> storeList;
    /**
     * Latest product list from getStockAll. Its indexes match the names shown in the goods popup,
     * so a popup position selects the stock at the same index.
     */
    private List<Stock> stockList;

    TextView mTv_goodsName, mTv_warehouseName, mTv_oldPrice, mTv_chooseGoodsName;
    RelativeLayout mRel_chooseWarehouse;
    EditText mEt_price, mEt_remark;
    Button mBt_commit;

    /**
     * Current warehouse and product selection; both must be non-null before a price change is sent
     * (see isOk).
     */
    private Store mChooseStore;
    private Stock chooseStock;
    /**
     * Drop-down popups, each created on its first show and reused afterwards.
     */
    private ChooseUnitPopupwindow mGoodsPopu;
    private ChooseUnitPopupwindow mWarehousePopu;

    /**
     * Request code for the warehouse picker; onActivityResult ignores results that carry any other
     * code.
     */
    private final int REQUEST_CODE_STORE_CHOOSE = 33025;

    @Override
    protected int getRootViewLayout() {
        return R.layout.fragment_change_price;
    }

    @Override
    protected void initView(View parentView) {
        mTv_goodsName = (TextView) parentView.findViewById(R.id.tv_change_price_goodsName);
        mTv_chooseGoodsName = (TextView) parentView.findViewById(R.id.tv_change_price_add_product);
        mRel_chooseWarehouse = (RelativeLayout) parentView.findViewById(R.id.rel_change_price_choose_warehouse);
        mTv_warehouseName = (TextView) parentView.findViewById(R.id.tv_change_price_warehouseName);
        mTv_oldPrice = (TextView) parentView.findViewById(R.id.tv_change_price_oldPrice);
        mEt_price = (EditText) parentView.findViewById(R.id.et_change_price_price);
        mEt_remark = (EditText) parentView.findViewById(R.id.et_change_price_remark);
        mBt_commit = (Button) parentView.findViewById(R.id.bt_change_price_commit);
        mBt_commit.setOnClickListener(this);
        mTv_chooseGoodsName.setOnClickListener(this);
        mRel_chooseWarehouse.setOnClickListener(this);

        // Read here so that mUser is set before any click can trigger getStockAll.
        mUser = ReturnUtil.getUserInfo(getContext());
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onViewClick(View v) {
        super.onViewClick(v);
        switch (v.getId()) {
            case R.id.tv_change_price_add_product:
                // Products are fetched per warehouse through storeId, so a warehouse has to be
                // chosen first. Without one, only a toast is shown and no request is made.
                if (mChooseStore == null) {
                    showToast("请先选择仓库");
                    return;
                }
                // Always requests page 1; the reply replaces stockList and opens the product
                // popup.
                getStockAll(1);
                break;
            case R.id.rel_change_price_choose_warehouse:
                Log.i("result", "---onClick---");
                // Opens the warehouse list in choose mode; the picked Store comes back through
                // onActivityResult under the key "store".
                Intent intent = new Intent(getContext(), WarehouseListActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("pageCode", WarehouseListActivity.PAGE_CODE_CHOOSE);
                bundle.putString("title", "仓库选择");
                intent.putExtras(bundle);
                startActivityForResult(intent, REQUEST_CODE_STORE_CHOOSE);
                break;
            case R.id.bt_change_price_commit: //提交
                postChnagePrice();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both checks are needed: a cancelled picker or a different request code leaves the
        // current warehouse unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_STORE_CHOOSE) {
            Store store = data.getParcelableExtra("store");
            // A missing "store" extra also keeps the previous selection.
            if (store != null) {
                mChooseStore = store;
                mTv_warehouseName.setText(mChooseStore.getName());
            }
        }
    }

    /**
     * A null list is ignored, so the previously set stores stay in use.
     */
    public void setStoreList(List<Store> list) {
        if (list != null) {
            this.storeList = list;
        }
    }

    /**
     * Checks product, then warehouse, then price, and toasts only the first one missing. For
     * example, with nothing chosen the user sees just the product prompt and false is returned.
     * The price is only checked for being non-empty and is sent as typed.
     */
    private boolean isOk() {
        boolean isOk = false;
        if (chooseStock == null) {
            showToast("请选择商品");
        } else if (mChooseStore == null) {
            showToast("请选择仓库");
        } else if (TextUtils.isEmpty(mEt_price.getText().toString())) {
            showToast("请输入现价");
        } else {
            isOk = true;
        }
        return isOk;
    }

    /**
     * 展示商品列表
     *
     * @param list
     */
    private void showGoodsPopu(List<String> list) {
        if (list != null) {
            // The popup is built once; later calls only refresh its names. Because the click
            // listener reads the stockList field, a position always maps onto the newest list.
            if (mGoodsPopu == null) {
                mGoodsPopu = new ChooseUnitPopupwindow(getContext(), list, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (stockList != null) {
                            // Selecting a product fills in its name and current sale price; that
                            // displayed price is later sent as the old price.
                            chooseStock = stockList.get(position);
                            mTv_goodsName.setText(chooseStock.getSinglename());
                            mTv_oldPrice.setText(chooseStock.getSaleprice());
                        }
                    }
                });
                mGoodsPopu.setListBackground(getResources().getColor(R.color.colorBlackAlph));
                mGoodsPopu.setTextColor(-1);
                mGoodsPopu.setAnimationStyle(R.style.AnimFade);
            } else {
                mGoodsPopu.refresh(list);
            }
            mGoodsPopu.showAsDropDown(mTv_chooseGoodsName);
        }
    }

    /**
     * 展示仓库列表
     */
    private void showStorePopu() {
        if (mWarehousePopu == null) {
            // Without a store list, no popup is built or shown.
            if (storeList == null) return;
            List<String> list = new ArrayList<>();
            Log.i("result", "----list---" + storeList.size());
            int size = storeList.size();
            for (int i = 0; i < size; i++) {
                list.add(storeList.get(i).getName());
            }
            mWarehousePopu = new ChooseUnitPopupwindow(getContext(), list, new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Picking here sets the same warehouse selection as the picker activity does.
                    mChooseStore = storeList.get(position);
                    mTv_warehouseName.setText(mChooseStore.getName());
                }
            });
            mWarehousePopu.setAnimationStyle(R.style.AnimFade);
            mWarehousePopu.setListBackground(getResources().getColor(R.color.colorBlackAlph));
            mWarehousePopu.setTextColor(-1);
        }
        Log.i("result", "--sdfsd--");
        mWarehousePopu.showAsDropDown(mTv_warehouseName);
    }

    /**
     * Requests one page of the chosen warehouse's stock for the user's company. On a successful
     * reply, the product names are shown in the goods popup.
     */
    private void getStockAll(int page) {
        Map<String, String> map = new HashMap<>();
        map.put("companyId", mUser.getCompanyId());
        map.put("page", page + "");
        map.put("pageNum", "100");
        map.put("isShow", "0");
        if (mChooseStore != null)
            map.put("storeId", mChooseStore.getId());

        // The login token is sent with every request in this fragment.
        map.put("loginCode", ReturnUtil.getToken(getContext()));
        OkGoBase.postNetInfo(getContext(), "http://203.0.113.10:8080/attendance/stock/getAll", map, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Log.i("result", "---getStock---" + s);
                // The raw reply goes to ReturnUtil.isOk, which calls back onSuccess with a result
                // string or onFailure with a message.
                ReturnUtil.isOk(getActivity(), s, new ReturnUtil.IsOkCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        StockListParse pares = ReturnUtil.gsonFromJson(result, StockListParse.class);
                        // An unparseable reply and a body without a stock list both end in the
                        // same empty-warehouse toast, and no popup is shown.
                        if (pares != null) {
                            // stockList is replaced before the popup is shown, so item positions
                            // refer to this reply.
                            stockList = pares.getBody().getStockList();
                            if (stockList != null) {
                                List<String> list = new ArrayList<>();
                                for (Stock stock : stockList) {
                                    list.add(stock.getSinglename());
                                }
                                showGoodsPopu(list);
                            } else {
                                showToast("仓库还没有商品");
                                return;
                            }
                        } else {
                            showToast("仓库还没有商品");
                            return;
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
                // Network errors surface the exception message as a toast.
                showToast(e.getMessage());
            }
        });
    }
    private void postChnagePrice() {
        // Nothing is sent and no progress is shown unless the form passes isOk. Passing also
        // guarantees that chooseStock is non-null for the stock id below.
        if(!isOk()) return;

        showProgress();
        Map<String,String> map=new HashMap<>();
        // The old price is read from the label, which holds the sale price shown when the product
        // was picked.
        map.put("oldprice",mTv_oldPrice.getText().toString());
        map.put("nowprice",mEt_price.getText().toString());
        map.put("stockId",chooseStock.getId());
        // The remark is optional and is left out of the request when empty.
        if(!TextUtils.isEmpty(mEt_remark.getText().toString())){
            map.put("remarks",mEt_remark.getText().toString());
        }
        map.put("loginCode", ReturnUtil.getToken(getContext()));
        OkGoBase.postNetInfo(getContext(), "http://203.0.113.10:8080/attendance/stock/changePrice", map, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Log.i("result","----->"+s);
                // Every reply path (success, server-reported failure or network error) dismisses
                // the progress shown before the request.
                ReturnUtil.isOk(getActivity(), s, new ReturnUtil.IsOkCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        showToast("调价成功");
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
                // On a network error, only the progress is dismissed and no message is shown.
                dismissProgress();
            }
        });
    }
}
