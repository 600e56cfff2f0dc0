/*
 * Connects an AddAttendanceGroupActivity to its layout. bind looks up the four widget views and
 * assigns them to the target's fields, then gives the three picker rows and the commit button
 * click listeners that forward to target.onClick. unbind clears the four fields. Every lookup goes
 * through findRequiredView, so a layout missing any of these ids fails at bind time with a message
 * naming the field or method.
 */
package cn.galteza.hkoffice.mvc.workspace.controller;

import android.view.View;

import butterknife.ButterKnife;

import cn.galteza.hkoffice.R;

public class AddAttendanceGroupActivity$$ViewBinder<T extends AddAttendanceGroupActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string only labels the error raised when the id is absent; castView then
    // turns the found View into the field's widget type.
    view = finder.findRequiredView(source, R.id.et_add_attendance_group_name, "field 'mEt_groupName'");
    target.mEt_groupName = finder.castView(view, R.id.et_add_attendance_group_name, "field 'mEt_groupName'");
    view = finder.findRequiredView(source, R.id.tv_add_attendance_group_dept, "field 'mTv_dept'");
    target.mTv_dept = finder.castView(view, R.id.tv_add_attendance_group_dept, "field 'mTv_dept'");
    view = finder.findRequiredView(source, R.id.tv_add_attendance_group_without_attendance, "field 'mTv_withoutAttendance'");
    target.mTv_withoutAttendance = finder.castView(view, R.id.tv_add_attendance_group_without_attendance, "field 'mTv_withoutAttendance'");
    view = finder.findRequiredView(source, R.id.tv_add_attendance_group_approve, "field 'mTv_approve'");
    target.mTv_approve = finder.castView(view, R.id.tv_add_attendance_group_approve, "field 'mTv_approve'");
    view = finder.findRequiredView(source, R.id.rel_add_attendance_group_dept, "method 'onClick'");
    // DebouncingOnClickListener ignores further clicks on any such listener until its reset runs
    // on the main thread, so a quick double tap starts only one action.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rel_add_attendance_group_without_attendance, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rel_add_attendance_group_approve, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_add_attendance_group_commit, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears only the four widget references taken in bind, so the target no longer holds those
   * views.
   */
  @Override public void unbind(T target) {
    target.mEt_groupName = null;
    target.mTv_dept = null;
    target.mTv_withoutAttendance = null;
    target.mTv_approve = null;
  }
}
