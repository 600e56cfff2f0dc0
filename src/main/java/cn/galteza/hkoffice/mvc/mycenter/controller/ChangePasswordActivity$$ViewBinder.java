/*
 * Connects ChangePasswordActivity to its layout. It looks up the three password fields and the
 * confirm button by id, throwing if one is missing, stores the fields on the activity, and routes
 * button clicks to the activity's onClick.
 */
package cn.galteza.hkoffice.mvc.mycenter.controller;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.galteza.hkoffice.R;

public class ChangePasswordActivity$$ViewBinder<T extends ChangePasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_change_password_of_oldPassword, "field 'mEt_oldPassword'");
    target.mEt_oldPassword = finder.castView(view, R.id.et_change_password_of_oldPassword, "field 'mEt_oldPassword'");
    view = finder.findRequiredView(source, R.id.et_change_password_of_newPassword, "field 'mEt_newPassword'");
    target.mEt_newPassword = finder.castView(view, R.id.et_change_password_of_newPassword, "field 'mEt_newPassword'");
    view = finder.findRequiredView(source, R.id.et_change_password_of_confirmPassword, "field 'mEt_confirmPassword'");
    target.mEt_confirmPassword = finder.castView(view, R.id.et_change_password_of_confirmPassword, "field 'mEt_confirmPassword'");
    view = finder.findRequiredView(source, R.id.bt_change_password_confirm, "method 'onClick'");
    // The debouncing listener drops rapid repeated taps, so one burst of clicks reaches onClick
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared here; the click listener set in bind stays on the
    // button.
    target.mEt_oldPassword = null;
    target.mEt_newPassword = null;
    target.mEt_confirmPassword = null;
  }
}
