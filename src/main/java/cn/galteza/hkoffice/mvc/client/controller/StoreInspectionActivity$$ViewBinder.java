/*
 * Binds the inspection activity's views to its fields and its approver row to its click handler,
 * for the ButterKnife library. bind looks up each view by resource id in the given source, casts
 * it to the field's declared type and assigns it. unbind clears the same view fields so the
 * activity no longer holds them. The text passed with each lookup names the field or method in the
 * error raised when a required view is absent.
 */
package cn.galteza.hkoffice.mvc.client.controller;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.galteza.hkoffice.R;

public class StoreInspectionActivity$$ViewBinder<T extends StoreInspectionActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a layout that lacks any of these ids makes binding fail
   * at the first missing one instead of leaving a null field for later code to trip over.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_store_inspection_of_storefront, "field 'storefrontRecyclerView'");
    target.storefrontRecyclerView = finder.castView(view, R.id.rv_store_inspection_of_storefront, "field 'storefrontRecyclerView'");
    view = finder.findRequiredView(source, R.id.rv_store_inspection_of_product, "field 'productRecyclerView'");
    target.productRecyclerView = finder.castView(view, R.id.rv_store_inspection_of_product, "field 'productRecyclerView'");
    view = finder.findRequiredView(source, R.id.rv_store_inspection_of_price, "field 'priceRecyclerView'");
    target.priceRecyclerView = finder.castView(view, R.id.rv_store_inspection_of_price, "field 'priceRecyclerView'");
    view = finder.findRequiredView(source, R.id.tv_store_inspection_clientName, "field 'mTv_clientName'");
    target.mTv_clientName = finder.castView(view, R.id.tv_store_inspection_clientName, "field 'mTv_clientName'");
    view = finder.findRequiredView(source, R.id.tv_store_inspection_approver, "field 'mTv_approver'");
    target.mTv_approver = finder.castView(view, R.id.tv_store_inspection_approver, "field 'mTv_approver'");
    view = finder.findRequiredView(source, R.id.et_store_inspection_storefront_remark, "field 'mEt_storefrontRemark'");
    target.mEt_storefrontRemark = finder.castView(view, R.id.et_store_inspection_storefront_remark, "field 'mEt_storefrontRemark'");
    view = finder.findRequiredView(source, R.id.et_store_inspection_product_remark, "field 'mEt_productRemark'");
    target.mEt_productRemark = finder.castView(view, R.id.et_store_inspection_product_remark, "field 'mEt_productRemark'");
    view = finder.findRequiredView(source, R.id.et_store_inspection_price_remark, "field 'mEt_priceRemark'");
    target.mEt_priceRemark = finder.castView(view, R.id.et_store_inspection_price_remark, "field 'mEt_priceRemark'");
    view = finder.findRequiredView(source, R.id.rel_client_name, "field 'mRel_clientName'");
    target.mRel_clientName = finder.castView(view, R.id.rel_client_name, "field 'mRel_clientName'");
    view = finder.findRequiredView(source, R.id.img_right, "field 'img_right'");
    target.img_right = finder.castView(view, R.id.img_right, "field 'img_right'");
    // The approver row is looked up only to attach a listener; it has no field, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.rel_store_inspection_approver, "method 'onClick'");
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the ten view fields set in bind; the click listener stays attached to the view itself.
   */
  @Override public void unbind(T target) {
    target.storefrontRecyclerView = null;
    target.productRecyclerView = null;
    target.priceRecyclerView = null;
    target.mTv_clientName = null;
    target.mTv_approver = null;
    target.mEt_storefrontRemark = null;
    target.mEt_productRemark = null;
    target.mEt_priceRemark = null;
    target.mRel_clientName = null;
    target.img_right = null;
  }
}
