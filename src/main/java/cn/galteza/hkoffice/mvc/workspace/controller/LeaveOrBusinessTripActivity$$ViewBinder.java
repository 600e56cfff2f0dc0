/*
 * Connects LeaveOrBusinessTripActivity's annotated view fields and its click handler to views in
 * the inflated layout. bind looks up each required view by id and casts it into the matching
 * field. It then attaches click listeners to three rows, all of which forward to the target's
 * single onClick method. unbind clears the same nine field references.
 */
package cn.galteza.hkoffice.mvc.workspace.controller;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.galteza.hkoffice.R;

public class LeaveOrBusinessTripActivity$$ViewBinder<T extends LeaveOrBusinessTripActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails if the id is absent from the source. The quoted text names
   * the field or method in that error, so a missing view in the layout stops binding at that
   * point.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_leave_type_title, "field 'mTv_typeTitle'");
    target.mTv_typeTitle = finder.castView(view, R.id.tv_leave_type_title, "field 'mTv_typeTitle'");
    view = finder.findRequiredView(source, R.id.rv_report_defect_photo, "field 'recyclerViewPhoto'");
    target.recyclerViewPhoto = finder.castView(view, R.id.rv_report_defect_photo, "field 'recyclerViewPhoto'");
    view = finder.findRequiredView(source, R.id.rv_approve, "field 'rv_approve'");
    target.rv_approve = finder.castView(view, R.id.rv_approve, "field 'rv_approve'");
    view = finder.findRequiredView(source, R.id.et_leave_type, "field 'mEt_type'");
    target.mEt_type = finder.castView(view, R.id.et_leave_type, "field 'mEt_type'");
    view = finder.findRequiredView(source, R.id.tv_leave_start_time, "field 'mTv_startTime'");
    target.mTv_startTime = finder.castView(view, R.id.tv_leave_start_time, "field 'mTv_startTime'");
    view = finder.findRequiredView(source, R.id.tv_leave_end_time, "field 'mTv_endTime'");
    target.mTv_endTime = finder.castView(view, R.id.tv_leave_end_time, "field 'mTv_endTime'");
    view = finder.findRequiredView(source, R.id.et_leave_content, "field 'mEt_content'");
    target.mEt_content = finder.castView(view, R.id.et_leave_content, "field 'mEt_content'");
    view = finder.findRequiredView(source, R.id.img_right, "field 'img_right'");
    target.img_right = finder.castView(view, R.id.img_right, "field 'img_right'");
    view = finder.findRequiredView(source, R.id.tv_leave_type, "field 'mTv_leave'");
    target.mTv_leave = finder.castView(view, R.id.tv_leave_type, "field 'mTv_leave'");
    // All three rows share target.onClick, which switches on the view id.
    // DebouncingOnClickListener drops a rapid repeat click, so a double tap opens the time picker
    // or popup only once.
    view = finder.findRequiredView(source, R.id.lin_leave_start, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lin_leave_end, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rel_leave_or_business_choose_type, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the nine view fields are nulled. The click listeners set in bind stay attached to their
   * views.
   */
  @Override public void unbind(T target) {
    target.mTv_typeTitle = null;
    target.recyclerViewPhoto = null;
    target.rv_approve = null;
    target.mEt_type = null;
    target.mTv_startTime = null;
    target.mTv_endTime = null;
    target.mEt_content = null;
    target.img_right = null;
    target.mTv_leave = null;
  }
}
