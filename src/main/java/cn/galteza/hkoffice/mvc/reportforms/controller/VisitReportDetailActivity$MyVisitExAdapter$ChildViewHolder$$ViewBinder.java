/*
 * Finds the two text views of a visit child row inside the source view and stores them on the
 * holder, and nulls them on unbind. Both lookups are required, so a row layout missing either id
 * fails while binding, and the quoted field name appears in the error.
 */
package cn.galteza.hkoffice.mvc.reportforms.controller;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.galteza.hkoffice.R;

public class VisitReportDetailActivity$MyVisitExAdapter$ChildViewHolder$$ViewBinder<T extends cn.galteza.hkoffice.mvc.reportforms.controller.VisitReportDetailActivity.MyVisitExAdapter.ChildViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.tv_item_my_visit_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_item_my_visit_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_my_visit_state, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_my_visit_state, "field 'tv_time'");
  }

  @Override public void unbind(T target) {
    target.tv_name = null;
    target.tv_time = null;
  }
}
