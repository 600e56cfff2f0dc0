/*
 * Connects the activity's view fields to the views in its layout by resource id, and clears them
 * again. bind looks up each id in the source, requires it to be present, casts the view to the
 * field's declared type and stores it on the target. unbind sets every one of those fields back to
 * null. The fourteen fields set in bind are the same fourteen nulled in unbind, and the activity's
 * @Bind annotations carry the same ids. A field added or renamed on the activity therefore needs
 * matching lines in both methods.
 */
package cn.galteza.hkoffice.mvc.workspace.controller;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.galteza.hkoffice.R;

/**
 * T is bounded by the activity so the binder can assign its package-private fields directly, which
 * only works because the binder sits in the same package.
 */
public class AddReturnMoneyActivity$$ViewBinder<T extends AddReturnMoneyActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted string given with each id names the target field for error messages.
   * findRequiredView fails rather than returning null, so a layout that lacks any of these ids
   * stops binding at that id.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; it only carries the found view to the cast on the
    // following line.
    View view;
    view = finder.findRequiredView(source, R.id.tv_return_money_client_name, "field 'mTv_clientName'");
    target.mTv_clientName = finder.castView(view, R.id.tv_return_money_client_name, "field 'mTv_clientName'");
    view = finder.findRequiredView(source, R.id.tv_return_money_order_number, "field 'mTv_orderNumber'");
    target.mTv_orderNumber = finder.castView(view, R.id.tv_return_money_order_number, "field 'mTv_orderNumber'");
    view = finder.findRequiredView(source, R.id.tv_return_money_delivery_time, "field 'mTv_deliveryTime'");
    target.mTv_deliveryTime = finder.castView(view, R.id.tv_return_money_delivery_time, "field 'mTv_deliveryTime'");
    view = finder.findRequiredView(source, R.id.tv_return_money_order_time, "field 'mTv_orderTime'");
    target.mTv_orderTime = finder.castView(view, R.id.tv_return_money_order_time, "field 'mTv_orderTime'");
    view = finder.findRequiredView(source, R.id.tv_return_money_order_person, "field 'mTv_orderPerson'");
    target.mTv_orderPerson = finder.castView(view, R.id.tv_return_money_order_person, "field 'mTv_orderPerson'");
    view = finder.findRequiredView(source, R.id.tv_return_money_goods_list, "field 'mTv_goods'");
    target.mTv_goods = finder.castView(view, R.id.tv_return_money_goods_list, "field 'mTv_goods'");
    view = finder.findRequiredView(source, R.id.tv_return_money_total, "field 'mTv_totalMoney'");
    target.mTv_totalMoney = finder.castView(view, R.id.tv_return_money_total, "field 'mTv_totalMoney'");
    view = finder.findRequiredView(source, R.id.tv_return_money_favorable, "field 'mTv_favorable'");
    target.mTv_favorable = finder.castView(view, R.id.tv_return_money_favorable, "field 'mTv_favorable'");
    view = finder.findRequiredView(source, R.id.tv_return_money_received, "field 'mTv_received'");
    target.mTv_received = finder.castView(view, R.id.tv_return_money_received, "field 'mTv_received'");
    view = finder.findRequiredView(source, R.id.tv_return_money_remit_time, "field 'mTv_remitTime'");
    target.mTv_remitTime = finder.castView(view, R.id.tv_return_money_remit_time, "field 'mTv_remitTime'");
    view = finder.findRequiredView(source, R.id.tv_return_money_overdue_time, "field 'mTv_overdueTime'");
    target.mTv_overdueTime = finder.castView(view, R.id.tv_return_money_overdue_time, "field 'mTv_overdueTime'");
    view = finder.findRequiredView(source, R.id.tv_return_money_approve_person, "field 'mTv_appoverPerson'");
    target.mTv_appoverPerson = finder.castView(view, R.id.tv_return_money_approve_person, "field 'mTv_appoverPerson'");
    // castView casts to the type of the field being assigned, so the view with this id must be an
    // EditText, unlike the TextViews bound around it.
    view = finder.findRequiredView(source, R.id.et_return_money, "field 'mEt_returnMoney'");
    target.mEt_returnMoney = finder.castView(view, R.id.et_return_money, "field 'mEt_returnMoney'");
    view = finder.findRequiredView(source, R.id.tv_return_money_title, "field 'mTv_returnMoneyTitle'");
    target.mTv_returnMoneyTitle = finder.castView(view, R.id.tv_return_money_title, "field 'mTv_returnMoneyTitle'");
  }

  /**
   * Dropping the references lets the activity stop holding its view tree once unbound; any use of
   * these fields afterwards sees null.
   */
  @Override public void unbind(T target) {
    target.mTv_clientName = null;
    target.mTv_orderNumber = null;
    target.mTv_deliveryTime = null;
    target.mTv_orderTime = null;
    target.mTv_orderPerson = null;
    target.mTv_goods = null;
    target.mTv_totalMoney = null;
    target.mTv_favorable = null;
    target.mTv_received = null;
    target.mTv_remitTime = null;
    target.mTv_overdueTime = null;
    target.mTv_appoverPerson = null;
    target.mEt_returnMoney = null;
    target.mTv_returnMoneyTitle = null;
  }
}
