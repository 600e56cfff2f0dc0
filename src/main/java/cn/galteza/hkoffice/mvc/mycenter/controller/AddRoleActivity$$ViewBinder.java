/*
 * Looks up the four views of the role editing screen in a source by resource id and stores each,
 * cast to its widget type, in the matching field of the activity; unbind clears those same fields.
 */
package cn.galteza.hkoffice.mvc.mycenter.controller;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import cn.galteza.hkoffice.R;

import com.suke.widget.SwitchButton;

public class AddRoleActivity$$ViewBinder<T extends AddRoleActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required: a missing id or a view of the wrong class makes the finder fail with
   * a message that names the field, so layout and field types must agree.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.et_add_role_name, "field 'mEt_roleName'");
    target.mEt_roleName = (EditText) finder.castView(view, R.id.et_add_role_name, "field 'mEt_roleName'");
    view = (View) finder.findRequiredView(source, R.id.lin_listFragment, "field 'mLin_content'");
    target.mLin_content = (LinearLayout) finder.castView(view, R.id.lin_listFragment, "field 'mLin_content'");
    view = (View) finder.findRequiredView(source, R.id.sb_isShow, "field 'mSb'");
    target.mSb = (SwitchButton) finder.castView(view, R.id.sb_isShow, "field 'mSb'");
    view = (View) finder.findRequiredView(source, R.id.cb_choose_all, "field 'mCb_chooseAll'");
    target.mCb_chooseAll = (CheckBox) finder.castView(view, R.id.cb_choose_all, "field 'mCb_chooseAll'");
  }

  @Override
  public void unbind(T target) {
    target.mEt_roleName = null;
    target.mLin_content = null;
    target.mSb = null;
    target.mCb_chooseAll = null;
  }
}
