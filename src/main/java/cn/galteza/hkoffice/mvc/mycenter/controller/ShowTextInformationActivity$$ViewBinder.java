/*
 * Binds the body and title text views of ShowTextInformationActivity by id, failing with the
 * field's description if either is missing, and nulls both on unbind.
 */
package cn.galteza.hkoffice.mvc.mycenter.controller;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.galteza.hkoffice.R;

public class ShowTextInformationActivity$$ViewBinder<T extends ShowTextInformationActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view = (View) finder.findRequiredView(source, R.id.tv, "field 'mTv'");
    target.mTv = finder.castView(view, R.id.tv, "field 'mTv'");
    view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'mTv_title'");
    target.mTv_title = finder.castView(view, R.id.tv_title, "field 'mTv_title'");
  }

  /**
   * After unbind the activity must not use these fields.
   */
  @Override public void unbind(T target) {
    target.mTv = null;
    target.mTv_title = null;
  }
}
