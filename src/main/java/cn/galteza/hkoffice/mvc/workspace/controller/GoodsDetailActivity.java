/*
 * Shows a read-only detail page for one stock item. The item id arrives as the "stockId" extra in
 * onReceiveRequestIntent, which then starts a GET for that id. The response text goes through
 * ReturnUtil.isOk, the accepted payload is parsed into GoodsParse, and its body fills the bound
 * TextViews in setViewInfo. A progress indicator is shown before the request and dismissed in the
 * success, failure and error callbacks. Besides the bound views, stockId is the only state kept.
 */
package cn.galteza.hkoffice.mvc.workspace.controller;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import butterknife.Bind;

import cn.galteza.hkoffice.R;
import cn.galteza.hkoffice.base.BaseActivity;
import cn.galteza.hkoffice.base.OkGoBase;
import cn.galteza.hkoffice.mvc.client.model.Goods;
import cn.galteza.hkoffice.mvc.client.model.GoodsParse;
import cn.galteza.hkoffice.util.ReturnUtil;
import cn.galteza.hkoffice.util.ViewUtil;

import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

public class GoodsDetailActivity extends BaseActivity {
    @Bind(R.id.tv_add_goods_warehouse_name)
    TextView mTv_wearhouseName;  //仓库
    @Bind(R.id.tv_add_goods_name)
    TextView mTv_goodsName; //商品名
    @Bind(R.id.tv_add_goods_num)
    TextView mTv_num; //数量
    @Bind(R.id.tv_add_goods_unit)
    TextView mTv_unit; //单位
    @Bind(R.id.tv_add_goods_unit_price)
    TextView mTv_unitPprice;  //单价
    @Bind(R.id.tv_add_goods_sale_price)
    TextView mTv_salePrice;  //销售价
    @Bind(R.id.tv_add_goods_date)
    TextView mTv_addGoodsDate;  //录入日期
    @Bind(R.id.tv_add_goods_insouce)
    TextView mTv_insouce; //销售来源
    @Bind(R.id.tv_add_goods_expiration_date)
    TextView mTv_expiration; //保质期
    @Bind(R.id.tv_add_goods_upLine)
    TextView mTv_upLine; //库存上线
    @Bind(R.id.tv_add_goods_downLine)
    TextView mTv_downLine; //库存下线
    @Bind(R.id.tv_add_goods_total_money)
    TextView mTv_totalMoney;  //总价值
    @Bind(R.id.tv_add_goods_person)
    TextView mTv_person;  //录入人
    /**
     * Id of the stock record to show. It stays null when the intent carries no extras, and the
     * request is then built with the text "null" as the id.
     */
    private String stockId;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_goods_detail;
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        setNavigationCenter("单品详情");
    }

    @Override
    protected void onReceiveRequestIntent(Intent intent) {
        super.onReceiveRequestIntent(intent);
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            stockId = bundle.getString("stockId");
        }
        // The fetch needs stockId, so it is issued only after the extras are read.
        getGoodsDetail(stockId);
    }

    /**
     * Copies the fields of one Goods into the views, and a null goods leaves every view unchanged.
     * Numeric values go through String.valueOf because setText has no overload that shows a number
     * directly, and its int overload takes a string resource id.
     */
    private void setViewInfo(Goods goods) {
        if (goods != null) {
            mTv_wearhouseName.setText(goods.getStoreName());
            mTv_goodsName.setText(goods.getSinglename());
            mTv_num.setText(String.valueOf(goods.getNumber()));
            mTv_unit.setText(goods.getSpec());
            mTv_unitPprice.setText(goods.getUnitprice());
            mTv_salePrice.setText(goods.getSaleprice());
            if (!TextUtils.isEmpty(goods.getProductdate())) {
                // Keeps only the text before the first space, so a value such as "day time" shows
                // as "day". The empty check skips null or empty values, leaving the view as the
                // layout set it.
                mTv_addGoodsDate.setText(goods.getProductdate().split(" ")[0]);
            }
            mTv_expiration.setText(goods.getProtectdate());
            mTv_upLine.setText(String.valueOf(goods.getMaxnum()));
            mTv_downLine.setText(String.valueOf(goods.getMinnum()));
            if (!TextUtils.isEmpty(goods.getUnitprice())) {
                // The total is quantity times unit price, formatted by ViewUtil.changTwo. For
                // example, number 3 and unit price "2.5" give 7.5 before formatting. It is
                // computed only when the unit price text is non-empty; otherwise the view keeps
                // its layout text.
                mTv_totalMoney.setText(ViewUtil.changTwo(goods.getNumber() * Double.parseDouble(goods.getUnitprice())));
            }
            mTv_person.setText(goods.getUserName());
            mTv_insouce.setText(goods.getInsouce());
        }
    }

    /**
     * Builds the query URL by plain string concatenation of the id and the token from
     * ReturnUtil.getToken, with no encoding, and issues a GET through OkGoBase.
     */
    private void getGoodsDetail(String stockId) {
        showProgress();
        OkGoBase.getNetInfo(
                this, "http://203.0.113.1:8080/attendance/stock/getStockById" + "?id=" + stockId + "&loginCode=" + ReturnUtil.getToken(this), new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.i("result", "---goodsDetail---" + s);
                        ReturnUtil.isOk(GoodsDetailActivity.this, s, new ReturnUtil.IsOkCallBack() {
                            @Override
                            public void onSuccess(String result) {
                                // Progress is dismissed before parsing, so the indicator closes
                                // even when the body turns out null and nothing is filled in.
                                dismissProgress();
                                GoodsParse parse = ReturnUtil.gsonFromJson(result, GoodsParse.class);
                                // A null body leaves every view as laid out.
                                if (parse.getBody() != null) {
                                    setViewInfo(parse.getBody());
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
                        // Unlike the failure branch, this path shows no message and only closes
                        // the progress indicator.
                        super.onError(call, response, e);
                        dismissProgress();
                    }
                });
    }
}
