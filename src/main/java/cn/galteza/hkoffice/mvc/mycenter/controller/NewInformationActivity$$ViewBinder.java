/*
 * Binds the three switches of the new-message settings screen to NewInformationActivity's fields
 * by id and clears them in unbind. findRequiredView stops with an error that names the field when
 * an id is absent from the layout.
 */
package cn.galteza.hkoffice.mvc.mycenter.controller;

import android.view.View;

import butterknife.ButterKnife;

import cn.galteza.hkoffice.R;

public class NewInformationActivity$$ViewBinder<T extends NewInformationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sb_new_information, "field 'mSb_newInformations'");
    target.mSb_newInformations = finder.castView(view, R.id.sb_new_information, "field 'mSb_newInformations'");
    view = finder.findRequiredView(source, R.id.sb_sing, "field 'mSb_sing'");
    target.mSb_sing = finder.castView(view, R.id.sb_sing, "field 'mSb_sing'");
    view = finder.findRequiredView(source, R.id.sb_shake, "field 'mSb_shake'");
    target.mSb_shake = finder.castView(view, R.id.sb_shake, "field 'mSb_shake'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the activity's references to the views once they are unbound.
    target.mSb_newInformations = null;
    target.mSb_sing = null;
    target.mSb_shake = null;
  }
}
