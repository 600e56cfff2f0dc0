/*
 * Binds the verification screen's views into InputVerificationActivity fields by id and routes the
 * next button's clicks to its onClick; unbind nulls each field again.
 */
package cn.galteza.hkoffice.mvc.mycenter.controller;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.galteza.hkoffice.R;
import cn.galteza.hkoffice.mvc.mycenter.view.VerificationEditText;

public class InputVerificationActivity$$ViewBinder<T extends InputVerificationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is followed by a cast to the field's declared type, so a view of another class
    // at that id fails here, and the error carries the quoted field name.
    view = finder.findRequiredView(source, R.id.lin_input_verification_code, "field 'lin_code'");
    target.lin_code = (LinearLayout) finder.castView(view, R.id.lin_input_verification_code, "field 'lin_code'");
    view = finder.findRequiredView(source, R.id.rel_input_verification_code_result_ok, "field 'rel_ok'");
    target.rel_ok = (RelativeLayout) finder.castView(view, R.id.rel_input_verification_code_result_ok, "field 'rel_ok'");
    view = finder.findRequiredView(source, R.id.et_verification, "field 'mVerification'");
    target.mVerification = (VerificationEditText) finder.castView(view, R.id.et_verification, "field 'mVerification'");
    // This one view is both stored in bt_next and given the debounced click listener, so its
    // description names both the field and the method.
    view = finder.findRequiredView(source, R.id.bt_nex, "field 'bt_next' and method 'onClick'");
    target.bt_next = (Button) finder.castView(view, R.id.bt_nex, "field 'bt_next'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_input_verification_code_send_phone, "field 'tv_phone'");
    target.tv_phone = (TextView) finder.castView(view, R.id.tv_input_verification_code_send_phone, "field 'tv_phone'");
  }

  /**
   * Releases every bound view reference so the activity holds none of them after unbinding.
   */
  @Override
  public void unbind(T target) {
    target.lin_code = null;
    target.rel_ok = null;
    target.mVerification = null;
    target.bt_next = null;
    target.tv_phone = null;
  }
}
