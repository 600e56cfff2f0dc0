/*
 * Binds MyAttendanceActivity's header image, user name label, month label, expandable list, and
 * the no-permission layout with its message text to the views with the matching ids in the given
 * source. It also routes clicks on the rel_user view to the activity's onClick. bind must run
 * before the activity touches those fields. unbind sets the six fields back to null and leaves the
 * click listener on its view.
 */
package cn.galteza.hkoffice.mvc.workspace.controller;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.galteza.hkoffice.R;

import com.lanletix.common.view.CircleImageView;

public class MyAttendanceActivity$$ViewBinder<T extends MyAttendanceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent from the
    // layout, and castView does the same when the view has another type, so a layout change shows
    // up at bind time rather than later.
    view = finder.findRequiredView(source, R.id.img_my_attendance_header, "field 'mImg_header'");
    target.mImg_header = (CircleImageView) finder.castView(view, R.id.img_my_attendance_header, "field 'mImg_header'");
    view = finder.findRequiredView(source, R.id.tv_my_attendance_user_name, "field 'mTv_userName'");
    target.mTv_userName = (TextView) finder.castView(view, R.id.tv_my_attendance_user_name, "field 'mTv_userName'");
    view = finder.findRequiredView(source, R.id.tv_my_attendance_time, "field 'mTv_attendanceTime'");
    target.mTv_attendanceTime = (TextView) finder.castView(view, R.id.tv_my_attendance_time, "field 'mTv_attendanceTime'");
    view = finder.findRequiredView(source, R.id.elv_my_attendance, "field 'mExListView'");
    target.mExListView = (ExpandableListView) finder.castView(view, R.id.elv_my_attendance, "field 'mExListView'");
    view = finder.findRequiredView(source, R.id.rel_has_no_jurisdiction, "field 'mRel_attention'");
    target.mRel_attention = (RelativeLayout) finder.castView(view, R.id.rel_has_no_jurisdiction, "field 'mRel_attention'");
    view = finder.findRequiredView(source, R.id.tv_text_error, "field 'mTv_attention'");
    target.mTv_attention = (TextView) finder.castView(view, R.id.tv_text_error, "field 'mTv_attention'");
    view = finder.findRequiredView(source, R.id.rel_user, "method 'onClick'");
    // Only a click handler is wired here, with no field. The listener filters rapid repeat taps
    // and passes the clicked view on, so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mImg_header = null;
    target.mTv_userName = null;
    target.mTv_attendanceTime = null;
    target.mExListView = null;
    target.mRel_attention = null;
    target.mTv_attention = null;
  }
}
