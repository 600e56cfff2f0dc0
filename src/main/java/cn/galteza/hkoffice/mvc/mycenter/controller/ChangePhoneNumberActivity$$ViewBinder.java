/*
 * Wires the phone-change screen to its activity: bind looks up each required view by id and stores
 * the two input fields, the current-number label and the code link on the activity. Clicks from
 * the code link, the submit button and the header number each go through their own debouncing
 * listener to the activity's single onClick. unbind clears the four stored fields, while the click
 * listeners stay attached to the views.
 */
package cn.galteza.hkoffice.mvc.mycenter.controller;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.galteza.hkoffice.R;

public class ChangePhoneNumberActivity$$ViewBinder<T extends ChangePhoneNumberActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description is used only in the error raised when the layout lacks this id, so a
    // renamed id fails at bind time rather than later as a null field.
    view = finder.findRequiredView(source, R.id.et_change_phone_number, "field 'mEt_phoneNumber'");
    target.mEt_phoneNumber = finder.castView(view, R.id.et_change_phone_number, "field 'mEt_phoneNumber'");
    view = finder.findRequiredView(source, R.id.tv_change_phone_number_of_this_phone, "field 'tv_phone'");
    target.tv_phone = finder.castView(view, R.id.tv_change_phone_number_of_this_phone, "field 'tv_phone'");
    view = finder.findRequiredView(source, R.id.tv_change_phone_number_get_ver, "field 'mTv_ver' and method 'onClick'");
    target.mTv_ver = finder.castView(view, R.id.tv_change_phone_number_get_ver, "field 'mTv_ver'");
    // Debouncing drops a rapid second tap, so one press cannot send two code requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_change_phone_number_ver, "field 'mEt_ver'");
    target.mEt_ver = finder.castView(view, R.id.et_change_phone_number_ver, "field 'mEt_ver'");
    view = finder.findRequiredView(source, R.id.button, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_change_phone_number_header_number, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mEt_phoneNumber = null;
    target.tv_phone = null;
    target.mTv_ver = null;
    target.mEt_ver = null;
  }
}
