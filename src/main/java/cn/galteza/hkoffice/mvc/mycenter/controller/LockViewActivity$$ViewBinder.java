/*
 * Binds the gesture pad and title label of a LockViewActivity by id, casting each to its field
 * type; unbind nulls both fields so no view references remain.
 */
package cn.galteza.hkoffice.mvc.mycenter.controller;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.galteza.hkoffice.R;
import cn.galteza.hkoffice.mvc.mycenter.view.LockView;

public class LockViewActivity$$ViewBinder<T extends LockViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lockView, "field 'lockView'");
    target.lockView = (LockView) finder.castView(view, R.id.lockView, "field 'lockView'");
    view = finder.findRequiredView(source, R.id.tv_lock_view_title, "field 'tv_lockTitle'");
    target.tv_lockTitle = (TextView) finder.castView(view, R.id.tv_lock_view_title, "field 'tv_lockTitle'");
  }

  @Override
  public void unbind(T target) {
    target.lockView = null;
    target.tv_lockTitle = null;
  }
}
