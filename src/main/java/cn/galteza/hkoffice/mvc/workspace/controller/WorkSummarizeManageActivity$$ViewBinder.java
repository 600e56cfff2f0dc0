/*
 * Binds three views of the work summary management screen into fields of the target activity, and
 * clears them again. bind looks each view up by id in the source, casts it to the field's type and
 * stores it. unbind sets the same three fields back to null so the activity no longer holds them.
 */
package cn.galteza.hkoffice.mvc.workspace.controller;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.galteza.hkoffice.R;
import cn.galteza.hkoffice.mvc.workspace.view.ScrollGridView;

public class WorkSummarizeManageActivity$$ViewBinder<T extends WorkSummarizeManageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup passes a field description that the finder can report when the id is not found
    // in the source.
    view = (View) finder.findRequiredView(source, R.id.gridView, "field 'mGridView'");
    target.mGridView = (ScrollGridView) finder.castView(view, R.id.gridView, "field 'mGridView'");
    view = (View) finder.findRequiredView(source, R.id.rel_has_no_jurisdiction, "field 'mRel_attention'");
    target.mRel_attention = (RelativeLayout) finder.castView(view, R.id.rel_has_no_jurisdiction, "field 'mRel_attention'");
    view = (View) finder.findRequiredView(source, R.id.tv_text_error, "field 'mTv_attention'");
    target.mTv_attention = (TextView) finder.castView(view, R.id.tv_text_error, "field 'mTv_attention'");
  }

  @Override
  public void unbind(T target) {
    target.mGridView = null;
    target.mRel_attention = null;
    target.mTv_attention = null;
  }
}
