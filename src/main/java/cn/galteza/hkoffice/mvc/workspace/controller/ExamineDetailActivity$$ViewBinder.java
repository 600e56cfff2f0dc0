/*
 * Fills the examine detail activity's view fields from the given source and wires its two approval
 * buttons, and unbind clears those fields again. Each field lookup pairs findRequiredView, which
 * fails with the quoted description if the id is absent from the layout, with castView, which
 * converts the view to the field's declared type. Both buttons lead into the activity's single
 * onClick, which tells them apart by view id.
 */
package cn.galteza.hkoffice.mvc.workspace.controller;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.galteza.hkoffice.R;

public class ExamineDetailActivity$$ViewBinder<T extends ExamineDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a layout missing any of these twelve ids, or the two button ids,
   * makes binding fail at once instead of leaving a null field to be hit later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_examine_detail_header, "field 'mImg_header'");
    target.mImg_header = finder.castView(view, R.id.img_examine_detail_header, "field 'mImg_header'");
    view = finder.findRequiredView(source, R.id.tv_examine_detail_type, "field 'mTv_type'");
    target.mTv_type = finder.castView(view, R.id.tv_examine_detail_type, "field 'mTv_type'");
    view = finder.findRequiredView(source, R.id.tv_examine_detail_cause_title, "field 'mTv_cause_title'");
    target.mTv_cause_title = finder.castView(view, R.id.tv_examine_detail_cause_title, "field 'mTv_cause_title'");
    view = finder.findRequiredView(source, R.id.tv_examine_detail_cause, "field 'mTv_cause'");
    target.mTv_cause = finder.castView(view, R.id.tv_examine_detail_cause, "field 'mTv_cause'");
    view = finder.findRequiredView(source, R.id.tv_examine_detail_time_title, "field 'mTv_time_title'");
    target.mTv_time_title = finder.castView(view, R.id.tv_examine_detail_time_title, "field 'mTv_time_title'");
    view = finder.findRequiredView(source, R.id.tv_examine_detail_time, "field 'mtv_time'");
    target.mtv_time = finder.castView(view, R.id.tv_examine_detail_time, "field 'mtv_time'");
    view = finder.findRequiredView(source, R.id.tv_examine_detail_cause_type, "field 'mTv_leaveType'");
    target.mTv_leaveType = finder.castView(view, R.id.tv_examine_detail_cause_type, "field 'mTv_leaveType'");
    view = finder.findRequiredView(source, R.id.tv_examine_detail_cause_type_title, "field 'mTv_leaveTypeTitle'");
    target.mTv_leaveTypeTitle = finder.castView(view, R.id.tv_examine_detail_cause_type_title, "field 'mTv_leaveTypeTitle'");
    view = finder.findRequiredView(source, R.id.rel_do_something, "field 'mRel_approve'");
    target.mRel_approve = finder.castView(view, R.id.rel_do_something, "field 'mRel_approve'");
    view = finder.findRequiredView(source, R.id.lin_product, "field 'mLin_product'");
    target.mLin_product = finder.castView(view, R.id.lin_product, "field 'mLin_product'");
    view = finder.findRequiredView(source, R.id.lin_person, "field 'mLin_person'");
    target.mLin_person = finder.castView(view, R.id.lin_person, "field 'mLin_person'");
    view = finder.findRequiredView(source, R.id.tv_examine_detail_product_name, "field 'mTv_productName'");
    target.mTv_productName = finder.castView(view, R.id.tv_examine_detail_product_name, "field 'mTv_productName'");
    // Only a click listener is attached here, because no field holds the reject button.
    // DebouncingOnClickListener drops quick repeat taps, so one tap cannot send two approval
    // updates.
    view = finder.findRequiredView(source, R.id.tv_examine_detail_disagreement, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // The approve button uses the same handler as the reject button, and target.onClick picks
    // state "2" or "3" from the view id.
    view = finder.findRequiredView(source, R.id.tv_examine_detail_agreement, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls each of the twelve fields set in bind, so the activity stops holding the views.
   */
  @Override public void unbind(T target) {
    target.mImg_header = null;
    target.mTv_type = null;
    target.mTv_cause_title = null;
    target.mTv_cause = null;
    target.mTv_time_title = null;
    target.mtv_time = null;
    target.mTv_leaveType = null;
    target.mTv_leaveTypeTitle = null;
    target.mRel_approve = null;
    target.mLin_product = null;
    target.mLin_person = null;
    target.mTv_productName = null;
  }
}
