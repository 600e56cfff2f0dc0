/*
 * Copies the views of the change-or-return detail layout into the matching fields of
 * ChangeOrReturnDetailActivity, and clears them again later. ButterKnife finds this class by the
 * activity's class name followed by $$ViewBinder. It calls bind when the activity is bound to its
 * layout and unbind to drop the references. Each field is filled in two steps: findRequiredView
 * looks up the id in the source, then castView converts the result to the field's declared type.
 * The quoted field text in each call only names the field in the error raised when a lookup or
 * cast fails.
 */
package cn.galteza.hkoffice.mvc.workspace.controller;

import android.view.View;

import butterknife.ButterKnife;

import cn.galteza.hkoffice.R;

/**
 * T is bounded by ChangeOrReturnDetailActivity, so the binder also serves subclasses and writes
 * the activity's fields directly. That only compiles because both classes share a package and none
 * of the bound fields is private.
 */
public class ChangeOrReturnDetailActivity$$ViewBinder<T extends ChangeOrReturnDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs once per bind. The source is the object whose view tree is searched, which for an
   * activity is the activity itself. Every id here is required, so one missing id aborts binding
   * with an exception rather than leaving a null field.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup; its value only matters between a
    // findRequiredView call and the castView call that follows it.
    View view;
    // Same pattern for each pair below: the id and field name must match the @Bind annotation in
    // the activity. The id passed to castView must equal the one just looked up so that the error
    // message names the right view.
    view = finder.findRequiredView(source, R.id.tv_change_or_refunding_fragment_client_name, "field 'mTv_clientName'");
    target.mTv_clientName = finder.castView(view, R.id.tv_change_or_refunding_fragment_client_name, "field 'mTv_clientName'");
    view = finder.findRequiredView(source, R.id.tv_change_or_refunding_fragment_warehouse, "field 'mTv_warehouseName'");
    target.mTv_warehouseName = finder.castView(view, R.id.tv_change_or_refunding_fragment_warehouse, "field 'mTv_warehouseName'");
    view = finder.findRequiredView(source, R.id.et_change_or_refunding_goodsName, "field 'mTv_goodsName'");
    target.mTv_goodsName = finder.castView(view, R.id.et_change_or_refunding_goodsName, "field 'mTv_goodsName'");
    view = finder.findRequiredView(source, R.id.tv_change_or_refunding_fragment_change_title, "field 'mTv_goodsNameTitle'");
    target.mTv_goodsNameTitle = finder.castView(view, R.id.tv_change_or_refunding_fragment_change_title, "field 'mTv_goodsNameTitle'");
    view = finder.findRequiredView(source, R.id.et_change_or_refunding_price, "field 'mTv_refundingPrice'");
    target.mTv_refundingPrice = finder.castView(view, R.id.et_change_or_refunding_price, "field 'mTv_refundingPrice'");
    view = finder.findRequiredView(source, R.id.et_change_or_refunding_goodsNum, "field 'mTv_refundingNum'");
    target.mTv_refundingNum = finder.castView(view, R.id.et_change_or_refunding_goodsNum, "field 'mTv_refundingNum'");
    view = finder.findRequiredView(source, R.id.tv_change_or_refunding_fragment_num_title, "field 'mTv_refundingNumTitle'");
    target.mTv_refundingNumTitle = finder.castView(view, R.id.tv_change_or_refunding_fragment_num_title, "field 'mTv_refundingNumTitle'");
    view = finder.findRequiredView(source, R.id.et_change_or_refunding_address, "field 'mTv_refundingAddress'");
    target.mTv_refundingAddress = finder.castView(view, R.id.et_change_or_refunding_address, "field 'mTv_refundingAddress'");
    view = finder.findRequiredView(source, R.id.tv_change_or_refunding_fragment_address_title, "field 'mTv_refundingAddressTitle'");
    target.mTv_refundingAddressTitle = finder.castView(view, R.id.tv_change_or_refunding_fragment_address_title, "field 'mTv_refundingAddressTitle'");
    view = finder.findRequiredView(source, R.id.tv_change_or_refunding_of_phone, "field 'mTv_refundingPhone'");
    target.mTv_refundingPhone = finder.castView(view, R.id.tv_change_or_refunding_of_phone, "field 'mTv_refundingPhone'");
    view = finder.findRequiredView(source, R.id.tv_change_or_refunding_fragment_change_men_phone_title, "field 'mTv_refundingPhoneTitle'");
    target.mTv_refundingPhoneTitle = finder.castView(view, R.id.tv_change_or_refunding_fragment_change_men_phone_title, "field 'mTv_refundingPhoneTitle'");
    view = finder.findRequiredView(source, R.id.tv_change_or_refunding_of_date, "field 'mTv_refundingDate'");
    target.mTv_refundingDate = finder.castView(view, R.id.tv_change_or_refunding_of_date, "field 'mTv_refundingDate'");
    view = finder.findRequiredView(source, R.id.tv_change_or_refunding_fragment_time_title, "field 'mTv_refundingDateTitle'");
    target.mTv_refundingDateTitle = finder.castView(view, R.id.tv_change_or_refunding_fragment_time_title, "field 'mTv_refundingDateTitle'");
    view = finder.findRequiredView(source, R.id.tv_change_or_refunding_of_approver, "field 'mTv_approve'");
    target.mTv_approve = finder.castView(view, R.id.tv_change_or_refunding_of_approver, "field 'mTv_approve'");
    view = finder.findRequiredView(source, R.id.et_change_or_refunding_input_summarize, "field 'mTv_remark'");
    target.mTv_remark = finder.castView(view, R.id.et_change_or_refunding_input_summarize, "field 'mTv_remark'");
    // The three containers from here on are the sections revealed for exchange orders. They are
    // cast to LinearLayout and RelativeLayout, so changing their element types in the layout
    // breaks the cast.
    view = finder.findRequiredView(source, R.id.lin_change_or_refunding_fragment_refunding, "field 'mLin_change'");
    target.mLin_change = finder.castView(view, R.id.lin_change_or_refunding_fragment_refunding, "field 'mLin_change'");
    view = finder.findRequiredView(source, R.id.rel_change_or_refunding_fragment_refunding, "field 'mRel_change'");
    target.mRel_change = finder.castView(view, R.id.rel_change_or_refunding_fragment_refunding, "field 'mRel_change'");
    view = finder.findRequiredView(source, R.id.rel_change_or_refunding_fragment_refunding_price_difference, "field 'mRel_priceDifferce'");
    target.mRel_priceDifferce = finder.castView(view, R.id.rel_change_or_refunding_fragment_refunding_price_difference, "field 'mRel_priceDifferce'");
    view = finder.findRequiredView(source, R.id.tv_change_or_refunding_fragment_refunding_goodsName, "field 'mTv_changeGoodsName'");
    target.mTv_changeGoodsName = finder.castView(view, R.id.tv_change_or_refunding_fragment_refunding_goodsName, "field 'mTv_changeGoodsName'");
    view = finder.findRequiredView(source, R.id.tv_change_or_refunding_fragment_refunding_goodsNum, "field 'mTv_changeGoodsNum'");
    target.mTv_changeGoodsNum = finder.castView(view, R.id.tv_change_or_refunding_fragment_refunding_goodsNum, "field 'mTv_changeGoodsNum'");
    view = finder.findRequiredView(source, R.id.tv_change_or_refunding_fragment_refunding_unit, "field 'mTv_changeUnit'");
    target.mTv_changeUnit = finder.castView(view, R.id.tv_change_or_refunding_fragment_refunding_unit, "field 'mTv_changeUnit'");
    view = finder.findRequiredView(source, R.id.tv_change_or_refunding_fragment_refunding_price, "field 'mTv_changePrice'");
    target.mTv_changePrice = finder.castView(view, R.id.tv_change_or_refunding_fragment_refunding_price, "field 'mTv_changePrice'");
    view = finder.findRequiredView(source, R.id.tv_change_or_refunding_price_difference, "field 'mTv_priceDifference'");
    target.mTv_priceDifference = finder.castView(view, R.id.tv_change_or_refunding_price_difference, "field 'mTv_priceDifference'");
    view = finder.findRequiredView(source, R.id.tv_change_or_refunding_unit, "field 'mTv_refundingUnit'");
    target.mTv_refundingUnit = finder.castView(view, R.id.tv_change_or_refunding_unit, "field 'mTv_refundingUnit'");
  }

  /**
   * Sets every field bound above back to null, in the same order, so the activity no longer holds
   * views after unbinding. A field added to bind must also be added here.
   */
  @Override
  public void unbind(T target) {
    target.mTv_clientName = null;
    target.mTv_warehouseName = null;
    target.mTv_goodsName = null;
    target.mTv_goodsNameTitle = null;
    target.mTv_refundingPrice = null;
    target.mTv_refundingNum = null;
    target.mTv_refundingNumTitle = null;
    target.mTv_refundingAddress = null;
    target.mTv_refundingAddressTitle = null;
    target.mTv_refundingPhone = null;
    target.mTv_refundingPhoneTitle = null;
    target.mTv_refundingDate = null;
    target.mTv_refundingDateTitle = null;
    target.mTv_approve = null;
    target.mTv_remark = null;
    target.mLin_change = null;
    target.mRel_change = null;
    target.mRel_priceDifferce = null;
    target.mTv_changeGoodsName = null;
    target.mTv_changeGoodsNum = null;
    target.mTv_changeUnit = null;
    target.mTv_changePrice = null;
    target.mTv_priceDifference = null;
    target.mTv_refundingUnit = null;
  }
}
