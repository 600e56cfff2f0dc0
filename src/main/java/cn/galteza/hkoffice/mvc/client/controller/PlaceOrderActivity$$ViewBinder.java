/*
 * Connects PlaceOrderActivity's view fields to its layout and sends the taps on five of those
 * views to its single onClick method. bind looks up each required view by id in the source and
 * casts it into the matching field. Where a view is also clickable, bind installs a
 * DebouncingOnClickListener that forwards the tap to target.onClick. Two clickable views, the
 * add-again and choose-approver ids, get only a listener and no field. unbind sets the thirteen
 * fields back to null, so the fields are usable only between bind and unbind.
 */
package cn.galteza.hkoffice.mvc.client.controller;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.galteza.hkoffice.R;

public class PlaceOrderActivity$$ViewBinder<T extends PlaceOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, because each view is needed only long enough to cast
    // it or attach a listener.
    View view;
    // findRequiredView fails with an error that quotes this description when the id is absent from
    // the source, so a layout that lacks any of these ids stops binding at that point.
    view = finder.findRequiredView(source, R.id.lin_place_order_form, "field 'lin_form'");
    target.lin_form = finder.castView(view, R.id.lin_place_order_form, "field 'lin_form'");
    view = finder.findRequiredView(source, R.id.tv_place_order_unit, "field 'mTv_chooseUnit'");
    target.mTv_chooseUnit = finder.castView(view, R.id.tv_place_order_unit, "field 'mTv_chooseUnit'");
    view = finder.findRequiredView(source, R.id.lin_place_order_choose_unit, "field 'mLin_unit' and method 'onClick'");
    target.mLin_unit = finder.castView(view, R.id.lin_place_order_choose_unit, "field 'mLin_unit'");
    // ButterKnife's debouncing listener drops further taps until the current one has been handled,
    // so a quick double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_place_an_order_clientName, "field 'mTv_clientName'");
    target.mTv_clientName = finder.castView(view, R.id.tv_place_an_order_clientName, "field 'mTv_clientName'");
    // The goods-name field gets this click forwarding as well as a touch listener that the
    // activity sets itself; onClick does nothing for this id.
    view = finder.findRequiredView(source, R.id.et_place_an_order_goodsName, "field 'mEt_goodsName' and method 'onClick'");
    target.mEt_goodsName = finder.castView(view, R.id.et_place_an_order_goodsName, "field 'mEt_goodsName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_place_order_num, "field 'mEt_number'");
    target.mEt_number = finder.castView(view, R.id.et_place_order_num, "field 'mEt_number'");
    view = finder.findRequiredView(source, R.id.tv_place_an_order_price, "field 'mTv_price'");
    target.mTv_price = finder.castView(view, R.id.tv_place_an_order_price, "field 'mTv_price'");
    view = finder.findRequiredView(source, R.id.tv_place_an_order_money, "field 'mTv_totalPrice'");
    target.mTv_totalPrice = finder.castView(view, R.id.tv_place_an_order_money, "field 'mTv_totalPrice'");
    view = finder.findRequiredView(source, R.id.et_place_an_order_giftName, "field 'mEt_giftName'");
    target.mEt_giftName = finder.castView(view, R.id.et_place_an_order_giftName, "field 'mEt_giftName'");
    view = finder.findRequiredView(source, R.id.et_place_an_order_giftNum, "field 'mEt_giftNum'");
    target.mEt_giftNum = finder.castView(view, R.id.et_place_an_order_giftNum, "field 'mEt_giftNum'");
    view = finder.findRequiredView(source, R.id.et_place_an_order_amountReceived, "field 'mEt_amount'");
    target.mEt_amount = finder.castView(view, R.id.et_place_an_order_amountReceived, "field 'mEt_amount'");
    view = finder.findRequiredView(source, R.id.tv_place_an_order_approver, "field 'mTv_approver'");
    target.mTv_approver = finder.castView(view, R.id.tv_place_an_order_approver, "field 'mTv_approver'");
    view = finder.findRequiredView(source, R.id.tv_place_an_order_receiverTime, "field 'mTv_receiverTime' and method 'onClick'");
    target.mTv_receiverTime = finder.castView(view, R.id.tv_place_an_order_receiverTime, "field 'mTv_receiverTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound for the click only, because the activity declares no field for this view.
    view = finder.findRequiredView(source, R.id.tv_place_order_add_again, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_place_order_choose_approver, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the listeners stay on the views, which still hold a reference to
   * target.
   */
  @Override
  public void unbind(T target) {
    target.lin_form = null;
    target.mTv_chooseUnit = null;
    target.mLin_unit = null;
    target.mTv_clientName = null;
    target.mEt_goodsName = null;
    target.mEt_number = null;
    target.mTv_price = null;
    target.mTv_totalPrice = null;
    target.mEt_giftName = null;
    target.mEt_giftNum = null;
    target.mEt_amount = null;
    target.mTv_approver = null;
    target.mTv_receiverTime = null;
  }
}
