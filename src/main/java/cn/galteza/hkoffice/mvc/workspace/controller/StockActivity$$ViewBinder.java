/*
 * Connects the purchase-order layout to StockActivity. bind looks up each of ten required views by
 * id, casts it to the type of the matching field and stores it. It also routes taps on four views
 * to the activity's single onClick through debouncing listeners. unbind clears the same ten fields
 * after use.
 */
package cn.galteza.hkoffice.mvc.workspace.controller;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.galteza.hkoffice.R;

public class StockActivity$$ViewBinder<T extends StockActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Binding fails with an error naming the quoted field when the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.et_stock_client_name, "field 'mEt_clientName'");
    target.mEt_clientName = finder.castView(view, R.id.et_stock_client_name, "field 'mEt_clientName'");
    view = finder.findRequiredView(source, R.id.tv_stock_warehouse_name, "field 'mTv_wearhouseName'");
    target.mTv_wearhouseName = finder.castView(view, R.id.tv_stock_warehouse_name, "field 'mTv_wearhouseName'");
    // The goods-name view is cast to TextView because that is the declared field type.
    view = finder.findRequiredView(source, R.id.et_place_an_order_goodsName, "field 'mEt_goodsName'");
    target.mEt_goodsName = finder.castView(view, R.id.et_place_an_order_goodsName, "field 'mEt_goodsName'");
    view = finder.findRequiredView(source, R.id.et_stock_num, "field 'mEt_num'");
    target.mEt_num = finder.castView(view, R.id.et_stock_num, "field 'mEt_num'");
    view = finder.findRequiredView(source, R.id.et_stock_unit, "field 'mEt_unit'");
    target.mEt_unit = finder.castView(view, R.id.et_stock_unit, "field 'mEt_unit'");
    view = finder.findRequiredView(source, R.id.tv_stock_purchasing_price, "field 'mTv_purchasingPrice'");
    target.mTv_purchasingPrice = finder.castView(view, R.id.tv_stock_purchasing_price, "field 'mTv_purchasingPrice'");
    view = finder.findRequiredView(source, R.id.tv_stock_price, "field 'mTv_price'");
    target.mTv_price = finder.castView(view, R.id.tv_stock_price, "field 'mTv_price'");
    view = finder.findRequiredView(source, R.id.tv_stock_creation_date, "field 'mTv_date'");
    target.mTv_date = finder.castView(view, R.id.tv_stock_creation_date, "field 'mTv_date'");
    // This id is stored in a TextView field, so castView casts the view to TextView.
    view = finder.findRequiredView(source, R.id.et_stock_expiration_date, "field 'mTv_expirationDate'");
    target.mTv_expirationDate = finder.castView(view, R.id.et_stock_expiration_date, "field 'mTv_expirationDate'");
    view = finder.findRequiredView(source, R.id.tv_stock_approve, "field 'mTv_approve'");
    target.mTv_approve = finder.castView(view, R.id.tv_stock_approve, "field 'mTv_approve'");
    // The warehouse row has no field of its own and only forwards taps.
    view = finder.findRequiredView(source, R.id.rel_stock_warehouse, "method 'onClick'");
    // Repeat taps in quick succession are ignored before the tap reaches the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The add-product view shares the same handler, which tells it apart by id.
    view = finder.findRequiredView(source, R.id.tv_place_order_add_product, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The approver row is routed to onClick too.
    view = finder.findRequiredView(source, R.id.rel_stock_approve, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The date row completes the four click targets that onClick switches on.
    view = finder.findRequiredView(source, R.id.rel_stock_date, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared, and the click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.mEt_clientName = null;
    target.mTv_wearhouseName = null;
    target.mEt_goodsName = null;
    target.mEt_num = null;
    target.mEt_unit = null;
    target.mTv_purchasingPrice = null;
    target.mTv_price = null;
    target.mTv_date = null;
    target.mTv_expirationDate = null;
    target.mTv_approve = null;
  }
}
