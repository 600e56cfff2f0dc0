/*
 * Binds the RadioGroup field mRg of GoodsEarlyWarningActivity to the view with id
 * rg_goods_early_warning. bind fails if that view is absent or not a RadioGroup, and unbind sets
 * the field back to null.
 */
package cn.galteza.hkoffice.mvc.workspace.controller;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import cn.galteza.hkoffice.R;

public class GoodsEarlyWarningActivity$$ViewBinder<T extends GoodsEarlyWarningActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rg_goods_early_warning, "field 'mRg'");
    target.mRg = (RadioGroup) finder.castView(view, R.id.rg_goods_early_warning, "field 'mRg'");
  }

  @Override
  public void unbind(T target) {
    target.mRg = null;
  }
}
