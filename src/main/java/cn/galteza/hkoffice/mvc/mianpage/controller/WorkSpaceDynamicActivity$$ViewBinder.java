/*
 * Binds the activity's lin_parent view to its rootView field as a LinearLayout; findRequiredView
 * fails with a message naming the field when the view is absent, and unbind clears the field.
 */
package cn.galteza.hkoffice.mvc.mianpage.controller;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import cn.galteza.hkoffice.R;

public class WorkSpaceDynamicActivity$$ViewBinder<T extends WorkSpaceDynamicActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.lin_parent, "field 'rootView'");
    target.rootView = (LinearLayout) finder.castView(view, R.id.lin_parent, "field 'rootView'");
  }

  @Override
  public void unbind(T target) {
    target.rootView = null;
  }
}
