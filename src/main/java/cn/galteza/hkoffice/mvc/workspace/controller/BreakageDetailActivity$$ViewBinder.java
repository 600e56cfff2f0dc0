/*
 * Binds the eight views of the breakage detail screen to the fields of BreakageDetailActivity and
 * clears them again. bind looks up each view by resource id through the Finder, casts it to the
 * field's type and assigns it to the target. unbind sets those same fields back to null, so the
 * activity no longer holds the views.
 */
package cn.galteza.hkoffice.mvc.workspace.controller;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.galteza.hkoffice.R;

import com.lzy.ninegrid.NineGridView;

public class BreakageDetailActivity$$ViewBinder<T extends cn.galteza.hkoffice.mvc.workspace.controller.BreakageDetailActivity>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.tv_breakage_clientName, "field 'mTv_clientName'");
		target.mTv_clientName = finder.castView(view, R.id.tv_breakage_clientName, "field 'mTv_clientName'");
		view = finder.findRequiredView(source, R.id.tv_breakage_goodsName, "field 'mTv_goodsName'");
		target.mTv_goodsName = finder.castView(view, R.id.tv_breakage_goodsName, "field 'mTv_goodsName'");
		view = finder.findRequiredView(source, R.id.tv_breakage_goodsNum, "field 'mTv_goodsNum'");
		target.mTv_goodsNum = finder.castView(view, R.id.tv_breakage_goodsNum, "field 'mTv_goodsNum'");
		view = finder.findRequiredView(source, R.id.tv_breakage_price, "field 'mTv_goodsPrice'");
		target.mTv_goodsPrice = finder.castView(view, R.id.tv_breakage_price, "field 'mTv_goodsPrice'");
		view = finder.findRequiredView(source, R.id.tv_breakage_totalPrice, "field 'mTv_totalPrice'");
		target.mTv_totalPrice = finder.castView(view, R.id.tv_breakage_totalPrice, "field 'mTv_totalPrice'");
		// The grid view is cast in the same way as the text views, so the declared type of the
		// target field decides the cast.
		view = finder.findRequiredView(source, R.id.breakage_detail_nineGridView, "field 'mNineGridView'");
		target.mNineGridView = finder.castView(view, R.id.breakage_detail_nineGridView, "field 'mNineGridView'");
		view = finder.findRequiredView(source, R.id.et_report_defect_remark, "field 'mTv_remark'");
		target.mTv_remark = finder.castView(view, R.id.et_report_defect_remark, "field 'mTv_remark'");
		view = finder.findRequiredView(source, R.id.tv_report_defect_approves, "field 'mTv_approve'");
		target.mTv_approve = finder.castView(view, R.id.tv_report_defect_approves, "field 'mTv_approve'");
	}

	@Override
	public void unbind(T target) {
		target.mTv_clientName = null;
		target.mTv_goodsName = null;
		target.mTv_goodsNum = null;
		target.mTv_goodsPrice = null;
		target.mTv_totalPrice = null;
		target.mNineGridView = null;
		target.mTv_remark = null;
		target.mTv_approve = null;
	}
}
