/*
 * Fills a group row holder by finding its avatar image, name text, count text and arrow image by
 * id in the source view, casting each to its field's type. Unbind releases all four fields. Every
 * lookup is required, so a row layout missing any of these ids fails while binding, and the quoted
 * field name is reported.
 */
package cn.galteza.hkoffice.mvc.reportforms.controller;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.galteza.hkoffice.R;

public class VisitReportDetailActivity$MyVisitExAdapter$GroupViewHolder$$ViewBinder<T extends cn.galteza.hkoffice.mvc.reportforms.controller.VisitReportDetailActivity.MyVisitExAdapter.GroupViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    // The quoted description only appears in the error raised when the view is absent.
    view = finder.findRequiredView(source, R.id.img_user_header, "field 'img_header'");
    target.img_header = finder.castView(view, R.id.img_user_header, "field 'img_header'");
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'mTv_name'");
    target.mTv_name = finder.castView(view, R.id.tv_user_name, "field 'mTv_name'");
    view = finder.findRequiredView(source, R.id.tv_user_state, "field 'mTv_state'");
    target.mTv_state = finder.castView(view, R.id.tv_user_state, "field 'mTv_state'");
    view = finder.findRequiredView(source, R.id.img_right, "field 'img_right'");
    target.img_right = finder.castView(view, R.id.img_right, "field 'img_right'");
  }

  @Override public void unbind(T target) {
    target.img_header = null;
    target.mTv_name = null;
    target.mTv_state = null;
    target.img_right = null;
  }
}
