/*
 * Binds PrivacyActivity's two switches to its fields and gives the blacklist row a debounced click
 * listener that forwards to the activity's onClick. unbind clears only the two switch fields.
 */
package cn.galteza.hkoffice.mvc.mycenter.controller;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.galteza.hkoffice.R;

public class PrivacyActivity$$ViewBinder<T extends PrivacyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sb_privacy_matching_phoneBook, "field 'mSb_phoneBook'");
    target.mSb_phoneBook = finder.castView(view, R.id.sb_privacy_matching_phoneBook, "field 'mSb_phoneBook'");
    view = finder.findRequiredView(source, R.id.sb_privacy_verify_friends, "field 'mSb_verifyFriends'");
    target.mSb_verifyFriends = finder.castView(view, R.id.sb_privacy_verify_friends, "field 'mSb_verifyFriends'");
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a double tap on the blacklist row opens the list once.
    view = finder.findRequiredView(source, R.id.rel_privacy_of_add_black_list, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mSb_phoneBook = null;
    target.mSb_verifyFriends = null;
  }
}
