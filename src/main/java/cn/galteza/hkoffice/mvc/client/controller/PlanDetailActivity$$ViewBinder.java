/*
 * Connects the five TextView fields of PlanDetailActivity to views found by resource ID in the
 * given source, and clears them again. bind uses findRequiredView, so a layout without any one of
 * these IDs fails at bind time, and the quoted field name appears in the message. castView then
 * gives each view the type of its field. unbind sets every field back to null so the views are no
 * longer held.
 */
package cn.galteza.hkoffice.mvc.client.controller;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.galteza.hkoffice.R;

public class PlanDetailActivity$$ViewBinder<T extends cn.galteza.hkoffice.mvc.client.controller.PlanDetailActivity> implements butterknife.ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_plan_detail_client_name, "field 'tv_clientName'");
    target.tv_clientName = finder.castView(view, R.id.tv_plan_detail_client_name, "field 'tv_clientName'");
    view = finder.findRequiredView(source, R.id.tv_plan_detail_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_plan_detail_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.tv_plan_detail_work, "field 'tv_work'");
    target.tv_work = finder.castView(view, R.id.tv_plan_detail_work, "field 'tv_work'");
    view = finder.findRequiredView(source, R.id.tv_plan_detail_remark, "field 'tv_remark'");
    target.tv_remark = finder.castView(view, R.id.tv_plan_detail_remark, "field 'tv_remark'");
    view = finder.findRequiredView(source, R.id.tv_plan_detail_state, "field 'tv_state'");
    target.tv_state = finder.castView(view, R.id.tv_plan_detail_state, "field 'tv_state'");
  }

  @Override
  public void unbind(T target) {
    target.tv_clientName = null;
    target.tv_time = null;
    target.tv_work = null;
    target.tv_remark = null;
    target.tv_state = null;
  }
}
