/*
 * Shows one return or exchange order, fetched from the server by id. The id arrives in the
 * launching intent's extras, and onReceiveRequestIntent starts the request. The response is
 * checked and parsed into a Change, and setView fills the bound views from it. Orders of type "2"
 * switch the page to its exchange form through setViewTitle, which relabels titles and reveals the
 * exchange sections; any other type keeps the layout's return form. Only the first product of an
 * order is displayed.
 */
package cn.galteza.hkoffice.mvc.workspace.controller;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.galteza.hkoffice.R;
import cn.galteza.hkoffice.base.BaseActivity;
import cn.galteza.hkoffice.base.OkGoBase;
import cn.galteza.hkoffice.mvc.workspace.model.Change;
import cn.galteza.hkoffice.mvc.workspace.model.ChangeParse;
import cn.galteza.hkoffice.mvc.workspace.model.Product;
import cn.galteza.hkoffice.util.ReturnUtil;
import cn.galteza.hkoffice.util.ViewUtil;

import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

public class ChangeOrReturnDetailActivity extends BaseActivity {

    /**
     * Page-state codes for the "pageState" extra. Bundle.getInt yields 0 when that extra is
     * absent, which matches neither code.
     */
    public static final int PAGE_STATE_REFUNDING = 0x3101;
    public static final int PAGE_STATE_CHANGE = 0x3102;

    @Bind(R.id.tv_change_or_refunding_fragment_client_name)
    TextView mTv_clientName;
    @Bind(R.id.tv_change_or_refunding_fragment_warehouse)
    TextView mTv_warehouseName;
    @Bind(R.id.et_change_or_refunding_goodsName)
    TextView mTv_goodsName;
    @Bind(R.id.tv_change_or_refunding_fragment_change_title)
    TextView mTv_goodsNameTitle;
    @Bind(R.id.et_change_or_refunding_price)
    TextView mTv_refundingPrice;
    @Bind(R.id.et_change_or_refunding_goodsNum)
    TextView mTv_refundingNum;
    @Bind(R.id.tv_change_or_refunding_fragment_num_title)
    TextView mTv_refundingNumTitle;
    @Bind(R.id.et_change_or_refunding_address)
    TextView mTv_refundingAddress;
    @Bind(R.id.tv_change_or_refunding_fragment_address_title)
    TextView mTv_refundingAddressTitle;
    @Bind(R.id.tv_change_or_refunding_of_phone)
    TextView mTv_refundingPhone;
    @Bind(R.id.tv_change_or_refunding_fragment_change_men_phone_title)
    TextView mTv_refundingPhoneTitle;
    @Bind(R.id.tv_change_or_refunding_of_date)
    TextView mTv_refundingDate;
    @Bind(R.id.tv_change_or_refunding_fragment_time_title)
    TextView mTv_refundingDateTitle;
    @Bind(R.id.tv_change_or_refunding_of_approver)
    TextView mTv_approve;
    @Bind(R.id.et_change_or_refunding_input_summarize)
    TextView mTv_remark;
    @Bind(R.id.lin_change_or_refunding_fragment_refunding)
    LinearLayout mLin_change;
    @Bind(R.id.rel_change_or_refunding_fragment_refunding)
    RelativeLayout mRel_change;
    @Bind(R.id.rel_change_or_refunding_fragment_refunding_price_difference)
    RelativeLayout mRel_priceDifferce;
    @Bind(R.id.tv_change_or_refunding_fragment_refunding_goodsName)
    TextView mTv_changeGoodsName;
    @Bind(R.id.tv_change_or_refunding_fragment_refunding_goodsNum)
    TextView mTv_changeGoodsNum;
    @Bind(R.id.tv_change_or_refunding_fragment_refunding_unit)
    TextView mTv_changeUnit;
    @Bind(R.id.tv_change_or_refunding_fragment_refunding_price)
    TextView mTv_changePrice;
    @Bind(R.id.tv_change_or_refunding_price_difference)
    TextView mTv_priceDifference;
    @Bind(R.id.tv_change_or_refunding_unit)
    TextView mTv_refundingUnit;
    /**
     * Holds the last non-null order passed to setView; it is replaced on each successful response.
     */
    private Change mChnage;

    private String id;
    private int pageState;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_change_or_return_detail;
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);

    }

    /**
     * Reads id and pageState from the extras and fires the detail request only when extras exist;
     * without them the page keeps the return title and empty views. init runs after the request is
     * started, so the exchange title from setViewTitle survives only if the response callback runs
     * after this method returns.
     */
    @Override
    protected void onReceiveRequestIntent(Intent mIntent) {
        super.onReceiveRequestIntent(mIntent);
        Bundle bundle = mIntent.getExtras();
        if (null != bundle) {
            id = bundle.getString("id");
            pageState = bundle.getInt("pageState");
            getReturnDetail();
        }
        init();
    }

    private void init() {
        setNavigationCenter("退货单");
    }

    /**
     * Turns the return layout into the exchange layout. It overwrites the title bar and three
     * field labels with exchange wording, and shows the changed-item, price-difference and
     * exchange sections, which otherwise keep the visibility set in the layout.
     */
    private void setViewTitle() {
        setNavigationCenter("换货单");
        mTv_refundingAddressTitle.setText("换货地址");
        mTv_refundingPhoneTitle.setText("换货人电话");
        mTv_refundingDateTitle.setText("换货日期");
        mRel_change.setVisibility(View.VISIBLE);
        mRel_priceDifferce.setVisibility(View.VISIBLE);
        mLin_change.setVisibility(View.VISIBLE);
    }

    /**
     * Fills the page from a parsed order; a null order leaves every view unchanged.
     */
    private void setView(Change mChange) {
        if (null != mChange) {
            mChnage = mChange;
            /*
            判断换货单还是退货单，并加以区分
             */
            if (mChange.getType().equals("2")) {
                setViewTitle();
            }
            mTv_clientName.setText(mChange.getCustomerName());
            // Keeps only the text before the first space, so a value holding a date followed by a
            // time shows just the date. A value with no space is shown whole.
            mTv_refundingDate.setText(mChange.getReturndateStr().split(" ")[0]);
            mTv_refundingAddress.setText(mChange.getReturnadress());
            mTv_refundingPhone.setText(mChange.getPhone());
            mTv_approve.setText(mChange.getApproveUserName());
            // Remarks, and the exchange fields further down, are written only when non-empty, so
            // an empty value leaves the text the layout already shows.
            if (!TextUtils.isEmpty(mChange.getRemarks())) {
                mTv_remark.setText(mChange.getRemarks());
            }
            mTv_warehouseName.setText(mChange.getReturnStoreName());
            // 显示第一个产品的数据
            if (mChange.getProducts() != null && mChange.getProducts().size() > 0) {
                // Only index 0 is read, so further products are not displayed. An empty or null
                // list leaves every product view untouched.
                Product mProduct = mChange.getProducts().get(0);
                mTv_goodsName.setText(mProduct.getSingleproduct());
                mTv_refundingNum.setText(mProduct.getNumber());
                mTv_refundingPrice.setText(mProduct.getUnitprice());
                mTv_refundingUnit.setText(ViewUtil.textEmpty(mProduct.getSpec()));
                if (!TextUtils.isEmpty(mProduct.getChangeProduct())) {
                    mTv_changeGoodsName.setText(mProduct.getChangeProduct());
                }
                if (!TextUtils.isEmpty(mProduct.getChangeNumber())) {
                    mTv_changeGoodsNum.setText(mProduct.getChangeNumber());
                }
                if (!TextUtils.isEmpty(mProduct.getChangeUnitprice())) {
                    mTv_changePrice.setText(mProduct.getChangeUnitprice());
                }
                if (!TextUtils.isEmpty(mProduct.getDifference())) {
                    mTv_priceDifference.setText(mProduct.getDifference());
                }
                if (!TextUtils.isEmpty(mProduct.getChangeSpec())) {
                    mTv_changeUnit.setText(mProduct.getChangeSpec());
                }

            }
        }

    }

    /**
     * Requests the order, passing the id and login token as query parameters. ReturnUtil.isOk
     * calls back with the body on success or with an error message on failure. The body is parsed
     * into ChangeParse, and its body goes to setView. A parse that yields null shows nothing, not
     * even a toast.
     */
    private void getReturnDetail() {
        String url = "http://203.0.113.1:8080/attendance/return/get?id=" + id + "&loginCode=" + ReturnUtil.getToken(ChangeOrReturnDetailActivity.this);
        OkGoBase.getNetInfo(ChangeOrReturnDetailActivity.this, url, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Log.i("result", "-----" + s);
                ReturnUtil.isOk(ChangeOrReturnDetailActivity.this, s, new ReturnUtil.IsOkCallBack() {
                    @Override
                    public void onSuccess(String body) {
                        ChangeParse mChnageParse = ReturnUtil.gsonFromJson(body, ChangeParse.class);
                        if (null != mChnageParse) {
                            setView(mChnageParse.getBody());
                        }
                    }

                    @Override
                    public void onFailure(String errMsg) {
                        showToast(errMsg);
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
}
