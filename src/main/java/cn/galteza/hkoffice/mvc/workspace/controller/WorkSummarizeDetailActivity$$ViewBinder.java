/*
 * Binds the eight views of the summary detail screen to the matching fields of
 * WorkSummarizeDetailActivity, and clears them again on unbind. bind looks up each view by its
 * resource id in the given source and casts it to the field's type. unbind sets the same eight
 * fields back to null, so the activity keeps no view references after it.
 */
package cn.galteza.hkoffice.mvc.workspace.controller;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.galteza.hkoffice.R;

public class WorkSummarizeDetailActivity$$ViewBinder<T extends WorkSummarizeDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field description when an id is missing, so every id
   * here must exist in the inflated layout. castView then casts each view to the field's declared
   * type: one TextView, four EditTexts, two RecyclerViews and a Button.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_work_summarize_accomplish_title, "field 'mTv_work_summarizeTitle'");
    target.mTv_work_summarizeTitle = finder.castView(view, R.id.tv_work_summarize_accomplish_title, "field 'mTv_work_summarizeTitle'");
    view = finder.findRequiredView(source, R.id.et_work_summarize_accomplish, "field 'mEt_workSummarize'");
    target.mEt_workSummarize = finder.castView(view, R.id.et_work_summarize_accomplish, "field 'mEt_workSummarize'");
    view = finder.findRequiredView(source, R.id.et_work_summarize_not_accomplish, "field 'mEt_notAccomplish'");
    target.mEt_notAccomplish = finder.castView(view, R.id.et_work_summarize_not_accomplish, "field 'mEt_notAccomplish'");
    view = finder.findRequiredView(source, R.id.et_work_summarize_harmonize, "field 'mEt_harmonize'");
    target.mEt_harmonize = finder.castView(view, R.id.et_work_summarize_harmonize, "field 'mEt_harmonize'");
    view = finder.findRequiredView(source, R.id.rv_report_defect_photo, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.rv_report_defect_photo, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.rv_approve, "field 'recyclerViewApprove'");
    target.recyclerViewApprove = finder.castView(view, R.id.rv_approve, "field 'recyclerViewApprove'");
    view = finder.findRequiredView(source, R.id.et_work_summarize_remark, "field 'mEt_remark'");
    target.mEt_remark = finder.castView(view, R.id.et_work_summarize_remark, "field 'mEt_remark'");
    view = finder.findRequiredView(source, R.id.bt_commit, "field 'mBt_commit'");
    target.mBt_commit = finder.castView(view, R.id.bt_commit, "field 'mBt_commit'");
  }

  /**
   * Nulls exactly the fields set in bind. The adapters and image lists the activity keeps are not
   * touched here.
   */
  @Override public void unbind(T target) {
    target.mTv_work_summarizeTitle = null;
    target.mEt_workSummarize = null;
    target.mEt_notAccomplish = null;
    target.mEt_harmonize = null;
    target.recyclerView = null;
    target.recyclerViewApprove = null;
    target.mEt_remark = null;
    target.mBt_commit = null;
  }
}
