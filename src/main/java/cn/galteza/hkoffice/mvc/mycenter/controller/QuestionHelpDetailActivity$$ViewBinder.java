/*
 * Binds the help detail screen's title and content text views to QuestionHelpDetailActivity fields
 * by id. Each lookup is required, so a layout missing either id makes bind fail with the given
 * field description.
 */
package cn.galteza.hkoffice.mvc.mycenter.controller;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.galteza.hkoffice.R;

public class QuestionHelpDetailActivity$$ViewBinder<T extends QuestionHelpDetailActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view = (View) finder.findRequiredView(source, R.id.tv_question_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_question_title, "field 'tv_title'");
    view = (View) finder.findRequiredView(source, R.id.tv_question_content, "field 'tv_content'");
    target.tv_content = finder.castView(view, R.id.tv_question_content, "field 'tv_content'");
  }

  /**
   * Nulling both fields drops the activity's view references after unbind.
   */
  @Override public void unbind(T target) {
    target.tv_title = null;
    target.tv_content = null;
  }
}
