/*
 * Connects the store inspection screen to its layout. bind finds each required view by id, casts
 * it and stores it in the matching target field. It then wraps the search button's click in a
 * debouncing listener that calls the target's onClick. unbind clears the four view fields; the
 * click listener lives on the button view, not in a field, so there is nothing to clear for it.
 */
package cn.galteza.hkoffice.mvc.workspace.controller;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.galteza.hkoffice.R;
import cn.galteza.hkoffice.widget.ClientChooseButton;

public class MyStoreInspectionActivity$$ViewBinder<T extends MyStoreInspectionActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.clientChooseButton_my_store_inspection, "field 'mChooseButoon'");
    target.mChooseButoon = finder.castView(view, R.id.clientChooseButton_my_store_inspection, "field 'mChooseButoon'");
    view = finder.findRequiredView(source, R.id.et_seek, "field 'mEt_seek'");
    target.mEt_seek = finder.castView(view, R.id.et_seek, "field 'mEt_seek'");
    view = finder.findRequiredView(source, R.id.rel_has_no_jurisdiction, "field 'mRel_attention'");
    target.mRel_attention = finder.castView(view, R.id.rel_has_no_jurisdiction, "field 'mRel_attention'");
    view = finder.findRequiredView(source, R.id.tv_text_error, "field 'mTv_attention'");
    target.mTv_attention = finder.castView(view, R.id.tv_text_error, "field 'mTv_attention'");
    view = finder.findRequiredView(source, R.id.bt_search, "method 'onClick'");
    // The debouncing listener drops rapid repeated clicks before forwarding one to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mChooseButoon = null;
    target.mEt_seek = null;
    target.mRel_attention = null;
    target.mTv_attention = null;
  }
}
