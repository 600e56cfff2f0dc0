/*
 * Wires the order-management screen's views into the activity's fields and sends clicks on four of
 * those views to the activity's single onClick handler. bind looks up each view by id in source
 * and casts it to the field's type. ButterKnife's required lookup fails at once if the id is
 * missing. Clickable views also get a listener that forwards to target.onClick. unbind clears the
 * eight view fields, so bind must run before the activity reads any of them.
 */
package cn.galteza.hkoffice.mvc.workspace.controller;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.galteza.hkoffice.R;

public class OrderManageActivity$$ViewBinder<T extends OrderManageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.mListView = finder.castView(finder.findRequiredView(source, R.id.listView, "field 'mListView'"), R.id.listView, "field 'mListView'");
    // Each check box needs both a field and a click listener, so the view found here is reused for
    // both steps.
    view = finder.findRequiredView(source, R.id.cb_order_manage_grady, "field 'mCb_grady' and method 'onClick'");
    target.mCb_grady = finder.castView(view, R.id.cb_order_manage_grady, "field 'mCb_grady'");
    // DebouncingOnClickListener filters repeated taps arriving in quick succession before
    // forwarding, so a double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cb_order_manage_state, "field 'mCb_state' and method 'onClick'");
    target.mCb_state = finder.castView(view, R.id.cb_order_manage_state, "field 'mCb_state'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mImg_background = finder.castView(finder.findRequiredView(source, R.id.img_order_manage_black, "field 'mImg_background'"), R.id.img_order_manage_black, "field 'mImg_background'");
    target.mLin_seek = finder.castView(finder.findRequiredView(source, R.id.lin_seek, "field 'mLin_seek'"), R.id.lin_seek, "field 'mLin_seek'");
    target.mEt_seek = finder.castView(finder.findRequiredView(source, R.id.et_seek, "field 'mEt_seek'"), R.id.et_seek, "field 'mEt_seek'");
    target.mRel_attention = finder.castView(finder.findRequiredView(source, R.id.rel_has_no_jurisdiction, "field 'mRel_attention'"), R.id.rel_has_no_jurisdiction, "field 'mRel_attention'");
    target.mTv_attention = finder.castView(finder.findRequiredView(source, R.id.tv_text_error, "field 'mTv_attention'"), R.id.tv_text_error, "field 'mTv_attention'");
    // The search toggle and the search button have no fields; they are looked up only to receive
    // click listeners.
    view = finder.findRequiredView(source, R.id.rel_order_manage_seek, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_search, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are nulled; the click listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.mListView = null;
    target.mCb_grady = null;
    target.mCb_state = null;
    target.mImg_background = null;
    target.mLin_seek = null;
    target.mEt_seek = null;
    target.mRel_attention = null;
    target.mTv_attention = null;
  }
}
