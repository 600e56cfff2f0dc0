/*
 * Binds the company-name label of the departments-and-employees screen to its activity field and
 * clears it on unbind; no click handlers are attached.
 */
package cn.galteza.hkoffice.mvc.mycenter.controller;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.galteza.hkoffice.R;

public class EmployeesActivity$$ViewBinder<T extends EmployeesActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_company_name, "field 'mTv_comapnyName'");
    target.mTv_comapnyName = finder.castView(view, R.id.tv_company_name, "field 'mTv_comapnyName'");
  }

  @Override
  public void unbind(T target) {
    target.mTv_comapnyName = null;
  }
}
