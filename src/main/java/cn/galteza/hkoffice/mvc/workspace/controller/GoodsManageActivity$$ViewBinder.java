/*
 * Binds the two views GoodsManageActivity uses: mViewPager to bsv_goods_manage as a
 * BanScrollViewPager, and mRg to radioGroup as a RadioGroup. Each lookup fails on a missing or
 * mistyped view. unbind clears both fields, and both must be bound before the activity's init
 * runs.
 */
package cn.galteza.hkoffice.mvc.workspace.controller;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import cn.galteza.hkoffice.R;
import cn.galteza.hkoffice.mvc.mianpage.view.BanScrollViewPager;

public class GoodsManageActivity$$ViewBinder<T extends GoodsManageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bsv_goods_manage, "field 'mViewPager'");
    target.mViewPager = (BanScrollViewPager) finder.castView(view, R.id.bsv_goods_manage, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.radioGroup, "field 'mRg'");
    target.mRg = (RadioGroup) finder.castView(view, R.id.radioGroup, "field 'mRg'");
  }

  @Override
  public void unbind(T target) {
    target.mViewPager = null;
    target.mRg = null;
  }
}
