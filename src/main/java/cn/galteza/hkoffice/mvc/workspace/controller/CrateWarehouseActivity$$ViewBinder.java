/*
 * Wires CrateWarehouseActivity's annotated fields to views found by id in the inflated layout, and
 * routes clicks on the two option rows to its onClick. bind must run after the layout is set,
 * because findRequiredView fails when an id is absent. unbind clears the four view fields but
 * leaves the click listeners on the views.
 */
package cn.galteza.hkoffice.mvc.workspace.controller;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.galteza.hkoffice.R;

@SuppressWarnings("all")
public class CrateWarehouseActivity$$ViewBinder<T extends CrateWarehouseActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rel_has_no_jurisdiction, "field 'mRel_attention'");
    target.mRel_attention = finder.castView(view, R.id.rel_has_no_jurisdiction, "field 'mRel_attention'");
    view = finder.findRequiredView(source, R.id.tv_text_error, "field 'mTv_attention'");
    target.mTv_attention = finder.castView(view, R.id.tv_text_error, "field 'mTv_attention'");
    view = finder.findRequiredView(source, R.id.rel_crate_warehouse, "field 'mRel_warehouse' and method 'onClick'");
    target.mRel_warehouse = finder.castView(view, R.id.rel_crate_warehouse, "field 'mRel_warehouse'");
    // DebouncingOnClickListener drops a click that arrives right after another, so a double tap
    // opens the next screen once. p0 is the clicked row, so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rel_crate_warehouse_goods, "field 'mRel_goods' and method 'onClick'");
    target.mRel_goods = finder.castView(view, R.id.rel_crate_warehouse_goods, "field 'mRel_goods'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mRel_attention = null;
    target.mTv_attention = null;
    target.mRel_warehouse = null;
    target.mRel_goods = null;
  }
}
