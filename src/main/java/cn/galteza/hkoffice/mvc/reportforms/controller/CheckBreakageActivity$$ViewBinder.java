/*
 * ButterKnife binding class that fills CheckBreakageActivity's clientChooseButton from the
 * my_visit_clientChooseButton view and clears the field again on unbind.
 */
package cn.galteza.hkoffice.mvc.reportforms.controller;

import android.view.View;

import butterknife.ButterKnife;

import cn.galteza.hkoffice.R;
import cn.galteza.hkoffice.widget.ClientChooseButton;

public class CheckBreakageActivity$$ViewBinder<T extends CheckBreakageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent instead of leaving the field null. The quoted
    // string names the field in that error.
    view = (View) finder.findRequiredView(source, R.id.my_visit_clientChooseButton, "field 'clientChooseButton'");
    target.clientChooseButton = (ClientChooseButton) finder.castView(view, R.id.my_visit_clientChooseButton, "field 'clientChooseButton'");
  }

  @Override public void unbind(T target) {
    target.clientChooseButton = null;
  }
}
