/*
 * Binds the eight view fields of the store inspection detail screen to their layout views, and
 * clears them again. For each field, bind finds the view by id in the source with
 * findRequiredView, then casts it to the field's declared type with castView. The quoted field
 * description is what the finder reports if a view is missing or has the wrong type. unbind nulls
 * the same eight fields so the activity no longer holds the views.
 */
package cn.galteza.hkoffice.mvc.workspace.controller;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import cn.galteza.hkoffice.R;

import com.lzy.ninegrid.NineGridView;

public class StoreInspectionDetailActivity$$ViewBinder<T extends StoreInspectionDetailActivity> implements ViewBinder<T> {
  /**
   * Every field uses the same two-step pattern and reuses the one view local, so each pair must
   * pass the same id to both calls.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_store_inspection_clientName, "field 'mTv_clientName'");
    target.mTv_clientName = finder.castView(view, R.id.tv_store_inspection_clientName, "field 'mTv_clientName'");
    view = finder.findRequiredView(source, R.id.tv_store_inspection_storefront_remark, "field 'mTv_doorRemark'");
    target.mTv_doorRemark = finder.castView(view, R.id.tv_store_inspection_storefront_remark, "field 'mTv_doorRemark'");
    view = finder.findRequiredView(source, R.id.tv_store_inspection_product_remark, "field 'mTv_productRemark'");
    target.mTv_productRemark = finder.castView(view, R.id.tv_store_inspection_product_remark, "field 'mTv_productRemark'");
    view = finder.findRequiredView(source, R.id.tv_store_inspection_price_remark, "field 'mTv_priceRemark'");
    target.mTv_priceRemark = finder.castView(view, R.id.tv_store_inspection_price_remark, "field 'mTv_priceRemark'");
    view = finder.findRequiredView(source, R.id.tv_store_inspection_approve, "field 'mTv_approve'");
    target.mTv_approve = finder.castView(view, R.id.tv_store_inspection_approve, "field 'mTv_approve'");
    // The three image grids are bound like the text views; castView returns a NineGridView here
    // because the target field has that type.
    view = finder.findRequiredView(source, R.id.nineGridView_store, "field 'mNineStore'");
    target.mNineStore = finder.castView(view, R.id.nineGridView_store, "field 'mNineStore'");
    view = finder.findRequiredView(source, R.id.nineGridView_product, "field 'mNineProduct'");
    target.mNineProduct = finder.castView(view, R.id.nineGridView_product, "field 'mNineProduct'");
    view = finder.findRequiredView(source, R.id.nineGridView_price, "field 'mNinePrice'");
    target.mNinePrice = finder.castView(view, R.id.nineGridView_price, "field 'mNinePrice'");
  }

  /**
   * Must null exactly the fields that bind sets; a field added to bind but not here would keep its
   * view reachable after unbinding.
   */
  @Override public void unbind(T target) {
    target.mTv_clientName = null;
    target.mTv_doorRemark = null;
    target.mTv_productRemark = null;
    target.mTv_priceRemark = null;
    target.mTv_approve = null;
    target.mNineStore = null;
    target.mNineProduct = null;
    target.mNinePrice = null;
  }
}
