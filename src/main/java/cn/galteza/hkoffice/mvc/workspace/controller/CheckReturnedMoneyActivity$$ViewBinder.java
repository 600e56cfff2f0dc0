/*
 * Binds the views of the CheckReturnedMoneyActivity layout to that activity's fields and click
 * handler. bind looks up each id in source, casts the view into the matching field, and sends
 * clicks on the search button and the search toggle to target.onClick. unbind clears the same
 * eight fields so the activity stops holding the views.
 */
package cn.galteza.hkoffice.mvc.workspace.controller;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.galteza.hkoffice.R;

public class CheckReturnedMoneyActivity$$ViewBinder<T extends CheckReturnedMoneyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from source, and the quoted text names the
    // field in that error, so a layout missing any of these ids fails here at bind time.
    view = finder.findRequiredView(source, R.id.listView, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.listView, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.cb_order_manage_state, "field 'mCb_state'");
    target.mCb_state = finder.castView(view, R.id.cb_order_manage_state, "field 'mCb_state'");
    view = finder.findRequiredView(source, R.id.img_order_manage_black, "field 'mImg_background'");
    target.mImg_background = finder.castView(view, R.id.img_order_manage_black, "field 'mImg_background'");
    view = finder.findRequiredView(source, R.id.rel_left, "field 'mRel_left'");
    target.mRel_left = finder.castView(view, R.id.rel_left, "field 'mRel_left'");
    view = finder.findRequiredView(source, R.id.et_seek, "field 'mEt_seek'");
    target.mEt_seek = finder.castView(view, R.id.et_seek, "field 'mEt_seek'");
    view = finder.findRequiredView(source, R.id.lin_seek, "field 'mLin_seek'");
    target.mLin_seek = finder.castView(view, R.id.lin_seek, "field 'mLin_seek'");
    view = finder.findRequiredView(source, R.id.rel_has_no_jurisdiction, "field 'mRel_attention'");
    target.mRel_attention = finder.castView(view, R.id.rel_has_no_jurisdiction, "field 'mRel_attention'");
    view = finder.findRequiredView(source, R.id.tv_text_error, "field 'mTv_attention'");
    target.mTv_attention = finder.castView(view, R.id.tv_text_error, "field 'mTv_attention'");
    view = finder.findRequiredView(source, R.id.bt_search, "method 'onClick'");
    // DebouncingOnClickListener drops a click that comes straight after another, so a fast double
    // tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rel_order_manage_seek, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    // Only the fields are cleared. The click listeners stay attached to their views.
    target.mListView = null;
    target.mCb_state = null;
    target.mImg_background = null;
    target.mRel_left = null;
    target.mEt_seek = null;
    target.mLin_seek = null;
    target.mRel_attention = null;
    target.mTv_attention = null;
  }
}
