/*
 * Shows the details of one stock movement passed in through the launching intent.
 * onReceiveRequestIntent keeps the Stock from the "stock" extra, and onCreateViewAfter fills the
 * bound text views from it. setViewInform reads mStock, so the views are filled only if the extra
 * was stored before onCreateViewAfter runs; otherwise they keep their layout text. Two helpers
 * turn the direction and movement-type codes into Chinese labels.
 */
package cn.galteza.hkoffice.mvc.workspace.controller;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;

import cn.galteza.hkoffice.R;
import cn.galteza.hkoffice.base.BaseActivity;
import cn.galteza.hkoffice.mvc.workspace.model.Stock;

/**
 * 进出货详情
 */
public class OutOrInDetailActivity extends BaseActivity {
    @Bind(R.id.tv_goodsName)
    TextView mTv_goodsName;
    @Bind(R.id.tv_client_name)
    TextView mTv_clientName;
    @Bind(R.id.tv_good_num)
    TextView mTv_number;
    @Bind(R.id.tv_unit)
    TextView mTv_unit;
    @Bind(R.id.tv_type)
    TextView mTv_type;
    @Bind(R.id.tv_person)
    TextView mTv_person;
    @Bind(R.id.tv_time)
    TextView mTv_time;
    private Stock mStock;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_out_or_in_detail;
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        init();
        setViewInform();
    }

    @Override
    protected void onReceiveRequestIntent(Intent requestIntent) {
        super.onReceiveRequestIntent(requestIntent);
        Bundle bundle = requestIntent.getExtras();
        // With no extras mStock stays null and setViewInform skips every view.
        if (bundle != null) {
            mStock = bundle.getParcelable("stock");
        }
    }


    private void init() {
        setNavigationCenter("进出货详情");
    }

    private void setViewInform() {
        if (mStock != null) {
            mTv_goodsName.setText(mStock.getName());
            mTv_clientName.setText(mStock.getStoreName());
            mTv_number.setText(mStock.getNumber());
            mTv_unit.setText(mStock.getSpec());
            mTv_person.setText(mStock.getUserName());
            mTv_time.setText(mStock.getTime());
            // Joins the direction and the movement type; for example, inoutType "2" with type "5"
            // gives "出货  (调拨入库)".
            mTv_type.setText(getOutType(mStock.getInoutType()) + "  (" + getType(mStock.getType()) + ")");
        }
    }

    private String getOutType(String inoutType) {
        // Any value other than "1", null included, is shown as outgoing.
        return "1".equals(inoutType) ? "进货" : "出货";
    }

    private String getType(String type) {
        // Codes "3" and "4" give the same label, and any other code or null gives an empty string,
        // leaving empty parentheses in the type line.
        return "1".equals(type) ? "订单" : "2".equals(type) ? "退货" : "3".equals(type) ? "换货" : "4".equals(type) ? "换货" : "5".equals(type) ? "调拨入库" : "6".equals(type) ? "调拨出库" : "7".equals(type) ? "新增库存" : "";
    }
}
