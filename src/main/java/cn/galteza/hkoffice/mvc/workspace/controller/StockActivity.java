/*
 * Purchase-order (进货单) screen that supplies its layout id to BaseActivity and sets its navigation
 * title after the views are created. Its view fields are filled by the matching view binder, and
 * taps on four views arrive in onClick.
 */
package cn.galteza.hkoffice.mvc.workspace.controller;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.galteza.hkoffice.R;
import cn.galteza.hkoffice.base.BaseActivity;

/**
 * 工作台>进货单
 */

public class StockActivity extends BaseActivity {

    @Bind(R.id.et_stock_client_name)
    EditText mEt_clientName;// 客户名称
    @Bind(R.id.tv_stock_warehouse_name)
    TextView mTv_wearhouseName;// 仓库名称
    @Bind(R.id.et_place_an_order_goodsName)
    TextView mEt_goodsName;// 商品名称
    @Bind(R.id.et_stock_num)
    EditText mEt_num;// 数量
    @Bind(R.id.et_stock_unit)
    EditText mEt_unit;// 单位
    @Bind(R.id.tv_stock_purchasing_price)
    TextView mTv_purchasingPrice;// 进货价
    @Bind(R.id.tv_stock_price)
    TextView mTv_price;// 价格
    @Bind(R.id.tv_stock_creation_date)
    TextView mTv_date;// 创建日期
    @Bind(R.id.et_stock_expiration_date)
    TextView mTv_expirationDate;// 保质期
    @Bind(R.id.tv_stock_approve)
    TextView mTv_approve;// 审批人

    /**
     * All four ids share this one handler, and the switch on view id picks the branch.
     */
    @OnClick({R.id.rel_stock_warehouse, R.id.tv_place_order_add_product, R.id.rel_stock_approve, R.id.rel_stock_date})
    public void onClick(View view) {
        // Any id not listed falls through to default.
        switch (view.getId()) {
            case R.id.rel_stock_warehouse:// 选择仓库
                break;
            case R.id.tv_place_order_add_product:// 选择商品
                break;
            case R.id.rel_stock_approve:// 选择审批人
                break;
            case R.id.rel_stock_date:// 选择日期
                break;
            default:
                break;
        }
    }

    @Override
    protected int getContentViewLayoutId() {
        // Every id bound above must exist in this layout, or binding fails.
        return R.layout.activity_stock;
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        // The base setup runs before the title is set.
        super.onCreateViewAfter(savedInstanceState);
        init();
    }

    private void init() {
        setNavigationCenter("进货单");
    }
}
