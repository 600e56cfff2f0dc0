/*
 * Connects CheckingInManageActivity to its layout. bind finds each required view by id and casts
 * it into the matching field of the target. For the three menu rows it also installs a click
 * listener that forwards to the target's single onClick. unbind clears those same five fields so
 * the views can be released. bind must run after the layout is inflated, because a view missing
 * from source makes findRequiredView fail with the quoted field description.
 */
package cn.galteza.hkoffice.mvc.workspace.controller;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.galteza.hkoffice.R;

public class CheckingInManageActivity$$ViewBinder<T extends CheckingInManageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rel_sign_in, "field 'mRel_signIn' and method 'onClick'");
    target.mRel_signIn = finder.castView(view, R.id.rel_sign_in, "field 'mRel_signIn'");
    // DebouncingOnClickListener drops a click that arrives right after another, so a quick double
    // tap opens only one screen. All three rows share target.onClick, which tells them apart by
    // view id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rel_checking_in_work_way, "field 'mRel_workWay' and method 'onClick'");
    target.mRel_workWay = finder.castView(view, R.id.rel_checking_in_work_way, "field 'mRel_workWay'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rel_checking_in_attendance, "field 'mRel_inAttendance' and method 'onClick'");
    target.mRel_inAttendance = finder.castView(view, R.id.rel_checking_in_attendance, "field 'mRel_inAttendance'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // The notice panel and its text get no listeners; only the activity's permission check shows
    // or fills them.
    view = finder.findRequiredView(source, R.id.rel_has_no_jurisdiction, "field 'mRel_attention'");
    target.mRel_attention = finder.castView(view, R.id.rel_has_no_jurisdiction, "field 'mRel_attention'");
    view = finder.findRequiredView(source, R.id.tv_text_error, "field 'mTv_attention'");
    target.mTv_attention = finder.castView(view, R.id.tv_text_error, "field 'mTv_attention'");
  }

  @Override
  public void unbind(T target) {
    target.mRel_signIn = null;
    target.mRel_workWay = null;
    target.mRel_inAttendance = null;
    target.mRel_attention = null;
    target.mTv_attention = null;
  }
}
