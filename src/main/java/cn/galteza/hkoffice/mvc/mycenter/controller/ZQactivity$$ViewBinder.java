/*
 * Finds the required lin_listFragment view in source, casts it into ZQactivity's mLin and clears
 * that field on unbind; if the id is missing, binding fails.
 */
package cn.galteza.hkoffice.mvc.mycenter.controller;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import cn.galteza.hkoffice.R;

public class ZQactivity$$ViewBinder<T extends ZQactivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lin_listFragment, "field 'mLin'");
    target.mLin = finder.castView(view, R.id.lin_listFragment, "field 'mLin'");
  }

  @Override public void unbind(T target) {
    target.mLin = null;
  }
}
