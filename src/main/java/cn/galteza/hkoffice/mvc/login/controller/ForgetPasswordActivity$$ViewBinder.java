/*
 * Connects ForgetPasswordActivity's annotated fields and click handler to its views. bind finds
 * each required view in source by id and casts it into the matching field. It also attaches
 * debounced click listeners that send taps on three views to target.onClick. unbind later clears
 * the fields, so these two calls bracket the time the activity may use its views.
 */
package cn.galteza.hkoffice.mvc.login.controller;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.galteza.hkoffice.R;

public class ForgetPasswordActivity$$ViewBinder<T extends cn.galteza.hkoffice.mvc.login.controller.ForgetPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each view is cast into a field and, where needed,
    // given a listener before the next lookup replaces it.
    View view;
    // The description string names the field and is used in the error raised when the id is not in
    // the layout.
    view = finder.findRequiredView(source, R.id.et_forget_password_phone, "field 'mEt_phone'");
    target.mEt_phone = finder.castView(view, R.id.et_forget_password_phone, "field 'mEt_phone'");
    view = finder.findRequiredView(source, R.id.et_forget_password_ver, "field 'mEt_ver'");
    target.mEt_ver = finder.castView(view, R.id.et_forget_password_ver, "field 'mEt_ver'");
    view = finder.findRequiredView(source, R.id.et_forget_password_password, "field 'mEt_password'");
    target.mEt_password = finder.castView(view, R.id.et_forget_password_password, "field 'mEt_password'");
    view = finder.findRequiredView(source, R.id.et_forget_password_confirm_password, "field 'mEt_confirmPassword'");
    target.mEt_confirmPassword = finder.castView(view, R.id.et_forget_password_confirm_password, "field 'mEt_confirmPassword'");
    // This view both fills a field and gets a click listener, which is why its description
    // mentions both the field and the method.
    view = finder.findRequiredView(source, R.id.tv_forget_password_get_ver, "field 'mTv_getVer' and method 'onClick'");
    target.mTv_getVer = finder.castView(view, R.id.tv_forget_password_get_ver, "field 'mTv_getVer'");
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap on the code button does
    // not send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_forget_password_next, "field 'mBt_next' and method 'onClick'");
    target.mBt_next = finder.castView(view, R.id.bt_forget_password_next, "field 'mBt_next'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lin_forget_password_phone, "field 'mLin_phone'");
    target.mLin_phone = finder.castView(view, R.id.lin_forget_password_phone, "field 'mLin_phone'");
    view = finder.findRequiredView(source, R.id.lin_forget_password_new_password, "field 'mLin_newPassword'");
    target.mLin_newPassword = finder.castView(view, R.id.lin_forget_password_new_password, "field 'mLin_newPassword'");
    // The back image has no field, only a listener, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.img_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the eight fields are cleared here. The click listeners set in bind remain on the views.
   */
  @Override
  public void unbind(T target) {
    target.mEt_phone = null;
    target.mEt_ver = null;
    target.mEt_password = null;
    target.mEt_confirmPassword = null;
    target.mTv_getVer = null;
    target.mBt_next = null;
    target.mLin_phone = null;
    target.mLin_newPassword = null;
  }
}
