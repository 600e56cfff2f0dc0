/*
 * Builds the form for a return or exchange request and packs it into a Refunding. The fragment
 * arguments give the page mode and an optional client. Goods, client, approver and warehouse are
 * picked on other screens, and their results come back through onActivityResult. Edits to either
 * quantity field recompute a price field. The host calls getInfo, which validates through isOk and
 * returns null when a required field is empty. pageCode is read by validation, price calculation
 * and getInfo, so initData must set it before any of them runs.
 */
package cn.galteza.hkoffice.mvc.client.controller;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galteza.hkoffice.R;
import cn.galteza.hkoffice.SeekActivity;
import cn.galteza.hkoffice.base.BaseFragment;
import cn.galteza.hkoffice.base.OkGoBase;
import cn.galteza.hkoffice.mvc.client.model.Goods;
import cn.galteza.hkoffice.mvc.client.model.Refunding;
import cn.galteza.hkoffice.mvc.client.model.Store;
import cn.galteza.hkoffice.mvc.client.model.StorePares;
import cn.galteza.hkoffice.mvc.client.view.ChooseUnitPopupwindow;
import cn.galteza.hkoffice.mvc.mianpage.controller.OrganizationChartActivity;
import cn.galteza.hkoffice.mvc.reportforms.model.Client;
import cn.galteza.hkoffice.mvc.workspace.controller.ClientListActivity;
import cn.galteza.hkoffice.mvc.workspace.controller.WarehouseListActivity;
import cn.galteza.hkoffice.util.DateUtil;
import cn.galteza.hkoffice.util.ReturnUtil;
import cn.galteza.hkoffice.util.ViewUtil;

import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Registered as the TextWatcher of both quantity fields, so an edit in either one reruns
 * afterTextChanged.
 */
public class ChangeOrRefundingFragment extends BaseFragment implements TextWatcher {
    /**
     * Public, unlike the other request codes, and this fragment's onActivityResult has no branch
     * for it; the approver text is filled only through setApprover.
     */
    public static final int REQUEST_CODE = 8961;
    private static final int REQUEST_CODE_GOODS = 8962;
    private static final int REQUEST_CODE_GOODS_REFUNDING = 8963;
    private static final int REQUEST_CODE_CLIENT = 8964;
    private static final int REQUEST_CODE_STORE_CHOOSE = 8965;
    /**
     * Only this value switches the fragment into exchange mode; any other pageCode, REFUNDING_CODE
     * included, keeps the return layout and the total-price calculation.
     */
    public static final int CHANGE_CODE = 4353 + 1;
    public static final int REFUNDING_CODE = 69633;
    EditText mEt_goodsName, mEt_goodsNum, mEt_address, mEt_phone, mEt_refundingGoodsName, mEt_refundingGoodsNum, mEt_remark;
    TextView mTv_warehouseName, mTv_time, mTv_approver, mTv_changeTitle, mTv_numTitle, mTv_addressTitle, mTv_menPhoneTitle, mTv_timeTitle,
            mTv_clientName, mTv_price, mTv_priceDifferenceTitle, mTv_unit, mTv_refundingUnit, mTv_refundingPrice, mTv_priceDifference;
    RelativeLayout mRel_approver, mRel_refunding, mRel_priceDifferce, mRel_clientName, mRel_store;
    LinearLayout mLin_refunding;
    ImageView mImg_right;
    int pageCode;
    /**
     * Ids of the goods returned by the search screen; they stay null until a pick comes back, and
     * getInfo copies them as they are.
     */
    private String mChooseGoodsId, mChooseRefundingGoodsId;
    /**
     * Null until a warehouse is chosen in the list screen or the popup; isOk rejects the form
     * while it is null.
     */
    private Store mChooseStore;
    /**
     * Inserted into the address prompt in isOk; changeViewInit replaces it in exchange mode.
     */
    private String stateString = "退货";
    private Client mClient;
    /**
     * Filled asynchronously by getStores and null until a successful response arrives.
     */
    private List<Store> storeList;
    /**
     * Built on the first showPopu call and reused afterwards.
     */
    private ChooseUnitPopupwindow mPopu;

    /**
     * Stores the mode and client as arguments so initData can read them back; a null client makes
     * the client row clickable instead.
     */
    public static ChangeOrRefundingFragment newInstance(int code, Client client) {
        ChangeOrRefundingFragment fragment = new ChangeOrRefundingFragment();
        Bundle b = new Bundle();
        b.putInt("pageCode", code);
        b.putParcelable("client", client);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    protected int getRootViewLayout() {
        return R.layout.fragment_change_or_refunding;
    }

    @Override
    protected void initView(View view) {
        mTv_changeTitle = view.findViewById(R.id.tv_change_or_refunding_fragment_change_title);
        mTv_addressTitle = view.findViewById(R.id.tv_change_or_refunding_fragment_address_title);
        mTv_numTitle = view.findViewById(R.id.tv_change_or_refunding_fragment_num_title);
        mTv_menPhoneTitle = view.findViewById(R.id.tv_change_or_refunding_fragment_change_men_phone_title);
        mTv_timeTitle = view.findViewById(R.id.tv_change_or_refunding_fragment_time_title);
        mTv_clientName = view.findViewById(R.id.tv_change_or_refunding_fragment_client_name);
        mTv_warehouseName = view.findViewById(R.id.tv_change_or_refunding_fragment_warehouse);
        mEt_goodsName = view.findViewById(R.id.et_change_or_refunding_goodsName);
        mEt_goodsNum = view.findViewById(R.id.et_change_or_refunding_goodsNum);
        mTv_price = view.findViewById(R.id.tv_change_or_refunding_price);
        mTv_unit = view.findViewById(R.id.tv_change_or_refunding_unit);
        mEt_address = view.findViewById(R.id.et_change_or_refunding_address);
        mEt_phone = view.findViewById(R.id.tv_change_or_refunding_of_phone);
        mTv_time = view.findViewById(R.id.tv_change_or_refunding_of_date);
        mTv_approver = view.findViewById(R.id.tv_change_or_refunding_of_approver);
        mRel_approver = view.findViewById(R.id.rel_change_or_refunding_approver);
        mLin_refunding = view.findViewById(R.id.lin_change_or_refunding_fragment_refunding);
        mRel_refunding = view.findViewById(R.id.rel_change_or_refunding_fragment_refunding);
        mRel_priceDifferce = view.findViewById(R.id.rel_change_or_refunding_fragment_refunding_price_difference);
        mEt_refundingGoodsName = view.findViewById(R.id.et_change_or_refunding_fragment_refunding_goodsName);
        mEt_refundingGoodsNum = view.findViewById(R.id.et_change_or_refunding_fragment_refunding_goodsNum);
        mTv_refundingPrice = view.findViewById(R.id.tv_change_or_refunding_fragment_refunding_price);
        mTv_refundingUnit = view.findViewById(R.id.tv_change_or_refunding_fragment_refunding_unit);
        mTv_priceDifference = view.findViewById(R.id.tv_change_or_refunding_price_difference);
        mEt_remark = view.findViewById(R.id.et_change_or_refunding_input_summarize);
        mTv_priceDifferenceTitle = view.findViewById(R.id.tv_change_or_refunding_price_difference_title);
        mImg_right = view.findViewById(R.id.img_right);
        mRel_clientName = view.findViewById(R.id.rel_change_or_refunding_client_name);
        mRel_store = view.findViewById(R.id.rel_choose_store);

        // Defaults the date to today in yyyy-MM-dd form; getInfo sends this text as the time.
        mTv_time.setText(DateUtil.getThisTime("yyyy-MM-dd"));

        mRel_approver.setOnClickListener(this);
        mTv_warehouseName.setOnClickListener(this);
        // Both quantity fields share this watcher, so a change to either recomputes the difference
        // or the total.
        mEt_goodsNum.addTextChangedListener(this);
        mEt_refundingGoodsNum.addTextChangedListener(this);
        mRel_store.setOnClickListener(this);

        // Opens the goods search when the finger lifts; returning false lets the EditText still
        // take focus and place the cursor, and the pick arrives under REQUEST_CODE_GOODS.
        mEt_goodsName.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    Bundle b = new Bundle();
                    b.putInt("pageCode", SeekActivity.PAGE_CODE_OF_GOODS_SEARCH);
                    Intent intent = new Intent(getActivity(), SeekActivity.class);
                    intent.putExtras(b);
                    startActivityForResult(intent, REQUEST_CODE_GOODS, b);
                }
                return false;
            }
        });

        mEt_refundingGoodsName.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                }
                return false;
            }
        });

        // The second goods field opens the search when it gains focus rather than on touch; the
        // pick arrives under REQUEST_CODE_GOODS_REFUNDING.
        mEt_refundingGoodsName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("pageCode", SeekActivity.PAGE_CODE_OF_GOODS_SEARCH);
                    Intent intent = new Intent(getActivity(), SeekActivity.class);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, REQUEST_CODE_GOODS_REFUNDING, bundle);
                }
            }
        });
    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            pageCode = bundle.getInt("pageCode");
            mClient = bundle.getParcelable("client");
            // Switches the labels and reveals the second-goods section before any user input, so
            // the price views it shows exist for setPriceDifference.
            if (pageCode == CHANGE_CODE) {
                changeViewInit();
            }
            if (mClient != null) {
                mTv_clientName.setText(mClient.getName());
            }
        }

        // The client can be changed only when none was passed in; clientId is added on later
        // clicks, after a previous pick has set mClient.
        if (mClient == null) {
            mImg_right.setVisibility(View.VISIBLE);
            mRel_clientName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle b = new Bundle();
                    if (mClient != null) {
                        b.putString("clientId", mClient.getId());
                    }
                    Intent intent = new Intent(getActivity(),ClientListActivity.class);
                    intent.putExtras(b);
                    startActivityForResult(intent,REQUEST_CODE_CLIENT,b);
                }
            });
        }
        // Loads the warehouse list in the background; nothing waits for it, so storeList may still
        // be null when the user first taps.
        getStores();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every branch also checks RESULT_OK, so a cancelled pick leaves the form as it was; a
        // successful pick must carry a "goods" extra.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_GOODS) {
            Goods goods = data.getParcelableExtra("goods");
            // The name is shown with a store suffix, and getInfo splits on that suffix's opening
            // text to recover the bare name; both strings must stay identical, e.g. name A with
            // store S shows "A  （仓库：S)" and splits back to "A".
            mEt_goodsName.setText(goods.getSinglename() + "  （仓库：" + goods.getStoreName() + ")");
            mTv_price.setText(goods.getUnitprice());
            mTv_unit.setText(goods.getSpec());
            mChooseGoodsId = goods.getId();
            // The quantity has not changed but the unit price has, so the watcher is called by
            // hand to refresh the computed price.
            afterTextChanged(mEt_goodsNum.getText());
        }
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_GOODS_REFUNDING) {
            Goods goods = data.getParcelableExtra("goods");
            mEt_refundingGoodsName.setText(goods.getSinglename() + "  （仓库：" + goods.getStoreName() + ")");
            mTv_refundingPrice.setText(goods.getUnitprice());
            mTv_refundingUnit.setText(goods.getSpec());
            mChooseRefundingGoodsId = goods.getId();
            afterTextChanged(mEt_refundingGoodsNum.getText());
        }

        // A null client extra keeps the previous name text, although mClient itself becomes null.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_CLIENT) {
            mClient = data.getParcelableExtra("client");
            if (mClient != null){
                mTv_clientName.setText(mClient.getName());
            }
        }

        // A null store extra is ignored, so the earlier choice and its label stay in place.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_STORE_CHOOSE) {
            Store store = data.getParcelableExtra("store");
            if (store != null) {
                mChooseStore = store;
                mTv_warehouseName.setText(mChooseStore.getName());
            }
        }
    }

    /**
     * Returns silently until getStores has filled storeList; the names are added in storeList
     * order, so the clicked position indexes straight back into storeList.
     */
    private void showPopu() {
        if (mPopu == null) {
            if (storeList == null) {
                return;
            }
            List<String> list = new ArrayList<>();
            int size = storeList.size();
            for (int i = 0; i < size; i++) {
                list.add(storeList.get(i).getName());
            }
            mPopu = new ChooseUnitPopupwindow(getContext(), list, new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    // Reads the current storeList by position, while the popup keeps the names it
                    // was built with on the first call.
                    mChooseStore = storeList.get(position);
                    mTv_warehouseName.setText(mChooseStore.getName());
                    dismissProgress();
                }
            });
            mPopu.setAnimationStyle(R.style.AnimFade);
            mPopu.setListBackground(getResources().getColor(R.color.colorBlackAlph));
            mPopu.setTextColor(Color.WHITE);

        }
        mPopu.showAsDropDown(mTv_warehouseName);
    }


    /**
     * Retitles the shared fields for exchange wording and shows the second goods row and the
     * difference row, which stay hidden in return mode.
     */
    private void changeViewInit() {
        mTv_addressTitle.setText("换货地址");
        mTv_menPhoneTitle.setText("换货人电话");
        mTv_timeTitle.setText("换货日期");
        stateString = "换货";
        mLin_refunding.setVisibility(View.VISIBLE);
        mRel_refunding.setVisibility(View.VISIBLE);
        mRel_priceDifferce.setVisibility(View.VISIBLE);
        mTv_priceDifferenceTitle.setText("差价");
    }

    /**
     * Checks fields in a fixed order and toasts only the first empty one, so the user fixes one at
     * a time; only emptiness is tested, not whether the numbers parse.
     */
    private boolean isOk() {
        boolean valid = false;
        if (mChooseStore == null) {
            showToast("请选择收货仓库");
        } else if (TextUtils.isEmpty(mEt_goodsName.getText().toString())) {
            showToast("请输入退货商品名称");
        } else if (TextUtils.isEmpty(mEt_goodsNum.getText().toString())) {
            showToast("请输入退货商品数量");
        } else if (TextUtils.isEmpty(mTv_price.getText().toString())) {
            showToast("请输入单价");
        } else if (TextUtils.isEmpty(mEt_address.getText().toString())) {
            showToast("请输入" + stateString + "地址");
        } else if (TextUtils.isEmpty(mEt_phone.getText().toString())) {
            showToast("请输入联系电话");
        } else if (TextUtils.isEmpty(mTv_approver.getText().toString())) {
            showToast("请选择审批人");
        } else {
            valid = true;
            // Resets valid so that exchange mode also demands the second goods name and quantity
            // before passing.
            if (pageCode == CHANGE_CODE) {
                valid = false;
                if (TextUtils.isEmpty(mEt_refundingGoodsName.getText().toString())) {
                    showToast("请输入换货商品名称");
                } else if (TextUtils.isEmpty(mEt_refundingGoodsNum.getText().toString())) {
                    showToast("请输入换货商品数量");
                } else {
                    valid = true;
                }
            }
        }
        return valid;
    }

    /**
     * Returns null when validation fails, so callers must check before sending; each field is
     * copied from the view text at the moment of the call.
     */
    public Refunding getInfo() {
        Refunding refunding = null;
        if (isOk()) {
            refunding = new Refunding();
            refunding.setClientName(mTv_clientName.getText().toString());
            refunding.setWarehouse(mTv_warehouseName.getText().toString());
            // Strips the store suffix added in onActivityResult; text typed without the suffix is
            // kept whole, because split then yields a single element.
            refunding.setGoodsName(mEt_goodsName.getText().toString().split("  （仓库：")[0]);
            refunding.setGoodsNum(mEt_goodsNum.getText().toString());
            refunding.setGoodsPrice(mTv_price.getText().toString());
            refunding.setAddress(mEt_address.getText().toString());
            refunding.setPhone(mEt_phone.getText().toString());
            refunding.setTime(mTv_time.getText().toString());
            // Cannot be null here because isOk has already rejected a missing warehouse.
            refunding.setWarehouseId(mChooseStore.getId());
            refunding.setId(mChooseGoodsId);
            refunding.setRemark(mEt_remark.getText().toString());
            if (pageCode == CHANGE_CODE) {
                refunding.setChangeProduct(mEt_refundingGoodsName.getText().toString().split("  （仓库：")[0]);
                refunding.setChangeNumber(mEt_refundingGoodsNum.getText().toString());
                refunding.setChangeUnitprice(mTv_refundingPrice.getText().toString());
                // The same view holds the difference in exchange mode and the total in return
                // mode, so its text goes to a different field of Refunding depending on pageCode.
                refunding.setDifference(mTv_priceDifference.getText().toString());
                refunding.setChangeStock_id(mChooseRefundingGoodsId);
                Log.i("result","---stockId---" + mChooseRefundingGoodsId);
            } else {
                refunding.setTotalPrice(mTv_priceDifference.getText().toString());
            }
            // Only a client that has been set is attached; otherwise the Refunding carries just
            // the displayed name.
            if (mClient != null) {
                refunding.setClient(mClient);
            }
        }
        return refunding;
    }

    /**
     * An empty or null name keeps the approver already shown.
     */
    public void setApprover(String name) {
        if (!TextUtils.isEmpty(name)) {
            mTv_approver.setText(name);
        }
    }


    @Override
    protected void onViewClick(View v) {
        super.onViewClick(v);
        // Opens the organization chart at the user's first department; the chosen approver is
        // expected back through setApprover.
        if (R.id.rel_change_or_refunding_approver == v.getId()) {
            Bundle b = new Bundle();
            b.putInt("pageCode", 1537);
            b.putString("title", "组织架构");
            b.putString("id", ReturnUtil.getUserInfo(getContext()).getFirstDeptId());
            OrganizationChartActivity.openActivity(getActivity(), OrganizationChartActivity.class, REQUEST_CODE, b);
        } else if (R.id.rel_choose_store == v.getId()) {
            Intent intent = new Intent(getContext(), WarehouseListActivity.class);
            Bundle b = new Bundle();
            b.putInt("pageCode", WarehouseListActivity.PAGE_CODE_CHOOSE);
            b.putString("title", "仓库选择");
            intent.putExtras(b);
            startActivityForResult(intent, REQUEST_CODE_STORE_CHOOSE);
        }
    }


    private void getStores() {
        // Sends the company id and login token as query parameters; ReturnUtil.isOk decides
        // whether the reply counts as success before the body is parsed.
        OkGoBase.getNetInfo(getContext(), "http://203.0.113.1:8080/attendance/store/getStores?companyId=" + ReturnUtil.getUserInfo(getContext()).getCompanyId() + "&loginCode=" + ReturnUtil.getToken(getContext()), new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {

                Log.i("result", "---getStores---" + s);
                ReturnUtil.isOk(getActivity(), s, new ReturnUtil.IsOkCallBack() {
                    @Override
                    public void onSuccess(String s) {

                        // A body that does not parse leaves storeList unchanged, and a failure
                        // does nothing, so the list stays null.
                        StorePares storePares = ReturnUtil.gsonFromJson(s, StorePares.class);
                        if (storePares != null) {
                            storeList = storePares.getBody();
                        }
                    }

                    @Override
                    public void onFailure(String msg) {

                    }
                });
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

    }

    /**
     * Ignores the edited text and reads the fields itself, so the same call serves both quantity
     * fields and the direct calls from onActivityResult.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (pageCode == CHANGE_CODE) {
            setPriceDifference();
        } else {
            setTotalPrice();
        }
    }

    /**
     * Runs only when both quantities and both prices are present; otherwise the previous text
     * stays. Example: 3 × 10.5 = 31.5 minus 2 × 12 = 24 gives 7.5, and it turns negative when the
     * second goods cost more.
     */
    private void setPriceDifference() {
        if (!TextUtils.isEmpty(mEt_goodsNum.getText().toString()) && !TextUtils.isEmpty(mEt_refundingGoodsNum.getText().toString())
                && !TextUtils.isEmpty(mTv_price.getText().toString()) && !TextUtils.isEmpty(mTv_refundingPrice.getText().toString())) {
            try {
                // Quantities must be whole numbers: "1.5" throws in Integer.parseInt and blanks
                // the field through the catch.
                double originalPrice = Integer.parseInt(mEt_goodsNum.getText().toString()) * Double.parseDouble(mTv_price.getText().toString());
                double refundingPrice = Integer.parseInt(mEt_refundingGoodsNum.getText().toString()) * Double.parseDouble(mTv_refundingPrice.getText().toString());
                mTv_priceDifference.setText(ViewUtil.changTwo(originalPrice - refundingPrice));
            } catch (NumberFormatException e) {
                mTv_priceDifference.setText("");
            }
        }
    }


    /**
     * Multiplies quantity by unit price, e.g. 4 × 2.5 = 10.0 before ViewUtil.changTwo formats it;
     * a value that does not parse blanks the field.
     */
    private void setTotalPrice() {
        if (!TextUtils.isEmpty(mEt_goodsNum.getText().toString()) && !TextUtils.isEmpty(mTv_price.getText().toString())) {
            try {
                int number = Integer.parseInt(mEt_goodsNum.getText().toString());
                double price = Double.parseDouble(mTv_price.getText().toString());
                mTv_priceDifference.setText(ViewUtil.changTwo(number * price));
            } catch (NumberFormatException e) {
                mTv_priceDifference.setText("");
            }
        } else {
            // An empty quantity or price shows 0 rather than keeping a stale total.
            mTv_priceDifference.setText("0");
        }
    }
}
