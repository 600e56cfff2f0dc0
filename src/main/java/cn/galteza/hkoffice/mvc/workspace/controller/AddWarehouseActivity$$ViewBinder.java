/*
 * Connects the warehouse form's layout to an AddWarehouseActivity. bind finds each of the five
 * text fields by resource id in the source, fails with the quoted description when one is missing,
 * casts it to EditText and stores it on the target. unbind sets the same five fields back to null,
 * and no click listeners are attached here.
 */
package cn.galteza.hkoffice.mvc.workspace.controller;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import cn.galteza.hkoffice.R;

public class AddWarehouseActivity$$ViewBinder<T extends AddWarehouseActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_add_warehouse_name, "field 'mEt_name'");
    target.mEt_name = finder.castView(view, R.id.et_add_warehouse_name, "field 'mEt_name'");
    view = finder.findRequiredView(source, R.id.et_add_warehouse_address, "field 'mEt_address'");
    target.mEt_address = finder.castView(view, R.id.et_add_warehouse_address, "field 'mEt_address'");
    view = finder.findRequiredView(source, R.id.et_et_add_warehouse_size, "field 'mEt_size'");
    target.mEt_size = finder.castView(view, R.id.et_et_add_warehouse_size, "field 'mEt_size'");
    view = finder.findRequiredView(source, R.id.et_add_warehouse_phone, "field 'mEt_phone'");
    target.mEt_phone = finder.castView(view, R.id.et_add_warehouse_phone, "field 'mEt_phone'");
    view = finder.findRequiredView(source, R.id.et_add_warehouse_approve, "field 'mEt_approve'");
    target.mEt_approve = finder.castView(view, R.id.et_add_warehouse_approve, "field 'mEt_approve'");
  }

  @Override
  public void unbind(T target) {
    target.mEt_name = null;
    target.mEt_address = null;
    target.mEt_size = null;
    target.mEt_phone = null;
    target.mEt_approve = null;
  }
}
