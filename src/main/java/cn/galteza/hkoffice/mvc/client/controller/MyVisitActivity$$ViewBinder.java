/*
 * Binds the ten annotated view fields of MyVisitActivity to their views in the layout and wires
 * click handling. bind looks up each id with findRequiredView and casts it to the field's type
 * with castView. The views rel_order_manage_seek and bt_search forward their clicks to
 * target.onClick through DebouncingOnClickListener, which drops rapid repeat clicks. unbind sets
 * the same ten fields back to null.
 */
package cn.galteza.hkoffice.mvc.client.controller;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.galteza.hkoffice.R;

public class MyVisitActivity$$ViewBinder<T extends MyVisitActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is not in the layout;
    // castView then casts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.my_visit_clientChooseButton, "field 'clientChooseButton'");
    target.clientChooseButton = finder.castView(view, R.id.my_visit_clientChooseButton, "field 'clientChooseButton'");
    view = finder.findRequiredView(source, R.id.listView, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.listView, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.img_order_manage_black, "field 'mImg_background'");
    target.mImg_background = finder.castView(view, R.id.img_order_manage_black, "field 'mImg_background'");
    view = finder.findRequiredView(source, R.id.cb_order_manage_grady, "field 'mCb_grady'");
    target.mCb_grady = finder.castView(view, R.id.cb_order_manage_grady, "field 'mCb_grady'");
    view = finder.findRequiredView(source, R.id.cb_order_manage_state, "field 'mCb_state'");
    target.mCb_state = finder.castView(view, R.id.cb_order_manage_state, "field 'mCb_state'");
    // This view is both stored in a field and given a click listener, so its description names
    // both.
    view = finder.findRequiredView(source, R.id.rel_order_manage_seek, "field 'mRel_seek' and method 'onClick'");
    target.mRel_seek = finder.castView(view, R.id.rel_order_manage_seek, "field 'mRel_seek'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lin_seek, "field 'mLin_seek'");
    target.mLin_seek = finder.castView(view, R.id.lin_seek, "field 'mLin_seek'");
    view = finder.findRequiredView(source, R.id.et_seek, "field 'mEt_seek'");
    target.mEt_seek = finder.castView(view, R.id.et_seek, "field 'mEt_seek'");
    view = finder.findRequiredView(source, R.id.rel_has_no_jurisdiction, "field 'mRel_hasNoJurisdiction'");
    target.mRel_hasNoJurisdiction = finder.castView(view, R.id.rel_has_no_jurisdiction, "field 'mRel_hasNoJurisdiction'");
    view = finder.findRequiredView(source, R.id.tv_text_error, "field 'mTv_error'");
    target.mTv_error = finder.castView(view, R.id.tv_text_error, "field 'mTv_error'");
    // bt_search has no field; it is looked up only to attach the click listener.
    view = finder.findRequiredView(source, R.id.bt_search, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners set in bind stay on the views.
    target.clientChooseButton = null;
    target.mListView = null;
    target.mImg_background = null;
    target.mCb_grady = null;
    target.mCb_state = null;
    target.mRel_seek = null;
    target.mLin_seek = null;
    target.mEt_seek = null;
    target.mRel_hasNoJurisdiction = null;
    target.mTv_error = null;
  }
}
