/*
 * Binds the blacklist screen's fragment container and reminder panel into the activity's fields,
 * and clears them again on unbind.
 */
package cn.galteza.hkoffice.mvc.mycenter.controller;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import cn.galteza.hkoffice.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class BlackListActivity$$ViewBinder<T extends cn.galteza.hkoffice.mvc.mycenter.controller.BlackListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Fails at bind time if the layout has no view with this id; the quoted text only names the
    // field in the error.
    view = finder.findRequiredView(source, R.id.lin_listFragment, "field 'lin_fragment'");
    target.lin_fragment = finder.castView(view, R.id.lin_listFragment, "field 'lin_fragment'");
    view = finder.findRequiredView(source, R.id.rel_black_list_remind, "field 'rel_remind'");
    target.rel_remind = finder.castView(view, R.id.rel_black_list_remind, "field 'rel_remind'");
  }

  /**
   * Clearing these fields makes the activity's null checks in showRemind and hideRemind skip their
   * work.
   */
  @Override
  public void unbind(T target) {
    target.lin_fragment = null;
    target.rel_remind = null;
  }
}
