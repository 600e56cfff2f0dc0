/*
 * Attaches the emergency-contact layout to its activity. bind stores the name field, phone field
 * and confirm button, and sends debounced confirm clicks to the activity's onClick; unbind nulls
 * the three fields.
 */
package cn.galteza.hkoffice.mvc.mycenter.controller;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.galteza.hkoffice.R;

public class EmergencyContactActivity$$ViewBinder<T extends EmergencyContactActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id fails here, with the quoted field name in the error, instead of surfacing later
    // as a null field.
    view = finder.findRequiredView(source, R.id.et_emergency_contact_inputName, "field 'mEt_inputName'");
    target.mEt_inputName = finder.castView(view, R.id.et_emergency_contact_inputName, "field 'mEt_inputName'");
    view = finder.findRequiredView(source, R.id.et_emergency_contact_inputPhoneNumber, "field 'mEt_inputPhoneNumber'");
    target.mEt_inputPhoneNumber = finder.castView(view, R.id.et_emergency_contact_inputPhoneNumber, "field 'mEt_inputPhoneNumber'");
    view = finder.findRequiredView(source, R.id.bt_emergency_contact_button, "field 'bt_confirm' and method 'onClick'");
    target.bt_confirm = finder.castView(view, R.id.bt_emergency_contact_button, "field 'bt_confirm'");
    // Drops a rapid second tap on confirm before it reaches onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mEt_inputName = null;
    target.mEt_inputPhoneNumber = null;
    target.bt_confirm = null;
  }
}
