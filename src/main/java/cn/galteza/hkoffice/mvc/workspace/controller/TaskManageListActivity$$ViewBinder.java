/*
 * Connects TaskManageListActivity's four view fields to their layout views. bind looks each one up
 * by resource id in the source and casts it to the field's type, and unbind clears the same four
 * fields. bind must run after the content view exists, because every lookup is required.
 */
package cn.galteza.hkoffice.mvc.workspace.controller;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.galteza.hkoffice.R;
import cn.galteza.hkoffice.widget.ChooseButtonFragmentView;
import cn.galteza.hkoffice.widget.ClientChooseButton;

public class TaskManageListActivity$$ViewBinder<T extends cn.galteza.hkoffice.mvc.workspace.controller.TaskManageListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent, so a
    // layout lacking any of these ids stops binding.
    view = finder.findRequiredView(source, R.id.clientChooseButton_change_or_return_product, "field 'clientChooseButton'");
    target.clientChooseButton = (ClientChooseButton) finder.castView(view, R.id.clientChooseButton_change_or_return_product, "field 'clientChooseButton'");
    view = finder.findRequiredView(source, R.id.chooseButtonView, "field 'chooseButtonFragmentView'");
    target.chooseButtonFragmentView = (ChooseButtonFragmentView) finder.castView(view, R.id.chooseButtonView, "field 'chooseButtonFragmentView'");
    view = finder.findRequiredView(source, R.id.rel_has_no_jurisdiction, "field 'mRel_attention'");
    target.mRel_attention = (RelativeLayout) finder.castView(view, R.id.rel_has_no_jurisdiction, "field 'mRel_attention'");
    view = finder.findRequiredView(source, R.id.tv_text_error, "field 'mTv_attention'");
    target.mTv_attention = (TextView) finder.castView(view, R.id.tv_text_error, "field 'mTv_attention'");
  }

  @Override public void unbind(T target) {
    target.clientChooseButton = null;
    target.chooseButtonFragmentView = null;
    target.mRel_attention = null;
    target.mTv_attention = null;
  }
}
