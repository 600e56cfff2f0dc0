/*
 * Connects VisitDetailActivity's four view fields (client name, address, remark text and image
 * grid) to layout views found by id in the source, casting each to its field type. unbind sets all
 * four back to null, so the activity no longer references them.
 */
package cn.galteza.hkoffice.mvc.workspace.controller;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.galteza.hkoffice.R;

import com.lzy.ninegrid.NineGridView;

public class VisitDetailActivity$$ViewBinder<T extends cn.galteza.hkoffice.mvc.workspace.controller.VisitDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout missing one of these ids fails with an error naming the
    // quoted field.
    view = finder.findRequiredView(source, R.id.tv_client_visit_clientName, "field 'mTv_clientName'");
    target.mTv_clientName = (TextView) finder.castView(view, R.id.tv_client_visit_clientName, "field 'mTv_clientName'");
    view = finder.findRequiredView(source, R.id.tv_client_visit_of_location_info, "field 'mTv_vistAddress'");
    target.mTv_vistAddress = (TextView) finder.castView(view, R.id.tv_client_visit_of_location_info, "field 'mTv_vistAddress'");
    view = finder.findRequiredView(source, R.id.nineGridView_store, "field 'mNineGrdview'");
    target.mNineGrdview = (NineGridView) finder.castView(view, R.id.nineGridView_store, "field 'mNineGrdview'");
    view = finder.findRequiredView(source, R.id.tv_client_visit_input, "field 'mTv_remark'");
    target.mTv_remark = (TextView) finder.castView(view, R.id.tv_client_visit_input, "field 'mTv_remark'");
  }

  @Override public void unbind(T target) {
    target.mTv_clientName = null;
    target.mTv_vistAddress = null;
    target.mNineGrdview = null;
    target.mTv_remark = null;
  }
}
