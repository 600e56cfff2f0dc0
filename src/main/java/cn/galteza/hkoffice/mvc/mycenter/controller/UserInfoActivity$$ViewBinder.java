/*
 * Connects UserInfoActivity's annotated view fields to the views in its layout, and sends clicks
 * on five rows to the activity's single onClick. bind looks up each id in source through the
 * Finder, casts the view into the matching field, and attaches a debouncing click listener to the
 * clickable rows. unbind clears the field references that bind set. bind has to run after the
 * layout exists and before any code reads these fields.
 */
package cn.galteza.hkoffice.mvc.mycenter.controller;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.galteza.hkoffice.R;

import com.lanletix.common.view.CircleImageView;

/**
 * The activity's fields have no access modifier, so they are package-private, and this binder must
 * stay in the same package to assign them; T also admits subclasses of the activity.
 */
public class UserInfoActivity$$ViewBinder<T extends UserInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * One local variable is reused for every lookup. findRequiredView fails with the quoted
   * description when an id is absent from source, so binding stops at that view and the fields
   * after it stay unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lin_user_info_hidden_information, "field 'mLin_hiddenInformation'");
    // castView reports the same description if the found view's class does not fit the field type,
    // for example a TextView found under this LinearLayout id.
    target.mLin_hiddenInformation = finder.castView(view, R.id.lin_user_info_hidden_information, "field 'mLin_hiddenInformation'");
    view = finder.findRequiredView(source, R.id.lin_parent, "field 'mLin_parent'");
    target.mLin_parent = finder.castView(view, R.id.lin_parent, "field 'mLin_parent'");
    view = finder.findRequiredView(source, R.id.tv_user_info_birthday, "field 'mTv_birthday'");
    target.mTv_birthday = finder.castView(view, R.id.tv_user_info_birthday, "field 'mTv_birthday'");
    view = finder.findRequiredView(source, R.id.tv_user_info_of_sex, "field 'mTv_userSex'");
    target.mTv_userSex = finder.castView(view, R.id.tv_user_info_of_sex, "field 'mTv_userSex'");
    view = finder.findRequiredView(source, R.id.et_user_info_of_name, "field 'mEt_userName'");
    target.mEt_userName = finder.castView(view, R.id.et_user_info_of_name, "field 'mEt_userName'");
    view = finder.findRequiredView(source, R.id.et_user_info_of_number, "field 'mEt_number'");
    target.mEt_number = finder.castView(view, R.id.et_user_info_of_number, "field 'mEt_number'");
    view = finder.findRequiredView(source, R.id.et_user_info_of_phoneNumber, "field 'mEt_phoneNumber'");
    target.mEt_phoneNumber = finder.castView(view, R.id.et_user_info_of_phoneNumber, "field 'mEt_phoneNumber'");
    view = finder.findRequiredView(source, R.id.et_user_info_of_mail, "field 'mEt_mail'");
    target.mEt_mail = finder.castView(view, R.id.et_user_info_of_mail, "field 'mEt_mail'");
    view = finder.findRequiredView(source, R.id.et_user_info_of_address, "field 'mEt_address'");
    target.mEt_address = finder.castView(view, R.id.et_user_info_of_address, "field 'mEt_address'");
    view = finder.findRequiredView(source, R.id.img_user_info_of_header, "field 'mImg_header'");
    target.mImg_header = finder.castView(view, R.id.img_user_info_of_header, "field 'mImg_header'");
    view = finder.findRequiredView(source, R.id.tv_user_info_of_company_name, "field 'mTv_companyName'");
    target.mTv_companyName = finder.castView(view, R.id.tv_user_info_of_company_name, "field 'mTv_companyName'");
    view = finder.findRequiredView(source, R.id.tv_user_info_of_department, "field 'mTv_department'");
    target.mTv_department = finder.castView(view, R.id.tv_user_info_of_department, "field 'mTv_department'");
    view = finder.findRequiredView(source, R.id.tv_user_info_of_superior_leader, "field 'mTv_superiorLeaders'");
    target.mTv_superiorLeaders = finder.castView(view, R.id.tv_user_info_of_superior_leader, "field 'mTv_superiorLeaders'");
    // The description names both the field and the method because this one view is stored in
    // mRel_header and also receives the click listener.
    view = finder.findRequiredView(source, R.id.rel_user_info_of_user_header, "field 'mRel_header' and method 'onClick'");
    target.mRel_header = finder.castView(view, R.id.rel_user_info_of_user_header, "field 'mRel_header'");
    // DebouncingOnClickListener suppresses clicks that arrive in quick succession, so a double tap
    // on the header row does not start the image picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rel_user_info_user_sex, "field 'mRel_sex' and method 'onClick'");
    target.mRel_sex = finder.castView(view, R.id.rel_user_info_user_sex, "field 'mRel_sex'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rel_user_info_of_birthday, "field 'mRel_birthday' and method 'onClick'");
    target.mRel_birthday = finder.castView(view, R.id.rel_user_info_of_birthday, "field 'mRel_birthday'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rel_user_info_of_contact, "field 'mRel_contact' and method 'onClick'");
    target.mRel_contact = finder.castView(view, R.id.rel_user_info_of_contact, "field 'mRel_contact'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_other_name, "field 'mTv_otherName'");
    target.mTv_otherName = finder.castView(view, R.id.tv_other_name, "field 'mTv_otherName'");
    // The QR code row has no field in the activity, so only the listener is attached, and unbind
    // has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.rel_user_info_of_QRCode, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are nulled; the click listeners attached in bind remain on the
   * views.
   */
  @Override public void unbind(T target) {
    target.mLin_hiddenInformation = null;
    target.mLin_parent = null;
    target.mTv_birthday = null;
    target.mTv_userSex = null;
    target.mEt_userName = null;
    target.mEt_number = null;
    target.mEt_phoneNumber = null;
    target.mEt_mail = null;
    target.mEt_address = null;
    target.mImg_header = null;
    target.mTv_companyName = null;
    target.mTv_department = null;
    target.mTv_superiorLeaders = null;
    target.mRel_header = null;
    target.mRel_sex = null;
    target.mRel_birthday = null;
    target.mRel_contact = null;
    target.mTv_otherName = null;
  }
}
