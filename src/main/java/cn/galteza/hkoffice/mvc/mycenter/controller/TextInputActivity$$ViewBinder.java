/*
 * Connects TextInputActivity's title label and text field to views found by id in the source, and
 * sends clicks on the confirm button to the activity's onClick through a debouncing listener.
 * unbind clears both view fields but leaves the click listener on the button.
 */
package cn.galteza.hkoffice.mvc.mycenter.controller;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.galteza.hkoffice.R;

public class TextInputActivity$$ViewBinder<T extends TextInputActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_input_title, "field 'mTv_inputTitle'");
    target.mTv_inputTitle = finder.castView(view, R.id.tv_input_title, "field 'mTv_inputTitle'");
    view = finder.findRequiredView(source, R.id.et_text_input, "field 'mEt_inputText'");
    target.mEt_inputText = finder.castView(view, R.id.et_text_input, "field 'mEt_inputText'");
    // Each lookup is required, so the layout passed as source must contain all three ids.
    view = finder.findRequiredView(source, R.id.bt_text_input_confirm, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(

          android.view.View p0
        ) {
          target.onClick(p0
          );
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.mTv_inputTitle = null;
    target.mEt_inputText = null;
  }
}
