/*
 * Connects AddEmployeeActivity's five TextView fields and its single onClick handler to views in
 * the given source. bind looks up each id as a required view. It casts the first five into the
 * matching fields and gives the last four debounced click listeners, which all forward to
 * target.onClick; that method tells them apart by view id. unbind clears only the five fields. The
 * listeners stay on the views.
 */
package cn.galteza.hkoffice.mvc.mycenter.controller;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.galteza.hkoffice.R;

public class AddEmployeeActivity$$ViewBinder<T extends cn.galteza.hkoffice.mvc.mycenter.controller.AddEmployeeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView stops binding with an exception when the id is missing from the layout, and
    // the quoted text names the member that needed it. Every field below follows the same
    // find-then-cast pair.
    view = finder.findRequiredView(source, R.id.tv_add_employee_user_name, "field 'mTv_userName'");
    target.mTv_userName = finder.castView(view, R.id.tv_add_employee_user_name, "field 'mTv_userName'");
    view = finder.findRequiredView(source, R.id.tv_add_employee_user_phone, "field 'mTv_uerPhone'");
    target.mTv_uerPhone = finder.castView(view, R.id.tv_add_employee_user_phone, "field 'mTv_uerPhone'");
    view = finder.findRequiredView(source, R.id.tv_add_employee_user_dept, "field 'mTv_dept'");
    target.mTv_dept = finder.castView(view, R.id.tv_add_employee_user_dept, "field 'mTv_dept'");
    // The superior field is bound to an id with a department prefix, so a layout change must keep
    // this id, not an employee one.
    view = finder.findRequiredView(source, R.id.tv_add_department_superior, "field 'mTv_superior'");
    target.mTv_superior = finder.castView(view, R.id.tv_add_department_superior, "field 'mTv_superior'");
    view = finder.findRequiredView(source, R.id.tv_add_employee_user_role, "field 'mTv_role'");
    target.mTv_role = finder.castView(view, R.id.tv_add_employee_user_role, "field 'mTv_role'");
    view = finder.findRequiredView(source, R.id.rel_add_employee_choose_dept, "method 'onClick'");
    // ButterKnife's DebouncingOnClickListener ignores a repeat click that arrives before the first
    // one has been handled, so one fast double tap on commit reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rel_add_employee_choose_superior, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rel_add_employee_user_role, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The commit button shares onClick with the three picker rows, so adding a handled id needs a
    // new branch in the activity's onClick.
    view = finder.findRequiredView(source, R.id.bt_commit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the activity's references to the views, but the click listeners set
    // in bind are not removed.
    target.mTv_userName = null;
    target.mTv_uerPhone = null;
    target.mTv_dept = null;
    target.mTv_superior = null;
    target.mTv_role = null;
  }
}
