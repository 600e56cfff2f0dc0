/*
 * Fills a child row holder's time label from the inflated child row by its id, and clears it in
 * unbind. ChildHolder's constructor calls ButterKnife.bind, which reaches this binder.
 */
package cn.galteza.hkoffice.mvc.workspace.controller;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.galteza.hkoffice.R;

public class MyAttendanceActivity$MyExpandableListViewAdapter$ChildHolder$$ViewBinder<T extends MyAttendanceActivity.MyExpandableListViewAdapter.ChildHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_expandable_child_time, "field 'tv_time'");
    target.tv_time = (TextView) finder.castView(view, R.id.tv_expandable_child_time, "field 'tv_time'");
  }

  @Override public void unbind(T target) {
    target.tv_time = null;
  }
}
