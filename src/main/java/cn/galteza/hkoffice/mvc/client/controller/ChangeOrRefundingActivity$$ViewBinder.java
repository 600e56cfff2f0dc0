/*
 * Binds ChangeOrRefundingActivity's radio group and fragment container from the layout by id,
 * casting each to its field type, and unbind sets both fields back to null; no click listeners are
 * attached.
 */
package cn.galteza.hkoffice.mvc.client.controller;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import cn.galteza.hkoffice.R;

public class ChangeOrRefundingActivity$$ViewBinder<T extends ChangeOrRefundingActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Both views are required, so a layout missing either id makes binding fail.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rg_change_or_refunding, "field 'mRadioGroup'");
    target.mRadioGroup = (RadioGroup) finder.castView(view, R.id.rg_change_or_refunding, "field 'mRadioGroup'");
    view = finder.findRequiredView(source, R.id.lin_fragment, "field 'lin_fragment'");
    target.lin_fragment = (LinearLayout) finder.castView(view, R.id.lin_fragment, "field 'lin_fragment'");
  }

  @Override public void unbind(T target) {
    target.mRadioGroup = null;
    target.lin_fragment = null;
  }
}
