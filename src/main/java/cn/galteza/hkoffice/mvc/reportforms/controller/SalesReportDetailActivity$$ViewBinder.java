/*
 * Wires the two views that SalesReportDetailActivity adds on top of what the parent binder binds.
 * bind looks up the no-permission layout and its notice text by id and assigns them to the target.
 * unbind clears both fields after the parent has cleared its own.
 */
package cn.galteza.hkoffice.mvc.reportforms.controller;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.galteza.hkoffice.R;

public class SalesReportDetailActivity$$ViewBinder<T extends SalesReportDetailActivity> extends cn.galteza.hkoffice.mvc.reportforms.controller.ReportDetailActivity$$ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.rel_has_no_jurisdiction, "field 'mRel_attention'");
        target.mRel_attention = finder.castView(view, R.id.rel_has_no_jurisdiction, "field 'mRel_attention'");
        view = finder.findRequiredView(source, R.id.tv_text_error, "field 'mTv_attention'");
        target.mTv_attention = finder.castView(view, R.id.tv_text_error, "field 'mTv_attention'");
    }

    @Override public void unbind(T target) {
        super.unbind(target);

        // Nulling the fields drops the target's references to these views once it is unbound.
        target.mRel_attention = null;
        target.mTv_attention = null;
    }
}
