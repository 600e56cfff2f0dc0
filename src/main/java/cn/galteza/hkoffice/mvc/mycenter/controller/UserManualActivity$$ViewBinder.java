/*
 * Wires UserManualActivity's views and click handling to its layout. bind looks up seven required
 * views in source, casts each one and stores it in the matching field of target. It also gives six
 * clickable rows one listener each, and every one of those listeners calls target.click with the
 * tapped view, so a single switch in the activity tells the rows apart. unbind nulls the seven
 * fields again but leaves the click listeners on the views.
 */
package cn.galteza.hkoffice.mvc.mycenter.controller;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.galteza.hkoffice.R;

public class UserManualActivity$$ViewBinder<T extends UserManualActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * target and finder are final because the anonymous listeners below capture target and call it
   * on every click after bind returns.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, and the quoted description names
    // the field in that failure, so a layout change that drops an id breaks binding at once
    // instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.img_user_manual_title, "field 'mImg_title'");
    // castView converts the found view to the field's declared type (ImageView here), so the id
    // must refer to a view of a compatible type.
    target.mImg_title = finder.castView(view, R.id.img_user_manual_title, "field 'mImg_title'");
    view = finder.findRequiredView(source, R.id.tv_user_manual_basic_function_intro, "field 'mTv_basicFunction'");
    target.mTv_basicFunction = finder.castView(view, R.id.tv_user_manual_basic_function_intro, "field 'mTv_basicFunction'");
    view = finder.findRequiredView(source, R.id.tv_user_manual_customer_management_intro, "field 'mTv_customerManagerment'");
    target.mTv_customerManagerment = finder.castView(view, R.id.tv_user_manual_customer_management_intro, "field 'mTv_customerManagerment'");
    view = finder.findRequiredView(source, R.id.tv_user_manual_information_list_intro, "field 'mTv_informationList'");
    target.mTv_informationList = finder.castView(view, R.id.tv_user_manual_information_list_intro, "field 'mTv_informationList'");
    view = finder.findRequiredView(source, R.id.tv_user_manual_my_inform_intro, "field 'mTv_myInform'");
    target.mTv_myInform = finder.castView(view, R.id.tv_user_manual_my_inform_intro, "field 'mTv_myInform'");
    view = finder.findRequiredView(source, R.id.tv_user_manual_report_forms_intro, "field 'mTv_reportForms'");
    target.mTv_reportForms = finder.castView(view, R.id.tv_user_manual_report_forms_intro, "field 'mTv_reportForms'");
    view = finder.findRequiredView(source, R.id.tv_user_manual_work_detail_intro, "field 'mTv_workDetail'");
    target.mTv_workDetail = finder.castView(view, R.id.tv_user_manual_work_detail_intro, "field 'mTv_workDetail'");
    // Each row needs only a listener and no field, so view is reused and overwritten right after
    // the listener is attached.
    view = finder.findRequiredView(source, R.id.rel_user_manual_basic_function, "method 'click'");
    // DebouncingOnClickListener drops further clicks that arrive in quick succession after one has
    // been handled, which stops a double tap from opening the next screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rel_user_manual_customer_management, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rel_user_manual_message_list, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rel_user_manual_report_forms, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rel_user_manual_my_inform, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rel_user_manual_work_detail, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Only the seven fields are cleared; the listeners set in bind stay on the views and still hold
   * target.
   */
  @Override public void unbind(T target) {
    target.mImg_title = null;
    target.mTv_basicFunction = null;
    target.mTv_customerManagerment = null;
    target.mTv_informationList = null;
    target.mTv_myInform = null;
    target.mTv_reportForms = null;
    target.mTv_workDetail = null;
  }
}
