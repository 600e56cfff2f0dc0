/*
 * Connects AccountSecurityActivity to its layout. bind looks up three views and stores them in the
 * activity's fields, then attaches one click handler to each of four setting rows, and every
 * handler forwards the tapped view to the activity's single onClick. unbind later clears the three
 * view fields but leaves the click listeners in place.
 */
package cn.galteza.hkoffice.mvc.mycenter.controller;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.galteza.hkoffice.R;

public class AccountSecurityActivity$$ViewBinder<T extends AccountSecurityActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the given description if the id is missing from the inflated
        // layout, so a renamed id surfaces at bind time rather than as a later null field.
        view = finder.findRequiredView(source, R.id.tv_account_security_phone, "field 'tv_phone'");
        target.tv_phone = finder.castView(view, R.id.tv_account_security_phone, "field 'tv_phone'");
        view = finder.findRequiredView(source, R.id.tv_account_security_lock, "field 'tv_lock'");
        target.tv_lock = finder.castView(view, R.id.tv_account_security_lock, "field 'tv_lock'");
        view = finder.findRequiredView(source, R.id.lin_parent, "field 'lin_parent'");
        target.lin_parent = finder.castView(view, R.id.lin_parent, "field 'lin_parent'");
        // All four rows share target.onClick, which tells them apart by view id.
        // DebouncingOnClickListener drops rapid repeat taps, so one quick double tap starts one
        // action.
        view = finder.findRequiredView(source, R.id.rel_account_security, "method 'onClick'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rel_account_security_change_password, "method 'onClick'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rel_account_security_change_phone_number, "method 'onClick'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rel_account_security_gesture_lock, "method 'onClick'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Only the fields bound above are cleared. onStart and onActivityResult write to tv_phone and
     * tv_lock, so they must not run after this.
     */
    @Override
    public void unbind(T target) {
        target.tv_phone = null;
        target.tv_lock = null;
        target.lin_parent = null;
    }
}
