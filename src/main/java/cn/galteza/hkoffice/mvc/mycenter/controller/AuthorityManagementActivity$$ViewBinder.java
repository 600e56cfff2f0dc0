/*
 * Binds the authority management screen's views into the activity's fields and sends clicks on
 * five of them to its single onClick method. bind must run before the activity touches those
 * fields. unbind clears them again.
 */
package cn.galteza.hkoffice.mvc.mycenter.controller;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.galteza.hkoffice.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class AuthorityManagementActivity$$ViewBinder<T extends cn.galteza.hkoffice.mvc.mycenter.controller.AuthorityManagementActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at bind time if the layout lacks the id. The quoted field name is
    // only used in that error message.
    view = finder.findRequiredView(source, R.id.tv_authority_management_companyName, "field 'tv_companyName'");
    // castView converts the found view to the field's declared type, here a TextView.
    target.tv_companyName = finder.castView(view, R.id.tv_authority_management_companyName, "field 'tv_companyName'");
    view = finder.findRequiredView(source, R.id.tv_authority_management_legal_person, "field 'tv_companyUser'");
    target.tv_companyUser = finder.castView(view, R.id.tv_authority_management_legal_person, "field 'tv_companyUser'");
    view = finder.findRequiredView(source, R.id.lin_without_company, "field 'mLin_withoutCompany'");
    target.mLin_withoutCompany = finder.castView(view, R.id.lin_without_company, "field 'mLin_withoutCompany'");
    view = finder.findRequiredView(source, R.id.lin_company_info, "field 'mLin_companyInfo'");
    target.mLin_companyInfo = finder.castView(view, R.id.lin_company_info, "field 'mLin_companyInfo'");
    // This view is both stored in a field and wired for clicks, which is why the message names the
    // field and the method.
    view = finder.findRequiredView(source, R.id.rel_authority_management_role_manage, "field 'mRel_roleManage' and method 'onClick'");
    target.mRel_roleManage = finder.castView(view, R.id.rel_authority_management_role_manage, "field 'mRel_roleManage'");
    // DebouncingOnClickListener drops a click that arrives while an earlier click is still being
    // handled, so a quick double tap cannot open two screens.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
      public void doClick(
          android.view.View p0
        ) {
          // Every listener here calls the same target.onClick, which tells the buttons apart by
          // view id.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rel_authority_management_attendance_manage, "field 'mRel_attendanceGroupManage' and method 'onClick'");
    target.mRel_attendanceGroupManage = finder.castView(view, R.id.rel_authority_management_attendance_manage, "field 'mRel_attendanceGroupManage'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
      public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rel_authority_management_setting, "field 'mRel_manageSetting' and method 'onClick'");
    target.mRel_manageSetting = finder.castView(view, R.id.rel_authority_management_setting, "field 'mRel_manageSetting'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
      public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rel_authority_management_turn_over, "field 'mRel_turnOver' and method 'onClick'");
    target.mRel_turnOver = finder.castView(view, R.id.rel_authority_management_turn_over, "field 'mRel_turnOver'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
      public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The create-company button is wired for clicks only, with no field, so it holds no view
    // reference and has nothing to clear in unbind.
    view = finder.findRequiredView(source, R.id.bt_crate_company, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
      public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Sets the bound fields back to null so the activity no longer keeps its views. The click
   * listeners stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.tv_companyName = null;
    target.tv_companyUser = null;
    target.mLin_withoutCompany = null;
    target.mLin_companyInfo = null;
    target.mRel_roleManage = null;
    target.mRel_attendanceGroupManage = null;
    target.mRel_manageSetting = null;
    target.mRel_turnOver = null;
  }
}
