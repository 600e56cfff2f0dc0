/*
 * Wires the add-client screen's views into the activity's fields and sends clicks on three row
 * containers to its onClick method. bind looks up each required view by id, casts it to the
 * field's declared type and assigns it. unbind clears the same nine fields. bind must run before
 * any of these fields are read, and unbind only nulls fields, leaving the click listeners attached
 * to their views.
 */
package cn.galteza.hkoffice.mvc.client.controller;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.galteza.hkoffice.R;

public class AddNewClientActivity$$ViewBinder<T extends cn.galteza.hkoffice.mvc.client.controller.AddNewClientActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, and the quoted text names the
    // field in that failure; castView likewise reports a view whose class does not match the field
    // type.
    view = finder.findRequiredView(source, R.id.et_add_new_client_input_name, "field 'mEt_name'");
    target.mEt_name = (EditText) finder.castView(view, R.id.et_add_new_client_input_name, "field 'mEt_name'");
    view = finder.findRequiredView(source, R.id.tv_add_new_client_type, "field 'mTv_clientType'");
    target.mTv_clientType = (TextView) finder.castView(view, R.id.tv_add_new_client_type, "field 'mTv_clientType'");
    view = finder.findRequiredView(source, R.id.et_add_new_client_input_sales_are, "field 'mEt_salesAre'");
    target.mEt_salesAre = (EditText) finder.castView(view, R.id.et_add_new_client_input_sales_are, "field 'mEt_salesAre'");
    view = finder.findRequiredView(source, R.id.tv_add_new_client_grade, "field 'mTv_grade'");
    target.mTv_grade = (TextView) finder.castView(view, R.id.tv_add_new_client_grade, "field 'mTv_grade'");
    view = finder.findRequiredView(source, R.id.tv_add_new_client_location, "field 'mTv_location'");
    target.mTv_location = (TextView) finder.castView(view, R.id.tv_add_new_client_location, "field 'mTv_location'");
    view = finder.findRequiredView(source, R.id.et_add_new_client_input_phone, "field 'mEt_phone'");
    target.mEt_phone = (EditText) finder.castView(view, R.id.et_add_new_client_input_phone, "field 'mEt_phone'");
    view = finder.findRequiredView(source, R.id.et_add_new_client_input_email, "field 'mEt_email'");
    target.mEt_email = (EditText) finder.castView(view, R.id.et_add_new_client_input_email, "field 'mEt_email'");
    view = finder.findRequiredView(source, R.id.et_add_new_client_input_tell, "field 'mEt_tell'");
    target.mEt_tell = (EditText) finder.castView(view, R.id.et_add_new_client_input_tell, "field 'mEt_tell'");
    view = finder.findRequiredView(source, R.id.et_add_new_client_input_contact, "field 'mEt_contact'");
    target.mEt_contact = (EditText) finder.castView(view, R.id.et_add_new_client_input_contact, "field 'mEt_contact'");
    // The three row containers are not kept in fields; they only receive listeners, so unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.rel_add_new_client_choose_client_type, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three rows call the same onClick, which tells them apart by the clicked view's id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rel_add_new_client_grade, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rel_add_new_client_location, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // After this, reading any of these fields gives null, so code that runs after unbind must not
    // touch them.
    target.mEt_name = null;
    target.mTv_clientType = null;
    target.mEt_salesAre = null;
    target.mTv_grade = null;
    target.mTv_location = null;
    target.mEt_phone = null;
    target.mEt_email = null;
    target.mEt_tell = null;
    target.mEt_contact = null;
  }
}
