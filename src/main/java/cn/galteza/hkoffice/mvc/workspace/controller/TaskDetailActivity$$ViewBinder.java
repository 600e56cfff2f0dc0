/*
 * Connects the task detail screen's ten view fields to their layout views and routes clicks on the
 * commit button to the activity's onClick. bind finds each view by id in the source and casts it
 * to the field's type. unbind nulls the same ten fields.
 */
package cn.galteza.hkoffice.mvc.workspace.controller;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import cn.galteza.hkoffice.R;

public class TaskDetailActivity$$ViewBinder<T extends TaskDetailActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_task_name, "field 'mEt_taskName'");
    target.mEt_taskName = finder.castView(view, R.id.et_task_name, "field 'mEt_taskName'");
    view = finder.findRequiredView(source, R.id.tv_task_grady, "field 'mTv_grady'");
    target.mTv_grady = finder.castView(view, R.id.tv_task_grady, "field 'mTv_grady'");
    view = finder.findRequiredView(source, R.id.tv_task_type, "field 'mTv_type'");
    target.mTv_type = finder.castView(view, R.id.tv_task_type, "field 'mTv_type'");
    view = finder.findRequiredView(source, R.id.tv_task_end_time, "field 'mTv_endTime'");
    target.mTv_endTime = finder.castView(view, R.id.tv_task_end_time, "field 'mTv_endTime'");
    view = finder.findRequiredView(source, R.id.tv_task_start_time, "field 'mTv_start_time'");
    target.mTv_start_time = finder.castView(view, R.id.tv_task_start_time, "field 'mTv_start_time'");
    view = finder.findRequiredView(source, R.id.et_task_content, "field 'mEt_content'");
    target.mEt_content = finder.castView(view, R.id.et_task_content, "field 'mEt_content'");
    view = finder.findRequiredView(source, R.id.tv_task_receive_per, "field 'mTv_receivePerson'");
    target.mTv_receivePerson = finder.castView(view, R.id.tv_task_receive_per, "field 'mTv_receivePerson'");
    view = finder.findRequiredView(source, R.id.tv_send_dept, "field 'mTv_send_dept'");
    target.mTv_send_dept = finder.castView(view, R.id.tv_send_dept, "field 'mTv_send_dept'");
    view = finder.findRequiredView(source, R.id.tv_task_state, "field 'mTv_state'");
    target.mTv_state = finder.castView(view, R.id.tv_task_state, "field 'mTv_state'");
    // The commit button is the only view that also gets a click handler, which is why its
    // description names both the field and the method.
    view = finder.findRequiredView(source, R.id.bt_task_commit, "field 'mBt_commit' and method 'onClick'");
    target.mBt_commit = finder.castView(view, R.id.bt_task_commit, "field 'mBt_commit'");
    // The listener is attached to the found view itself. DebouncingOnClickListener drops clicks
    // that arrive in quick succession and passes each accepted click's view to target.onClick,
    // which then checks the id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are cleared; the click listener set in bind stays on the button.
   */
  @Override public void unbind(T target) {
    target.mEt_taskName = null;
    target.mTv_grady = null;
    target.mTv_type = null;
    target.mTv_endTime = null;
    target.mTv_start_time = null;
    target.mEt_content = null;
    target.mTv_receivePerson = null;
    target.mTv_send_dept = null;
    target.mTv_state = null;
    target.mBt_commit = null;
  }
}
