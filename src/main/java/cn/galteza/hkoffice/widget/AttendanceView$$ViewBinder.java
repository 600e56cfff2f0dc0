/*
 * Connects an AttendanceView to the views of its inflated layout. bind looks up fifteen child
 * views by resource id, casts each to the type of its field and stores it on the target, and
 * unbind sets those same fields back to null. AttendanceView triggers bind through
 * ButterKnife.bind during its own setup, so every field holds a view before any setter of that
 * class runs.
 */
package cn.galteza.hkoffice.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.galteza.hkoffice.R;

/**
 * The type bound on T limits this binder to AttendanceView and its subclasses, whose
 * package-visible fields it writes directly.
 */
public class AttendanceView$$ViewBinder<T extends cn.galteza.hkoffice.widget.AttendanceView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One reused local holds each found view only until it is cast and assigned to its field.
    View view;
    // findRequiredView fails with an error carrying the quoted field description when the id is
    // absent from source, so a layout missing any of these ids stops the binding at that point.
    view = finder.findRequiredView(source, R.id.tv_sign_in_normal, "field 'mTv_signInNormal'");
    target.mTv_signInNormal = finder.castView(view, R.id.tv_sign_in_normal, "field 'mTv_signInNormal'");
    view = finder.findRequiredView(source, R.id.tv_not_sign, "field 'mTv_notSign'");
    target.mTv_notSign = finder.castView(view, R.id.tv_not_sign, "field 'mTv_notSign'");
    view = finder.findRequiredView(source, R.id.tv_be_late, "field 'mTv_beLate'");
    target.mTv_beLate = finder.castView(view, R.id.tv_be_late, "field 'mTv_beLate'");
    view = finder.findRequiredView(source, R.id.tv_leave_early, "field 'mTv_leave_early'");
    target.mTv_leave_early = finder.castView(view, R.id.tv_leave_early, "field 'mTv_leave_early'");
    view = finder.findRequiredView(source, R.id.tv_absenteeism, "field 'mTv_absenteeism'");
    target.mTv_absenteeism = finder.castView(view, R.id.tv_absenteeism, "field 'mTv_absenteeism'");
    view = finder.findRequiredView(source, R.id.tv_leave, "field 'mTv_leave'");
    target.mTv_leave = finder.castView(view, R.id.tv_leave, "field 'mTv_leave'");
    view = finder.findRequiredView(source, R.id.tv_business_trip, "field 'mTv_businessTrip'");
    target.mTv_businessTrip = finder.castView(view, R.id.tv_business_trip, "field 'mTv_businessTrip'");
    // The image views follow the seven text views in the same order of categories, pairing each
    // count with the indicator that AttendanceView colours for it.
    view = finder.findRequiredView(source, R.id.img_sign_in_normal, "field 'mImg_signInNormal'");
    target.mImg_signInNormal = finder.castView(view, R.id.img_sign_in_normal, "field 'mImg_signInNormal'");
    view = finder.findRequiredView(source, R.id.img_not_sign, "field 'mImg_notSign'");
    target.mImg_notSign = finder.castView(view, R.id.img_not_sign, "field 'mImg_notSign'");
    view = finder.findRequiredView(source, R.id.img_be_late, "field 'mImg_beLate'");
    target.mImg_beLate = finder.castView(view, R.id.img_be_late, "field 'mImg_beLate'");
    view = finder.findRequiredView(source, R.id.img_leave_early, "field 'mImg_leave_early'");
    target.mImg_leave_early = finder.castView(view, R.id.img_leave_early, "field 'mImg_leave_early'");
    view = finder.findRequiredView(source, R.id.img_absenteeism, "field 'mImg_absenteeism'");
    target.mImg_absenteeism = finder.castView(view, R.id.img_absenteeism, "field 'mImg_absenteeism'");
    view = finder.findRequiredView(source, R.id.img_leave, "field 'mImg_leave'");
    target.mImg_leave = finder.castView(view, R.id.img_leave, "field 'mImg_leave'");
    view = finder.findRequiredView(source, R.id.img_business_trip, "field 'mImg_businessTrip'");
    target.mImg_businessTrip = finder.castView(view, R.id.img_business_trip, "field 'mImg_businessTrip'");
    // mRel_deatil is the only RelativeLayout bound here, and AttendanceView changes it only
    // through its visibility and click listener.
    view = finder.findRequiredView(source, R.id.rel_detail, "field 'mRel_deatil'");
    target.mRel_deatil = finder.castView(view, R.id.rel_detail, "field 'mRel_deatil'");
  }

  /**
   * Clears all fifteen fields so the target no longer references the layout's views; calling a
   * setter of AttendanceView after this would dereference null.
   */
  @Override
  public void unbind(T target) {
    target.mTv_signInNormal = null;
    target.mTv_notSign = null;
    target.mTv_beLate = null;
    target.mTv_leave_early = null;
    target.mTv_absenteeism = null;
    target.mTv_leave = null;
    target.mTv_businessTrip = null;
    target.mImg_signInNormal = null;
    target.mImg_notSign = null;
    target.mImg_beLate = null;
    target.mImg_leave_early = null;
    target.mImg_absenteeism = null;
    target.mImg_leave = null;
    target.mImg_businessTrip = null;
    target.mRel_deatil = null;
  }
}
