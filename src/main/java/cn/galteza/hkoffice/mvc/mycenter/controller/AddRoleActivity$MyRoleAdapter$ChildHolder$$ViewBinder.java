/*
 * Binds the checkbox and label of one permission row into a ChildHolder, and clears both fields
 * again on unbind.
 */
package cn.galteza.hkoffice.mvc.mycenter.controller;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.galteza.hkoffice.R;

public class AddRoleActivity$MyRoleAdapter$ChildHolder$$ViewBinder<T extends AddRoleActivity.MyRoleAdapter.ChildHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Both ids must exist in the row layout; the finder fails, naming the field, if either is
    // absent or is not the expected widget.
    view = (View) finder.findRequiredView(source, R.id.cb_authority, "field 'mCb'");
    target.mCb = (CheckBox) finder.castView(view, R.id.cb_authority, "field 'mCb'");
    view = (View) finder.findRequiredView(source, R.id.tv_authority, "field 'mTv'");
    target.mTv = (TextView) finder.castView(view, R.id.tv_authority, "field 'mTv'");
  }

  @Override
  public void unbind(T target) {
    target.mCb = null;
    target.mTv = null;
  }
}
