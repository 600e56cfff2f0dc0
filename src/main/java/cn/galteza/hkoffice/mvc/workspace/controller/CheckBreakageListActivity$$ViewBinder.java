/*
 * ButterKnife binder for CheckBreakageListActivity. bind looks up the four views in the given
 * source and assigns them to the activity's fields; unbind sets the same fields back to null.
 */
package cn.galteza.hkoffice.mvc.workspace.controller;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.galteza.hkoffice.R;
import cn.galteza.hkoffice.widget.ChooseButtonFragmentView;
import cn.galteza.hkoffice.widget.ClientChooseButton;

public class CheckBreakageListActivity$$ViewBinder<T extends CheckBreakageListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description when the id is absent, so each
        // of these views must exist in the layout. castView then casts the view to the field's
        // type.
        view = finder.findRequiredView(source, R.id.clientChooseButton_breakage_list, "field 'mChooseButton_title'");
        target.mChooseButton_title = finder.castView(view, R.id.clientChooseButton_breakage_list, "field 'mChooseButton_title'");

        view = finder.findRequiredView(source, R.id.chooseButtonView_breakage_list, "field 'mChooseButton'");
        target.mChooseButton = finder.castView(view, R.id.chooseButtonView_breakage_list, "field 'mChooseButton'");

        //未授权
        view = finder.findRequiredView(source, R.id.rel_has_no_jurisdiction, "field 'mRel_attention'");
        target.mRel_attention = finder.castView(view, R.id.rel_has_no_jurisdiction, "field 'mRel_attention'");

        view = finder.findRequiredView(source, R.id.tv_text_error, "field 'mTv_attention'");
        target.mTv_attention = finder.castView(view, R.id.tv_text_error, "field 'mTv_attention'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields drops the activity's references to the views once unbound.
        target.mChooseButton_title = null;
        target.mChooseButton = null;
        target.mRel_attention = null;
        target.mTv_attention = null;
    }
}
