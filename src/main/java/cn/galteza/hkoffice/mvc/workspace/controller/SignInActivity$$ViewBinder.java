/*
 * Binds the sign-in screen's views to the activity's fields. bind looks up each required view by
 * its resource id, casts it to the type of the matching field and stores it there. The sign button
 * also gets a click listener that forwards to the activity's onClick. unbind sets the same
 * nineteen fields back to null, so it undoes bind and should run after it. Because every lookup is
 * required, bind can only succeed once a layout containing all these ids has been inflated.
 */
package cn.galteza.hkoffice.mvc.workspace.controller;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.galteza.hkoffice.R;

import com.amap.api.maps.MapView;

/**
 * T is bounded by SignInActivity so the package-private fields of any SignInActivity subtype can
 * be assigned directly from this class in the same package.
 */
public class SignInActivity$$ViewBinder<T extends SignInActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup; each found view is cast and stored before the
    // next lookup overwrites it.
    View view;
    // The quoted description is used only in the error raised when the id is not found or the view
    // cannot be cast to the field type, so it names the field that failed.
    view = finder.findRequiredView(source, R.id.sign_in_map_view, "field 'mMapView'");
    target.mMapView = finder.castView(view, R.id.sign_in_map_view, "field 'mMapView'");
    view = finder.findRequiredView(source, R.id.lin_sign_in_info, "field 'mLin_signInfo'");
    target.mLin_signInfo = finder.castView(view, R.id.lin_sign_in_info, "field 'mLin_signInfo'");
    view = finder.findRequiredView(source, R.id.rel_sign_in_before, "field 'mRel_signBefore'");
    target.mRel_signBefore = finder.castView(view, R.id.rel_sign_in_before, "field 'mRel_signBefore'");
    view = finder.findRequiredView(source, R.id.tv_sign_in_date, "field 'mTv_date'");
    target.mTv_date = finder.castView(view, R.id.tv_sign_in_date, "field 'mTv_date'");
    view = finder.findRequiredView(source, R.id.tv_sign_in_times, "field 'mTv_times'");
    target.mTv_times = finder.castView(view, R.id.tv_sign_in_times, "field 'mTv_times'");
    view = finder.findRequiredView(source, R.id.tv_sign_in_company_before, "field 'mTv_companyBefore'");
    target.mTv_companyBefore = finder.castView(view, R.id.tv_sign_in_company_before, "field 'mTv_companyBefore'");
    view = finder.findRequiredView(source, R.id.tv_sign_in_time, "field 'mTv_signTime'");
    target.mTv_signTime = finder.castView(view, R.id.tv_sign_in_time, "field 'mTv_signTime'");
    view = finder.findRequiredView(source, R.id.tv_sign_in_company, "field 'mTv_company'");
    target.mTv_company = finder.castView(view, R.id.tv_sign_in_company, "field 'mTv_company'");
    view = finder.findRequiredView(source, R.id.tv_sign_in_address, "field 'mTv_signInAddress'");
    target.mTv_signInAddress = finder.castView(view, R.id.tv_sign_in_address, "field 'mTv_signInAddress'");
    view = finder.findRequiredView(source, R.id.rel_sign_in, "field 'mRel_sign_in'");
    target.mRel_sign_in = finder.castView(view, R.id.rel_sign_in, "field 'mRel_sign_in'");
    view = finder.findRequiredView(source, R.id.rel_sign_out, "field 'mRel_sign_out'");
    target.mRel_sign_out = finder.castView(view, R.id.rel_sign_out, "field 'mRel_sign_out'");
    view = finder.findRequiredView(source, R.id.tv_sign_out_time, "field 'mTv_signOutTime'");
    target.mTv_signOutTime = finder.castView(view, R.id.tv_sign_out_time, "field 'mTv_signOutTime'");
    view = finder.findRequiredView(source, R.id.tv_sign_out_company, "field 'mTv_signOutCompany'");
    target.mTv_signOutCompany = finder.castView(view, R.id.tv_sign_out_company, "field 'mTv_signOutCompany'");
    view = finder.findRequiredView(source, R.id.tv_sign_out_address, "field 'mTv_signOutAddress'");
    target.mTv_signOutAddress = finder.castView(view, R.id.tv_sign_out_address, "field 'mTv_signOutAddress'");
    // The description names both the field and the onClick method because this one view feeds
    // both, so a missing id reports both uses.
    view = finder.findRequiredView(source, R.id.bt_sign, "field 'mBt_sign' and method 'onClick'");
    target.mBt_sign = finder.castView(view, R.id.bt_sign, "field 'mBt_sign'");
    // ButterKnife's debouncing listener ignores further clicks until the current one has been
    // handled on the main thread, so a quick double tap does not start two sign requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The activity's onClick switches on the view id, and this view's id is the one it
        // handles.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rg, "field 'rg'");
    target.rg = finder.castView(view, R.id.rg, "field 'rg'");
    view = finder.findRequiredView(source, R.id.rb_sign_in_first, "field 'mRb_first'");
    target.mRb_first = finder.castView(view, R.id.rb_sign_in_first, "field 'mRb_first'");
    view = finder.findRequiredView(source, R.id.rb_sign_in_twice, "field 'mRb_twice'");
    target.mRb_twice = finder.castView(view, R.id.rb_sign_in_twice, "field 'mRb_twice'");
    view = finder.findRequiredView(source, R.id.rb_sign_in_thrice, "field 'mRb_thrice'");
    target.mRb_thrice = finder.castView(view, R.id.rb_sign_in_thrice, "field 'mRb_thrice'");
  }

  @Override
  public void unbind(T target) {
    target.mMapView = null;
    target.mLin_signInfo = null;
    target.mRel_signBefore = null;
    target.mTv_date = null;
    target.mTv_times = null;
    target.mTv_companyBefore = null;
    target.mTv_signTime = null;
    target.mTv_company = null;
    target.mTv_signInAddress = null;
    target.mRel_sign_in = null;
    target.mRel_sign_out = null;
    target.mTv_signOutTime = null;
    target.mTv_signOutCompany = null;
    target.mTv_signOutAddress = null;
    target.mBt_sign = null;
    target.rg = null;
    target.mRb_first = null;
    target.mRb_twice = null;
    target.mRb_thrice = null;
  }
}
