/*
 * Binds five views of the reimbursement form to fields of ApplyForReimbursementActivity: the
 * amount, category and details inputs, the photo grid and the approver grid. bind looks up each
 * view by its id and casts it to the field's type. findRequiredView fails with an error naming the
 * field if the layout lacks the view, so the layout must contain every id listed here. unbind sets
 * the same five fields back to null.
 */
package cn.galteza.hkoffice.mvc.workspace.controller;

import android.view.View;

import butterknife.ButterKnife;

public class ApplyForReimbursementActivity$$ViewBinder<T extends ApplyForReimbursementActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local variable is reused for every lookup. Each castView call gets the same id and
        // field description as the lookup before it, so an error message names the field that
        // failed.
        View view;
        view = finder.findRequiredView(source, cn.galteza.hkoffice.R.id.et_apply_for_money, "field 'mEt_money'");
        target.mEt_money = finder.castView(view, cn.galteza.hkoffice.R.id.et_apply_for_money, "field 'mEt_money'");
        view = finder.findRequiredView(source, cn.galteza.hkoffice.R.id.et_apply_for_type, "field 'mEt_type'");
        target.mEt_type = finder.castView(view, cn.galteza.hkoffice.R.id.et_apply_for_type, "field 'mEt_type'");
        view = finder.findRequiredView(source, cn.galteza.hkoffice.R.id.et_apply_for_content, "field 'mEt_content'");
        target.mEt_content = finder.castView(view, cn.galteza.hkoffice.R.id.et_apply_for_content, "field 'mEt_content'");
        view = finder.findRequiredView(source, cn.galteza.hkoffice.R.id.rv_report_defect_photo, "field 'recyclerViewPhoto'");
        target.recyclerViewPhoto = finder.castView(view, cn.galteza.hkoffice.R.id.rv_report_defect_photo, "field 'recyclerViewPhoto'");
        view = finder.findRequiredView(source, cn.galteza.hkoffice.R.id.rv_approve, "field 'rv_approve'");
        target.rv_approve = finder.castView(view, cn.galteza.hkoffice.R.id.rv_approve, "field 'rv_approve'");
    }

    /**
     * Clears only the fields that bind set, so the activity does not keep references to views
     * after it is unbound.
     */
    @Override
    public void unbind(T target) {
        target.mEt_money = null;
        target.mEt_type = null;
        target.mEt_content = null;
        target.recyclerViewPhoto = null;
        target.rv_approve = null;
    }
}
