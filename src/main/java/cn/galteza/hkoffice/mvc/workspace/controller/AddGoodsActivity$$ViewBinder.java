/*
 * Connects an AddGoodsActivity to its inflated layout. bind looks up each view by resource id,
 * casts it to the declared field type and stores it in the activity's package-private field. It
 * also attaches click forwarding to the two row layouts and the commit button. unbind clears the
 * same fourteen fields so the activity no longer holds those views. bind must run before the
 * activity reads any of these fields, and they are null again after unbind.
 */
package cn.galteza.hkoffice.mvc.workspace.controller;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.galteza.hkoffice.R;

/**
 * T is limited to AddGoodsActivity so that the fields it assigns, which have package access, can
 * be reached from this same package.
 */
public class AddGoodsActivity$$ViewBinder<T extends AddGoodsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. After each findRequiredView it holds the raw view,
        // which castView then converts to the field's type. The quoted string names the field or
        // method in any failure message.
        View view;
        view = finder.findRequiredView(source, R.id.tv_add_goods_warehouse_name, "field 'mTv_warehouseName'");
        target.mTv_warehouseName = finder.castView(view, R.id.tv_add_goods_warehouse_name, "field 'mTv_warehouseName'");
        view = finder.findRequiredView(source, R.id.et_add_goods_name, "field 'mEt_goodsName'");
        target.mEt_goodsName = finder.castView(view, R.id.et_add_goods_name, "field 'mEt_goodsName'");
        view = finder.findRequiredView(source, R.id.et_add_goods_num, "field 'mEt_goodsNum'");
        target.mEt_goodsNum = finder.castView(view, R.id.et_add_goods_num, "field 'mEt_goodsNum'");
        view = finder.findRequiredView(source, R.id.et_add_goods_unit_price, "field 'mEt_goodsUnitPrice'");
        target.mEt_goodsUnitPrice = finder.castView(view, R.id.et_add_goods_unit_price, "field 'mEt_goodsUnitPrice'");
        view = finder.findRequiredView(source, R.id.et_add_goods_sale_price, "field 'mEt_salePrice'");
        target.mEt_salePrice = finder.castView(view, R.id.et_add_goods_sale_price, "field 'mEt_salePrice'");
        view = finder.findRequiredView(source, R.id.tv_add_goods_date, "field 'mTv_date'");
        target.mTv_date = finder.castView(view, R.id.tv_add_goods_date, "field 'mTv_date'");
        // This row is both stored in mRel_date and wired to onClick, so the view is found once and
        // used for both.
        view = finder.findRequiredView(source, R.id.rel_add_goods_date, "field 'mRel_date' and method 'onClick'");
        target.mRel_date = finder.castView(view, R.id.rel_add_goods_date, "field 'mRel_date'");
        // The listener forwards the clicked view itself, so AddGoodsActivity.onClick can tell the
        // rows and the button apart by getId(). The debouncing base class drops rapid repeat
        // clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.et_add_goods_expiration_date, "field 'mEt_expirationDate'");
        target.mEt_expirationDate = finder.castView(view, R.id.et_add_goods_expiration_date, "field 'mEt_expirationDate'");
        view = finder.findRequiredView(source, R.id.et_add_goods_unit, "field 'mEt_goodsUnit'");
        target.mEt_goodsUnit = finder.castView(view, R.id.et_add_goods_unit, "field 'mEt_goodsUnit'");
        view = finder.findRequiredView(source, R.id.et_add_goods_upLine, "field 'mEt_upLine'");
        target.mEt_upLine = finder.castView(view, R.id.et_add_goods_upLine, "field 'mEt_upLine'");
        view = finder.findRequiredView(source, R.id.et_add_goods_downLine, "field 'mEt_downLine'");
        target.mEt_downLine = finder.castView(view, R.id.et_add_goods_downLine, "field 'mEt_downLine'");
        view = finder.findRequiredView(source, R.id.tv_add_goods_total_money, "field 'mTv_totalMoney'");
        target.mTv_totalMoney = finder.castView(view, R.id.tv_add_goods_total_money, "field 'mTv_totalMoney'");
        view = finder.findRequiredView(source, R.id.rel_add_goods_warehouseName, "field 'mRel_warehouse' and method 'onClick'");
        target.mRel_warehouse = finder.castView(view, R.id.rel_add_goods_warehouseName, "field 'mRel_warehouse'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.et_add_goods_insouce, "field 'mEt_insouce'");
        target.mEt_insouce = finder.castView(view, R.id.et_add_goods_insouce, "field 'mEt_insouce'");
        // The commit button gets only the click listener and no field, which is why unbind has
        // nothing to clear for it.
        view = finder.findRequiredView(source, R.id.bt_add_goods_commit, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the field references are cleared; the click listeners set in bind stay on the
        // views.
        target.mTv_warehouseName = null;
        target.mEt_goodsName = null;
        target.mEt_goodsNum = null;
        target.mEt_goodsUnitPrice = null;
        target.mEt_salePrice = null;
        target.mTv_date = null;
        target.mRel_date = null;
        target.mEt_expirationDate = null;
        target.mEt_goodsUnit = null;
        target.mEt_upLine = null;
        target.mEt_downLine = null;
        target.mTv_totalMoney = null;
        target.mRel_warehouse = null;
        target.mEt_insouce = null;
    }
}
