/*
 * Binds the seven text views of the stock in/out detail screen to the activity's fields, each
 * looked up by id in source and required to exist. unbind clears them again. The screen has no
 * click handlers, so only fields are bound.
 */
package cn.galteza.hkoffice.mvc.workspace.controller;

import butterknife.ButterKnife;

import cn.galteza.hkoffice.R;

public class OutOrInDetailActivity$$ViewBinder<T extends OutOrInDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mTv_goodsName = finder.castView(finder.findRequiredView(source, R.id.tv_goodsName, "field 'mTv_goodsName'"), R.id.tv_goodsName, "field 'mTv_goodsName'");
    target.mTv_clientName = finder.castView(finder.findRequiredView(source, R.id.tv_client_name, "field 'mTv_clientName'"), R.id.tv_client_name, "field 'mTv_clientName'");
    target.mTv_number = finder.castView(finder.findRequiredView(source, R.id.tv_good_num, "field 'mTv_number'"), R.id.tv_good_num, "field 'mTv_number'");
    target.mTv_unit = finder.castView(finder.findRequiredView(source, R.id.tv_unit, "field 'mTv_unit'"), R.id.tv_unit, "field 'mTv_unit'");
    target.mTv_type = finder.castView(finder.findRequiredView(source, R.id.tv_type, "field 'mTv_type'"), R.id.tv_type, "field 'mTv_type'");
    target.mTv_person = finder.castView(finder.findRequiredView(source, R.id.tv_person, "field 'mTv_person'"), R.id.tv_person, "field 'mTv_person'");
    target.mTv_time = finder.castView(finder.findRequiredView(source, R.id.tv_time, "field 'mTv_time'"), R.id.tv_time, "field 'mTv_time'");
  }

  /**
   * Dropping these references lets the views be released with the activity.
   */
  @Override public void unbind(T target) {
    target.mTv_goodsName = null;
    target.mTv_clientName = null;
    target.mTv_number = null;
    target.mTv_unit = null;
    target.mTv_type = null;
    target.mTv_person = null;
    target.mTv_time = null;
  }
}
