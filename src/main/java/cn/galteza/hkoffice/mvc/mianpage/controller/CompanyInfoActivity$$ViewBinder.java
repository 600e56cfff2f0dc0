/*
 * Connects the company info screen's views to its activity. bind looks up the two department rows
 * and their two text views by id and stores them in the target. It also gives those two rows and
 * the organization row a click listener that calls the target's onClick. The organization row gets
 * a listener but no field. unbind nulls the four fields so the activity no longer holds the views.
 */
package cn.galteza.hkoffice.mvc.mianpage.controller;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.galteza.hkoffice.R;

public class CompanyInfoActivity$$ViewBinder<T extends CompanyInfoActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is absent. The description string names both the
        // field and the method, so that error says what the binding was for.
        view = finder.findRequiredView(source,
                        R.id.rel_company_info_my_department,
                        "field 'rel_myDepartment' and method 'onClick'");
        target.rel_myDepartment = (RelativeLayout) finder.castView(view,
                R.id.rel_company_info_my_department,
                "field 'rel_myDepartment'");
        // DebouncingOnClickListener drops a tap that follows another within the same frame, so a
        // double tap opens one screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source,
                        R.id.rel_company_info_child_department,
                        "field 'rel_childDepartment' and method 'onClick'");
        target.rel_childDepartment = (RelativeLayout) finder.castView(view,
                R.id.rel_company_info_child_department,
                "field 'rel_childDepartment'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        // The two text views take no clicks, so they get fields only.
        view = finder.findRequiredView(source, R.id.tv_company_info_my_department, "field 'tv_myDepartment'");
        target.tv_myDepartment = (TextView) finder.castView(view, R.id.tv_company_info_my_department, "field 'tv_myDepartment'");
        view = finder.findRequiredView(source, R.id.tv_company_info_child_department, "field 'tv_childDepartment'");
        target.tv_childDepartment = (TextView) finder.castView(view, R.id.tv_company_info_child_department, "field 'tv_childDepartment'");
        // This row binds only a click handler, so no field is set here and unbind has nothing to
        // clear for it.
        view = finder.findRequiredView(source, R.id.rel_company_info_organization, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the four fields set in bind are nulled; the click listeners stay on the views.
        target.rel_myDepartment = null;
        target.rel_childDepartment = null;
        target.tv_myDepartment = null;
        target.tv_childDepartment = null;
    }
}
