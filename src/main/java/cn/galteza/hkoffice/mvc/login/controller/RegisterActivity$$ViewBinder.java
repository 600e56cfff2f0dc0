/*
 * Connects RegisterActivity to its layout. bind looks up each required view by id in the source
 * and stores the phone, password, code, confirm-password, code-button and agreement-checkbox views
 * in the activity's fields. It routes clicks on five views to the activity's single onClick, which
 * tells them apart by view id. unbind nulls the six fields but leaves the listeners on the views.
 */
package cn.galteza.hkoffice.mvc.login.controller;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.galteza.hkoffice.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_register_phone, "field 'mEt_phone'");
    target.mEt_phone = finder.castView(view, R.id.et_register_phone, "field 'mEt_phone'");
    view = finder.findRequiredView(source, R.id.et_register_password, "field 'mEt_password'");
    target.mEt_password = finder.castView(view, R.id.et_register_password, "field 'mEt_password'");
    view = finder.findRequiredView(source, R.id.et_register_ver, "field 'mEt_ver'");
    target.mEt_ver = finder.castView(view, R.id.et_register_ver, "field 'mEt_ver'");
    view = finder.findRequiredView(source, R.id.et_register_confirm_password, "field 'mEt_confirmPassword'");
    target.mEt_confirmPassword = finder.castView(view, R.id.et_register_confirm_password, "field 'mEt_confirmPassword'");
    // The get-code text and the agreement checkbox are both stored as fields and given click
    // listeners. The activity can then change the text's state during the countdown and read the
    // checkbox while validating.
    view = finder.findRequiredView(source, R.id.tv_register_get_ver, "field 'mTv_ver' and method 'onClick'");
    target.mTv_ver = finder.castView(view, R.id.tv_register_get_ver, "field 'mTv_ver'");
    // Each listener passes the clicked view straight to onClick. Debouncing drops rapid repeat
    // taps, so one burst of clicks requests a code only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // A missing view makes findRequiredView stop binding, with an error that names the member
    // quoted here.
    view = finder.findRequiredView(source, R.id.cb_register_choose, "field 'mCb_choose' and method 'onClick'");
    target.mCb_choose = finder.castView(view, R.id.cb_register_choose, "field 'mCb_choose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lin_register_agreement, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_register, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // lin_register is wired to the same onClick, where its case simply finishes the screen.
    view = finder.findRequiredView(source, R.id.lin_register, "method 'onClick'");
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
    target.mEt_ver = null;
    target.mEt_confirmPassword = null;
    target.mTv_ver = null;
    target.mCb_choose = null;
  }
}
