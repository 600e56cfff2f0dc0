/*
 * Wires the visit screen's views into its activity. bind looks up each required view in the source
 * by resource id, casts six of them into the activity's package-visible fields, and gives six
 * views a debouncing click listener that forwards to the single onClick method, where the activity
 * switches on the view id. unbind clears only the stored fields, so it is meant to follow bind and
 * leaves the listeners attached to the views.
 */
package cn.galteza.hkoffice.mvc.client.controller;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.galteza.hkoffice.R;

public class ClientVisitActivity$$ViewBinder<T extends ClientVisitActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that quotes the description string when the id is
    // absent from the layout, so every listed view must exist in the inflated content.
    view = finder.findRequiredView(source, R.id.rv_client_visit_photo, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.rv_client_visit_photo, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.et_client_visit_input, "field 'mEt_input'");
    target.mEt_input = finder.castView(view, R.id.et_client_visit_input, "field 'mEt_input'");
    view = finder.findRequiredView(source, R.id.tv_client_visit_of_location_info, "field 'mTv_location'");
    target.mTv_location = finder.castView(view, R.id.tv_client_visit_of_location_info, "field 'mTv_location'");
    view = finder.findRequiredView(source, R.id.tv_client_visit_of_distance, "field 'mTv_distance'");
    target.mTv_distance = finder.castView(view, R.id.tv_client_visit_of_distance, "field 'mTv_distance'");
    view = finder.findRequiredView(source, R.id.tv_client_visit_clientName, "field 'mTv_clientName'");
    target.mTv_clientName = finder.castView(view, R.id.tv_client_visit_clientName, "field 'mTv_clientName'");
    // The sign button is looked up once and serves both as a field and as a click source, which is
    // why its description names both uses.
    view = finder.findRequiredView(source, R.id.bt_client_visit_sign, "field 'mBt_sign' and method 'onClick'");
    target.mBt_sign = finder.castView(view, R.id.bt_client_visit_sign, "field 'mBt_sign'");
    // The debouncing listener drops a repeated tap that arrives before the previous click has been
    // handled, so one quick double press of sign starts a single chain.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rel_client_visit_of_add_accessory, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rel_client_visit_of_client_name, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rel_client_visit_of_special_review, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rel_client_visit_of_take_photo, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_client_visit_of_change_location, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are released; the views keep their listeners, and those anonymous
   * classes still hold target.
   */
  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.mEt_input = null;
    target.mTv_location = null;
    target.mTv_distance = null;
    target.mTv_clientName = null;
    target.mBt_sign = null;
  }
}
