/*
 * Binds the title, time label and arrow image of a permission group header into a GroupHolder, and
 * nulls those three fields on unbind.
 */
package cn.galteza.hkoffice.mvc.mycenter.controller;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.galteza.hkoffice.R;

public class AddRoleActivity$MyRoleAdapter$GroupHolder$$ViewBinder<T extends AddRoleActivity.MyRoleAdapter.GroupHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The time label must be present in the layout even though the adapter hides it, since every
    // lookup here is required and fails with the field name when missing.
    view = (View) finder.findRequiredView(source, R.id.tv_expandable_group_title, "field 'tv_title'");
    target.tv_title = (TextView) finder.castView(view, R.id.tv_expandable_group_title, "field 'tv_title'");
    view = (View) finder.findRequiredView(source, R.id.tv_expandable_group_time, "field 'tv_time'");
    target.tv_time = (TextView) finder.castView(view, R.id.tv_expandable_group_time, "field 'tv_time'");
    view = (View) finder.findRequiredView(source, R.id.img_expandable_right, "field 'img_right'");
    target.img_right = (ImageView) finder.castView(view, R.id.img_expandable_right, "field 'img_right'");
  }

  @Override
  public void unbind(T target) {
    target.tv_title = null;
    target.tv_time = null;
    target.img_right = null;
  }
}
