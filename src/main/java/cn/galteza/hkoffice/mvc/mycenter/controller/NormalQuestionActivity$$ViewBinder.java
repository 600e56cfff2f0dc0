/*
 * Wires NormalQuestionActivity to its layout. It stores the three hot-question title views in the
 * activity's fields. It then gives eight rows, five category rows and three hot-question rows, a
 * click listener that forwards to the activity's single onClick, which tells them apart by view
 * id. unbind clears only the three text fields; the click listeners stay on their views.
 */
package cn.galteza.hkoffice.mvc.mycenter.controller;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.galteza.hkoffice.R;

public class NormalQuestionActivity$$ViewBinder<T extends NormalQuestionActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with a message naming the field if the id is missing. castView then
    // casts the view to the field's type, here TextView.
    view = finder.findRequiredView(source, R.id.tv_hotProblem_one, "field 'tv_hotProblem1'");
    target.tv_hotProblem1 = finder.castView(view, R.id.tv_hotProblem_one, "field 'tv_hotProblem1'");
    view = finder.findRequiredView(source, R.id.tv_hotProblem_two, "field 'tv_hotProblem2'");
    target.tv_hotProblem2 = finder.castView(view, R.id.tv_hotProblem_two, "field 'tv_hotProblem2'");
    view = finder.findRequiredView(source, R.id.tv_hotProblem_three, "field 'tv_hotProblem3'");
    target.tv_hotProblem3 = finder.castView(view, R.id.tv_hotProblem_three, "field 'tv_hotProblem3'");
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap opens only one screen. Every row below uses the same pattern
    // and the same target method.
    view = finder.findRequiredView(source, R.id.rel_normal_question_classify, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rel_normal_question_client_classify, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rel_normal_question_list_classify, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rel_normal_question_reforms_classify, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rel_normal_question_work_classify, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The three hot-question rows are the clickable containers. Their text views above are bound
    // as fields only so the activity can set their titles.
    view = finder.findRequiredView(source, R.id.rel_hotProblem_one, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rel_hotProblem_two, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rel_hotProblem_three, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared here; the listeners set in bind are not removed.
    target.tv_hotProblem1 = null;
    target.tv_hotProblem2 = null;
    target.tv_hotProblem3 = null;
  }
}
