/*
 * Binds ClientInfoActivity's view fields to views in its inflated layout and sends clicks on the
 * three tab labels to the activity's onClick. It also clears those fields when unbound. bind must
 * run before the activity reads any of the fields, and unbind sets every field that bind assigned
 * back to null.
 */
package cn.galteza.hkoffice.mvc.client.controller;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.galteza.hkoffice.R;
import cn.galteza.hkoffice.mvc.mianpage.view.BanScrollViewPager;

/**
 * The type parameter lets one binder serve ClientInfoActivity or any subclass, and writes straight
 * into its package-visible fields.
 */
public class ClientInfoActivity$$ViewBinder<T extends cn.galteza.hkoffice.mvc.client.controller.ClientInfoActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails if the layout lacks this id, and the description text names the
        // field and the method for that error; the same view is then cast and given a click
        // listener.
        view = finder.findRequiredView(source, R.id.tv_client_info_of_basic_info, "field 'mTv_basicInfo' and method 'onClick'");
        target.mTv_basicInfo = finder.castView(view, R.id.tv_client_info_of_basic_info, "field 'mTv_basicInfo'");
        // The debouncing listener ignores further clicks until it re-enables itself on a later
        // main-thread pass, so a quick double tap reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_client_info_of_visit_info, "field 'mTv_visitInfo' and method 'onClick'");
        target.mTv_visitInfo = finder.castView(view, R.id.tv_client_info_of_visit_info, "field 'mTv_visitInfo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_client_info_of_trend, "field 'mTv_trend' and method 'onClick'");
        target.mTv_trend = finder.castView(view, R.id.tv_client_info_of_trend, "field 'mTv_trend'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The name, address and owner labels and the pager are display-only, so they are bound
        // without listeners.
        view = finder.findRequiredView(source, R.id.tv_client_info_of_clientName, "field 'mTv_clientName'");
        target.mTv_clientName = finder.castView(view, R.id.tv_client_info_of_clientName, "field 'mTv_clientName'");
        view = finder.findRequiredView(source, R.id.tv_client_info_of_clientAddress, "field 'mTv_clientAddress'");
        target.mTv_clientAddress = finder.castView(view, R.id.tv_client_info_of_clientAddress, "field 'mTv_clientAddress'");
        view = finder.findRequiredView(source, R.id.tv_client_info_of_the_man_at_the_wheel, "field 'mTv_clientPerson'");
        target.mTv_clientPerson = finder.castView(view, R.id.tv_client_info_of_the_man_at_the_wheel, "field 'mTv_clientPerson'");
        view = finder.findRequiredView(source, R.id.lin_client_bsp, "field 'mViewPager'");
        // castView infers the target type from the field, so the found view must really be a
        // BanScrollViewPager.
        target.mViewPager = finder.castView(view, R.id.lin_client_bsp, "field 'mViewPager'");
    }

    @Override
    public void unbind(T target) {
        // Only the field references are dropped; the click listeners stay attached to the views
        // themselves.
        target.mTv_basicInfo = null;
        target.mTv_visitInfo = null;
        target.mTv_trend = null;
        target.mTv_clientName = null;
        target.mTv_clientAddress = null;
        target.mTv_clientPerson = null;
        target.mViewPager = null;
    }
}
