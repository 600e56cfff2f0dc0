/*
 * Connects LoginActivity to its layout. bind finds each required view by id in the source and
 * casts it into the activity's phone, password and show-password fields. It also routes clicks on
 * the forget-password link, the register link and the login button to the activity's single
 * onClick. unbind nulls only the three view fields and leaves the click listeners attached to the
 * views.
 */
package cn.galteza.hkoffice.mvc.login.controller;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.galteza.hkoffice.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView stops binding with an error when the id is missing from the source, and the
    // quoted text names the member in that error.
    view = finder.findRequiredView(source, R.id.et_login_phone, "field 'mEt_phone'");
    target.mEt_phone = finder.castView(view, R.id.et_login_phone, "field 'mEt_phone'");
    view = finder.findRequiredView(source, R.id.et_login_password_input, "field 'mEt_password'");
    target.mEt_password = finder.castView(view, R.id.et_login_password_input, "field 'mEt_password'");
    view = finder.findRequiredView(source, R.id.cb_login_password, "field 'cb_choosePassword'");
    target.cb_choosePassword = finder.castView(view, R.id.cb_login_password, "field 'cb_choosePassword'");
    view = finder.findRequiredView(source, R.id.tv_login_forget_password, "method 'onClick'");
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap on a link or on the
    // login button reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_login_to_register, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_login, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mEt_phone = null;
    target.mEt_password = null;
    target.cb_choosePassword = null;
  }
}
