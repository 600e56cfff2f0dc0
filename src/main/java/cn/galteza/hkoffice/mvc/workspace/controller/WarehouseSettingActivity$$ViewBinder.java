/*
 * Binds WarehouseSettingActivity's views for ButterKnife: it finds the two switch views by id,
 * stores them in the activity's fields, and routes clicks on the delete row to the activity's
 * onClick. Required lookups fail with an error naming the field or method instead of leaving a
 * null field.
 */
package cn.galteza.hkoffice.mvc.workspace.controller;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.galteza.hkoffice.R;

public class WarehouseSettingActivity$$ViewBinder<T extends cn.galteza.hkoffice.mvc.workspace.controller.WarehouseSettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sb_warehouse_setting_show_lose, "field 'mSb_lose'");
    target.mSb_lose = finder.castView(view, R.id.sb_warehouse_setting_show_lose, "field 'mSb_lose'");
    view = finder.findRequiredView(source, R.id.sb_warehouse_setting_show_price, "field 'mSb_price'");
    target.mSb_price = finder.castView(view, R.id.sb_warehouse_setting_show_price, "field 'mSb_price'");
    view = finder.findRequiredView(source, R.id.rel_delete_warehouse, "method 'onClick'");
    // DebouncingOnClickListener is ButterKnife's click wrapper that absorbs rapid repeated clicks
    // before calling doClick.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Only the two fields are cleared; the click listener stays set on the row view.
    target.mSb_lose = null;
    target.mSb_price = null;
  }
}
