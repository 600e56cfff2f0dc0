/*
 * Connects UserFeedBackActivity's image grid, content field, phone field and word counter to views
 * found by id in the source. It also routes clicks on the submit button to the activity's onClick.
 * unbind clears all four view fields but not the click listener.
 */
package cn.galteza.hkoffice.mvc.mycenter.controller;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.galteza.hkoffice.R;

public class UserFeedBackActivity$$ViewBinder<T extends UserFeedBackActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_user_feedback, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.rv_user_feedback, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.et_user_feedback_content, "field 'et_content'");
    target.et_content = finder.castView(view, R.id.et_user_feedback_content, "field 'et_content'");
    view = finder.findRequiredView(source, R.id.et_user_feedback_phone, "field 'et_phone'");
    target.et_phone = finder.castView(view, R.id.et_user_feedback_phone, "field 'et_phone'");
    view = finder.findRequiredView(source, R.id.tv_user_feedBack_number_of_words, "field 'tv_textNumber'");
    target.tv_textNumber = finder.castView(view, R.id.tv_user_feedBack_number_of_words, "field 'tv_textNumber'");
    // DebouncingOnClickListener drops rapid repeat clicks, which limits how often a single tap can
    // start a second submit while one is already running.
    view = finder.findRequiredView(source, R.id.bt_user_feedBack_submit, "method 'onClick'");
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
    target.recyclerView = null;
    target.et_content = null;
    target.et_phone = null;
    target.tv_textNumber = null;
  }
}
