/*
 * Connects an OverTimeActivity's layout views to its fields and its click handler under
 * ButterKnife's ViewBinder contract. bind looks up each required view in source, casts it into the
 * matching field of target, and routes taps on the start and end rows to target.onClick. unbind
 * nulls the same five fields, so bind has to run before the activity reads them.
 */
package cn.galteza.hkoffice.mvc.workspace.controller;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.galteza.hkoffice.R;

public class OverTimeActivity$$ViewBinder<T extends OverTimeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error when the id is absent from source, and the quoted
    // description names the field in that error.
    view = finder.findRequiredView(source, R.id.tv_over_time_start_time, "field 'mTv_startTime'");
    target.mTv_startTime = finder.castView(view, R.id.tv_over_time_start_time, "field 'mTv_startTime'");
    view = finder.findRequiredView(source, R.id.tv_over_time_end_time, "field 'mTv_endTime'");
    target.mTv_endTime = finder.castView(view, R.id.tv_over_time_end_time, "field 'mTv_endTime'");
    view = finder.findRequiredView(source, R.id.tv_over_time_all, "field 'mTv_all'");
    target.mTv_all = finder.castView(view, R.id.tv_over_time_all, "field 'mTv_all'");
    view = finder.findRequiredView(source, R.id.rv_approve, "field 'rv_approve'");
    target.rv_approve = finder.castView(view, R.id.rv_approve, "field 'rv_approve'");
    view = finder.findRequiredView(source, R.id.et_over_time_content, "field 'mEt_content'");
    target.mEt_content = finder.castView(view, R.id.et_over_time_content, "field 'mEt_content'");
    // The start and end rows have no field of their own; they are looked up only to attach
    // listeners, and both forward to the same target.onClick.
    view = finder.findRequiredView(source, R.id.rel_over_time_start, "method 'onClick'");
    // DebouncingOnClickListener ignores taps that arrive before it re-enables itself, so a quick
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rel_over_time_end, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the bound fields are cleared; the click listeners set in bind stay on their views.
    target.mTv_startTime = null;
    target.mTv_endTime = null;
    target.mTv_all = null;
    target.rv_approve = null;
    target.mEt_content = null;
  }
}
