/*
 * Binds the activity's list container by its id after the parent binder's own binding, and clears
 * it again on unbind after the parent's unbind. The activity then adds its expandable list into
 * that container.
 */
package cn.galteza.hkoffice.mvc.reportforms.controller;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import cn.galteza.hkoffice.R;

public class VisitReportDetailActivity$$ViewBinder<T extends cn.galteza.hkoffice.mvc.reportforms.controller.VisitReportDetailActivity> extends cn.galteza.hkoffice.mvc.reportforms.controller.ReportDetailActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.lin_listFragment, "field 'lin_listContainer'");
    target.lin_listContainer = finder.castView(view, R.id.lin_listFragment, "field 'lin_listContainer'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.lin_listContainer = null;
  }
}
