/*
 * Wires the four help-center rows of a HelpCenterActivity to its single click method through
 * ButterKnife, so every row tap lands in one handler that branches on the view id.
 */
package cn.galteza.hkoffice.mvc.mycenter.controller;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.galteza.hkoffice.R;

public class HelpCenterActivity$$ViewBinder<T extends HelpCenterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is missing from the layout,
    // so all four rows must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.rel_help_center_user_manual, "method 'click'");
    // DebouncingOnClickListener drops further clicks until the current one has been handled, which
    // keeps a quick double tap from opening a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rel_help_center_about_us, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rel_help_center_check_for_updates, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rel_help_center_normal_question, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * bind assigns no fields, only listeners, so there is nothing to clear here.
   */
  @Override
  public void unbind(T target) {
  }
}
