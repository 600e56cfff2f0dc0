/*
 * Connects the rules-setting activity's view fields and its click handler to the inflated layout.
 * bind looks up each required id in source through the Finder and casts the view into the matching
 * field of target. For the wifi text, the four setting rows and the commit button, it installs a
 * listener that forwards to target.onClick, which then branches on the view id. unbind clears the
 * ten fields again.
 */
package cn.galteza.hkoffice.mvc.workspace.controller;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.galteza.hkoffice.R;

import com.suke.widget.SwitchButton;

public class AttendanceGroupRulesSettingActivity$$ViewBinder<T extends cn.galteza.hkoffice.mvc.workspace.controller.AttendanceGroupRulesSettingActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * findRequiredView fails when an id is absent, so the layout must contain every id used here.
   * The quoted string only names the field or method for that failure message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rg_attendance_group_setting, "field 'mRg'");
    target.mRg = finder.castView(view, R.id.rg_attendance_group_setting, "field 'mRg'");
    view = finder.findRequiredView(source, R.id.tv_attendance_group_time, "field 'mTv_attendanceTime'");
    target.mTv_attendanceTime = finder.castView(view, R.id.tv_attendance_group_time, "field 'mTv_attendanceTime'");
    view = finder.findRequiredView(source, R.id.img_group_right_time, "field 'mImg_timeRight'");
    target.mImg_timeRight = finder.castView(view, R.id.img_group_right_time, "field 'mImg_timeRight'");
    view = finder.findRequiredView(source, R.id.tv_attendance_date, "field 'mTv_attendanceDate'");
    target.mTv_attendanceDate = finder.castView(view, R.id.tv_attendance_date, "field 'mTv_attendanceDate'");
    view = finder.findRequiredView(source, R.id.tv_attendance_scope, "field 'mTv_scope'");
    target.mTv_scope = finder.castView(view, R.id.tv_attendance_scope, "field 'mTv_scope'");
    // This view is both a bound field and a click source, so it gets a cast and a listener from
    // the same lookup.
    view = finder.findRequiredView(source, R.id.tv_attendance_group_wifi, "field 'mTv_wifi' and method 'onClick'");
    target.mTv_wifi = finder.castView(view, R.id.tv_attendance_group_wifi, "field 'mTv_wifi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_attendance_address, "field 'mTv_address'");
    target.mTv_address = finder.castView(view, R.id.tv_attendance_address, "field 'mTv_address'");
    view = finder.findRequiredView(source, R.id.sb_attendance_without, "field 'mSb_without'");
    target.mSb_without = finder.castView(view, R.id.sb_attendance_without, "field 'mSb_without'");
    view = finder.findRequiredView(source, R.id.rb_attendance_group_setting_left, "field 'mRb_left'");
    target.mRb_left = finder.castView(view, R.id.rb_attendance_group_setting_left, "field 'mRb_left'");
    view = finder.findRequiredView(source, R.id.rb_attendance_group_setting_right, "field 'mRb_right'");
    target.mRb_right = finder.castView(view, R.id.rb_attendance_group_setting_right, "field 'mRb_right'");
    // The last five ids have no field and are looked up only to attach clicks. The debouncing
    // listener drops a second tap that arrives before its reset, so a quick double press reaches
    // onClick once.
    view = finder.findRequiredView(source, R.id.rel_attendance_time, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rel_attendance_date, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rel_attendance_address, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rel_attendance_scope, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_attendance_group_rules_setting_commit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.mRg = null;
    target.mTv_attendanceTime = null;
    target.mImg_timeRight = null;
    target.mTv_attendanceDate = null;
    target.mTv_scope = null;
    target.mTv_wifi = null;
    target.mTv_address = null;
    target.mSb_without = null;
    target.mRb_left = null;
    target.mRb_right = null;
  }
}
