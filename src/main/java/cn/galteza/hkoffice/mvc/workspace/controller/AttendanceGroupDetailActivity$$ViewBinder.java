/*
 * Binds the attendance group detail screen: five text fields for the group's name, departments,
 * member count, schedule and address, plus click handling for two buttons. Both buttons route to
 * the activity's single onClick method, which decides what to open from the view id.
 * findRequiredView fails with an error naming the field or method if a listed id is missing from
 * the layout. unbind clears the five text fields, and the button listeners are left attached to
 * their views.
 */
package cn.galteza.hkoffice.mvc.workspace.controller;

import android.view.View;

import butterknife.ButterKnife;

public class AttendanceGroupDetailActivity$$ViewBinder<T extends AttendanceGroupDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, cn.galteza.hkoffice.R.id.tv_attendance_group_detail_name, "field 'mTv_groupName'");
        target.mTv_groupName = finder.castView(view, cn.galteza.hkoffice.R.id.tv_attendance_group_detail_name, "field 'mTv_groupName'");
        view = finder.findRequiredView(source, cn.galteza.hkoffice.R.id.tv_attendance_group_detail_dept, "field 'mTv_dept'");
        target.mTv_dept = finder.castView(view, cn.galteza.hkoffice.R.id.tv_attendance_group_detail_dept, "field 'mTv_dept'");
        view = finder.findRequiredView(source, cn.galteza.hkoffice.R.id.tv_attendance_group_detail_number, "field 'mTv_number'");
        target.mTv_number = finder.castView(view, cn.galteza.hkoffice.R.id.tv_attendance_group_detail_number, "field 'mTv_number'");
        view = finder.findRequiredView(source, cn.galteza.hkoffice.R.id.tv_attendance_group_detail_system, "field 'mTv_system'");
        target.mTv_system = finder.castView(view, cn.galteza.hkoffice.R.id.tv_attendance_group_detail_system, "field 'mTv_system'");
        view = finder.findRequiredView(source, cn.galteza.hkoffice.R.id.tv_attendance_group_detail_address, "field 'mTv_address'");
        target.mTv_address = finder.castView(view, cn.galteza.hkoffice.R.id.tv_attendance_group_detail_address, "field 'mTv_address'");
        view = finder.findRequiredView(source, cn.galteza.hkoffice.R.id.bt_attendance_group_setting_detail_to_change_person, "method 'onClick'");
        // DebouncingOnClickListener drops a click that arrives while a previous click is still
        // being handled. This keeps a double tap from opening the target screen twice.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The second button goes to the same target method; onClick tells the two apart by the
        // view's id.
        view = finder.findRequiredView(source, cn.galteza.hkoffice.R.id.bt_attendance_group_setting_detail_to_change_rules, "method 'onClick'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Only the field bindings are reset here; the two buttons were never stored in fields, so
     * there is nothing to clear for them.
     */
    @Override
    public void unbind(T target) {
        target.mTv_groupName = null;
        target.mTv_dept = null;
        target.mTv_number = null;
        target.mTv_system = null;
        target.mTv_address = null;
    }
}
