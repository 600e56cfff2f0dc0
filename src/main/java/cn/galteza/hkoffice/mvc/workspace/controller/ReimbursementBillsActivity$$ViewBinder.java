/*
 * Binds three layout views to the matching fields of ReimbursementBillsActivity, and unbind clears
 * them again. Each lookup is required: the description string names the field in the error raised
 * if the view is missing or has the wrong type.
 */
package cn.galteza.hkoffice.mvc.workspace.controller;

import android.view.View;

import butterknife.ButterKnife;

import cn.galteza.hkoffice.R;

public class ReimbursementBillsActivity$$ViewBinder<T extends ReimbursementBillsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.clientChooseButton, "field 'clientChooseButton'");
    target.clientChooseButton = finder.castView(view, R.id.clientChooseButton, "field 'clientChooseButton'");
    view = finder.findRequiredView(source, R.id.rel_has_no_jurisdiction, "field 'mRel_attention'");
    target.mRel_attention = finder.castView(view, R.id.rel_has_no_jurisdiction, "field 'mRel_attention'");
    view = finder.findRequiredView(source, R.id.tv_text_error, "field 'mTv_attention'");
    target.mTv_attention = finder.castView(view, R.id.tv_text_error, "field 'mTv_attention'");
  }

  /**
   * Setting these to null drops the activity's references to the views once they are unbound.
   */
  @Override public void unbind(T target) {
    target.clientChooseButton = null;
    target.mRel_attention = null;
    target.mTv_attention = null;
  }
}
