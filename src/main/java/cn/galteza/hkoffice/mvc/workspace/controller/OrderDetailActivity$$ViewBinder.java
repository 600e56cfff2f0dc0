/*
 * Binds the nine order-detail text views from the layout onto OrderDetailActivity's fields and
 * clears them again on unbind. Each view is looked up by its id as a required view and then cast
 * to the field's type.
 */
package cn.galteza.hkoffice.mvc.workspace.controller;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.galteza.hkoffice.R;

/**
 * The type parameter lets one binder serve OrderDetailActivity or any subclass of it, because only
 * the activity's fields are touched.
 */
public class OrderDetailActivity$$ViewBinder<T extends OrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls finds one view in source and stores it on target. The quoted field name is
   * the text ButterKnife puts into its error when a required view is missing or cannot be cast. A
   * view missing from the layout therefore fails the whole bind instead of leaving a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_order_detail_client_name, "field 'mTv_clientName'");
    target.mTv_clientName = finder.castView(view, R.id.tv_order_detail_client_name, "field 'mTv_clientName'");
    view = finder.findRequiredView(source, R.id.tv_order_detail_number, "field 'mTv_orderNumber'");
    target.mTv_orderNumber = finder.castView(view, R.id.tv_order_detail_number, "field 'mTv_orderNumber'");
    view = finder.findRequiredView(source, R.id.tv_order_detail_order_time, "field 'mTv_orderTime'");
    target.mTv_orderTime = finder.castView(view, R.id.tv_order_detail_order_time, "field 'mTv_orderTime'");
    view = finder.findRequiredView(source, R.id.tv_order_detail_person, "field 'mTv_orderPer'");
    target.mTv_orderPer = finder.castView(view, R.id.tv_order_detail_person, "field 'mTv_orderPer'");
    view = finder.findRequiredView(source, R.id.tv_order_detail_all_money, "field 'mTv_orderAllMoney'");
    target.mTv_orderAllMoney = finder.castView(view, R.id.tv_order_detail_all_money, "field 'mTv_orderAllMoney'");
    view = finder.findRequiredView(source, R.id.tv_order_money_received, "field 'mTv_moneyReceived'");
    target.mTv_moneyReceived = finder.castView(view, R.id.tv_order_money_received, "field 'mTv_moneyReceived'");
    view = finder.findRequiredView(source, R.id.tv_order_detail_received_time, "field 'mTv_recivedTime'");
    target.mTv_recivedTime = finder.castView(view, R.id.tv_order_detail_received_time, "field 'mTv_recivedTime'");
    view = finder.findRequiredView(source, R.id.tv_order_detail_approve, "field 'mTv_approve'");
    target.mTv_approve = finder.castView(view, R.id.tv_order_detail_approve, "field 'mTv_approve'");
    view = finder.findRequiredView(source, R.id.tv_order_detail_goods_num, "field 'mTv_goodsNum'");
    target.mTv_goodsNum = finder.castView(view, R.id.tv_order_detail_goods_num, "field 'mTv_goodsNum'");
  }

  /**
   * Nulls the same nine fields that bind set, so the activity no longer holds the views.
   */
  @Override public void unbind(T target) {
    target.mTv_clientName = null;
    target.mTv_orderNumber = null;
    target.mTv_orderTime = null;
    target.mTv_orderPer = null;
    target.mTv_orderAllMoney = null;
    target.mTv_moneyReceived = null;
    target.mTv_recivedTime = null;
    target.mTv_approve = null;
    target.mTv_goodsNum = null;
  }
}
