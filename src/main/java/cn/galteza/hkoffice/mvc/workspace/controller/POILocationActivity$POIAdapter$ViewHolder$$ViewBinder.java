/*
 * Binds the one text view of a suggestion row to the holder's mTv field, and clears it again on
 * unbind.
 */
package cn.galteza.hkoffice.mvc.workspace.controller;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.galteza.hkoffice.R;

public class POILocationActivity$POIAdapter$ViewHolder$$ViewBinder<T extends POILocationActivity.POIAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The holder's constructor calls ButterKnife.bind, which runs this method.
    view = finder.findRequiredView(source, R.id.tv_text, "field 'mTv'");
    target.mTv = (TextView) finder.castView(view, R.id.tv_text, "field 'mTv'");
  }

  @Override public void unbind(T target) {
    target.mTv = null;
  }
}
