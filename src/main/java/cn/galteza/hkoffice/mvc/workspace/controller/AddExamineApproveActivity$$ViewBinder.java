/*
 * Binds and clears the grid view field of AddExamineApproveActivity: bind looks up the required
 * view by its id and casts it into mGridView, and unbind nulls that field.
 */
package cn.galteza.hkoffice.mvc.workspace.controller;

import android.view.View;

import butterknife.ButterKnife;

import cn.galteza.hkoffice.R;
import cn.galteza.hkoffice.mvc.workspace.view.ScrollGridView;

public class AddExamineApproveActivity$$ViewBinder<T extends AddExamineApproveActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gridViewOfMarketing, "field 'mGridView'");
    target.mGridView = finder.castView(view, R.id.gridViewOfMarketing, "field 'mGridView'");
  }

  @Override public void unbind(T target) {
    // Dropping the reference keeps the binder from holding the view after the target is unbound.
    target.mGridView = null;
  }
}
