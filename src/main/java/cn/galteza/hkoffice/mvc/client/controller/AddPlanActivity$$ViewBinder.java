/*
 * Connects AddPlanActivity's annotated fields and click handler to the views of its inflated
 * layout. bind looks up each required view by id, casts it to the field's type and stores it on
 * the target. It then attaches click listeners to the begin-time, end-time and type-choice
 * containers, and all three forward to the single target.onClick. unbind sets the seven view
 * fields back to null so the activity stops holding the views, and it leaves the listeners on the
 * views.
 */
package cn.galteza.hkoffice.mvc.client.controller;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.galteza.hkoffice.R;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

public class AddPlanActivity$$ViewBinder<T extends AddPlanActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error naming the quoted field or method when the id is absent
   * from source, so every listed id must exist in the layout; castView likewise reports a view of
   * the wrong class.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.materialCalendarView, "field 'mMaterialCalendarView'");
    target.mMaterialCalendarView = (MaterialCalendarView) finder.castView(view, R.id.materialCalendarView, "field 'mMaterialCalendarView'");
    view = finder.findRequiredView(source, R.id.tv_add_plan_choose_time_begin, "field 'mTv_chooseTimeBegin'");
    target.mTv_chooseTimeBegin = (TextView) finder.castView(view, R.id.tv_add_plan_choose_time_begin, "field 'mTv_chooseTimeBegin'");
    view = finder.findRequiredView(source, R.id.tv_add_plan_choose_time_end, "field 'mTv_chooseTimeEnd'");
    target.mTv_chooseTimeEnd = (TextView) finder.castView(view, R.id.tv_add_plan_choose_time_end, "field 'mTv_chooseTimeEnd'");
    view = finder.findRequiredView(source, R.id.tv_add_plan_clientName, "field 'mTv_clientName'");
    target.mTv_clientName = (TextView) finder.castView(view, R.id.tv_add_plan_clientName, "field 'mTv_clientName'");
    view = finder.findRequiredView(source, R.id.lin_parent, "field 'mParent'");
    target.mParent = (LinearLayout) finder.castView(view, R.id.lin_parent, "field 'mParent'");
    view = finder.findRequiredView(source, R.id.tv_add_plan_type, "field 'mTv_type'");
    target.mTv_type = (TextView) finder.castView(view, R.id.tv_add_plan_type, "field 'mTv_type'");
    view = finder.findRequiredView(source, R.id.et_add_plan_remark, "field 'mEt_remark'");
    target.mEt_remark = (EditText) finder.castView(view, R.id.et_add_plan_remark, "field 'mEt_remark'");
    view = finder.findRequiredView(source, R.id.rel_add_plan_choose_time_begin, "method 'onClick'");
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a quick double tap opens one picker instead of two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rel_add_plan_chooseType, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rel_add_plan_choose_time_end, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mMaterialCalendarView = null;
    target.mTv_chooseTimeBegin = null;
    target.mTv_chooseTimeEnd = null;
    target.mTv_clientName = null;
    target.mParent = null;
    target.mTv_type = null;
    target.mEt_remark = null;
  }
}
