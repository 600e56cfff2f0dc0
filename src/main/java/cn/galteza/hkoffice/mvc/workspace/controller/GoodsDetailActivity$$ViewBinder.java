/*
 * Connects the thirteen TextView fields of GoodsDetailActivity to views found by resource id, and
 * clears them again. bind does each lookup in turn through the ButterKnife Finder against the
 * given source, casts the view to TextView and assigns the field. unbind sets the same fields to
 * null so the activity keeps no view references. bind must run before the activity reads any of
 * these fields, and after unbind they are null again.
 */
package cn.galteza.hkoffice.mvc.workspace.controller;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.galteza.hkoffice.R;

/**
 * Generic over T so the binder also accepts subclasses of GoodsDetailActivity. The fields have no
 * access modifier and this class is in the same package, so it can assign them directly.
 */
public class GoodsDetailActivity$$ViewBinder<T extends GoodsDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from source, and the quoted field name appears
    // in the message. A layout missing any of these ids fails at bind time rather than later
    // through a null field.
    view = finder.findRequiredView(source, R.id.tv_add_goods_warehouse_name, "field 'mTv_wearhouseName'");
    // castView checks the type, so a view with this id that is not a TextView fails here with the
    // same field description.
    target.mTv_wearhouseName = (TextView) finder.castView(view, R.id.tv_add_goods_warehouse_name, "field 'mTv_wearhouseName'");
    view = finder.findRequiredView(source, R.id.tv_add_goods_name, "field 'mTv_goodsName'");
    target.mTv_goodsName = (TextView) finder.castView(view, R.id.tv_add_goods_name, "field 'mTv_goodsName'");
    view = finder.findRequiredView(source, R.id.tv_add_goods_num, "field 'mTv_num'");
    target.mTv_num = (TextView) finder.castView(view, R.id.tv_add_goods_num, "field 'mTv_num'");
    view = finder.findRequiredView(source, R.id.tv_add_goods_unit, "field 'mTv_unit'");
    target.mTv_unit = (TextView) finder.castView(view, R.id.tv_add_goods_unit, "field 'mTv_unit'");
    view = finder.findRequiredView(source, R.id.tv_add_goods_unit_price, "field 'mTv_unitPprice'");
    target.mTv_unitPprice = (TextView) finder.castView(view, R.id.tv_add_goods_unit_price, "field 'mTv_unitPprice'");
    view = finder.findRequiredView(source, R.id.tv_add_goods_sale_price, "field 'mTv_salePrice'");
    target.mTv_salePrice = (TextView) finder.castView(view, R.id.tv_add_goods_sale_price, "field 'mTv_salePrice'");
    view = finder.findRequiredView(source, R.id.tv_add_goods_date, "field 'mTv_addGoodsDate'");
    target.mTv_addGoodsDate = (TextView) finder.castView(view, R.id.tv_add_goods_date, "field 'mTv_addGoodsDate'");
    view = finder.findRequiredView(source, R.id.tv_add_goods_insouce, "field 'mTv_insouce'");
    target.mTv_insouce = (TextView) finder.castView(view, R.id.tv_add_goods_insouce, "field 'mTv_insouce'");
    view = finder.findRequiredView(source, R.id.tv_add_goods_expiration_date, "field 'mTv_expiration'");
    target.mTv_expiration = (TextView) finder.castView(view, R.id.tv_add_goods_expiration_date, "field 'mTv_expiration'");
    view = finder.findRequiredView(source, R.id.tv_add_goods_upLine, "field 'mTv_upLine'");
    target.mTv_upLine = (TextView) finder.castView(view, R.id.tv_add_goods_upLine, "field 'mTv_upLine'");
    view = finder.findRequiredView(source, R.id.tv_add_goods_downLine, "field 'mTv_downLine'");
    target.mTv_downLine = (TextView) finder.castView(view, R.id.tv_add_goods_downLine, "field 'mTv_downLine'");
    view = finder.findRequiredView(source, R.id.tv_add_goods_total_money, "field 'mTv_totalMoney'");
    target.mTv_totalMoney = (TextView) finder.castView(view, R.id.tv_add_goods_total_money, "field 'mTv_totalMoney'");
    view = finder.findRequiredView(source, R.id.tv_add_goods_person, "field 'mTv_person'");
    target.mTv_person = (TextView) finder.castView(view, R.id.tv_add_goods_person, "field 'mTv_person'");
  }

  @Override
  public void unbind(T target) {
    // The order mirrors bind, and every field bound there is cleared here, so a new binding also
    // needs a matching null assignment.
    target.mTv_wearhouseName = null;
    target.mTv_goodsName = null;
    target.mTv_num = null;
    target.mTv_unit = null;
    target.mTv_unitPprice = null;
    target.mTv_salePrice = null;
    target.mTv_addGoodsDate = null;
    target.mTv_insouce = null;
    target.mTv_expiration = null;
    target.mTv_upLine = null;
    target.mTv_downLine = null;
    target.mTv_totalMoney = null;
    target.mTv_person = null;
  }
}
