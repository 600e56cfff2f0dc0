/*
 * Binds the chart container, the date text and the date-type text of the year/month/day report
 * base screen into the activity's fields. Clicks on either text are sent to the one onClick
 * method, which tells them apart by view id. unbind clears the three fields again. Each view
 * lookup is required, so a layout without one of these ids fails at bind time.
 */
package cn.galteza.hkoffice.mvc.reportforms.controller;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.galteza.hkoffice.R;

public class ReportDetailActivity$$ViewBinder<T extends ReportDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lin_chart_container, "field 'mLin_chartContainer'");
    target.mLin_chartContainer = finder.castView(view, R.id.lin_chart_container, "field 'mLin_chartContainer'");
    view = finder.findRequiredView(source, R.id.tv_form_date, "field 'mTv_date' and method 'onClick'");
    target.mTv_date = finder.castView(view, R.id.tv_form_date, "field 'mTv_date'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Unlike the daily report binder, the date-type text also gets a listener here, because this
    // screen lets the user switch between year, month and day.
    view = finder.findRequiredView(source, R.id.tv_form_date_type, "field 'mTv_dateType' and method 'onClick'");
    target.mTv_dateType = finder.castView(view, R.id.tv_form_date_type, "field 'mTv_dateType'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields that bind set.
    target.mLin_chartContainer = null;
    target.mTv_date = null;
    target.mTv_dateType = null;
  }
}
