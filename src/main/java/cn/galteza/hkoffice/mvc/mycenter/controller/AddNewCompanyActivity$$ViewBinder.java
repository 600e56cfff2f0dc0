/*
 * Connects AddNewCompanyActivity's two EditText fields and its TextView to views in the given
 * source, and sends the commit button's clicks to target.onClick through a debounced listener.
 * unbind clears the three fields but leaves the listener on the button.
 */
package cn.galteza.hkoffice.mvc.mycenter.controller;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.galteza.hkoffice.R;

public class AddNewCompanyActivity$$ViewBinder<T extends cn.galteza.hkoffice.mvc.mycenter.controller.AddNewCompanyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup throws if the id is not in the layout. The quoted text names the field
    // in that error.
    view = finder.findRequiredView(source, R.id.et_company_name, "field 'mEt_addCompany'");
    target.mEt_addCompany = finder.castView(view, R.id.et_company_name, "field 'mEt_addCompany'");
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'mTv_user'");
    target.mTv_user = finder.castView(view, R.id.tv_user_name, "field 'mTv_user'");
    view = finder.findRequiredView(source, R.id.et_add_company_remark, "field 'mEt_remark'");
    target.mEt_remark = finder.castView(view, R.id.et_add_company_remark, "field 'mEt_remark'");
    view = finder.findRequiredView(source, R.id.bt_add_company_commit, "method 'onClick'");
    // The debounced listener stops a fast double tap from running onClick, and so the company
    // post, twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mEt_addCompany = null;
    target.mTv_user = null;
    target.mEt_remark = null;
  }
}
