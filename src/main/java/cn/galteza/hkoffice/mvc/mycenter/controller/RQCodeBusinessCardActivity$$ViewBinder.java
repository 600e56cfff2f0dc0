/*
 * Binds the five views of the QR business card screen to RQCodeBusinessCardActivity fields by
 * layout id: QR image, avatar, name, description and caption. Every lookup is required, so a
 * layout lacking any of these ids makes bind fail naming that field.
 */
package cn.galteza.hkoffice.mvc.mycenter.controller;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.galteza.hkoffice.R;

public class RQCodeBusinessCardActivity$$ViewBinder<T extends RQCodeBusinessCardActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * The string argument only describes the field in the failure message; it plays no part in the
   * lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view = (View) finder.findRequiredView(source, R.id.img_rq_code, "field 'img_qrCode'");
    target.img_qrCode = finder.castView(view, R.id.img_rq_code, "field 'img_qrCode'");
    view = (View) finder.findRequiredView(source, R.id.img_rq_code_business_card_user_header, "field 'img_header'");
    target.img_header = finder.castView(view, R.id.img_rq_code_business_card_user_header, "field 'img_header'");
    view = (View) finder.findRequiredView(source, R.id.tv_rq_code_business_card_user_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_rq_code_business_card_user_name, "field 'tv_name'");
    view = (View) finder.findRequiredView(source, R.id.tv_rq_code_business_card_user_describe, "field 'tv_describe'");
    target.tv_describe = finder.castView(view, R.id.tv_rq_code_business_card_user_describe, "field 'tv_describe'");
    view = (View) finder.findRequiredView(source, R.id.tv_rq_code_business_describe, "field 'mTv_describe'");
    target.mTv_describe = finder.castView(view, R.id.tv_rq_code_business_describe, "field 'mTv_describe'");
  }

  /**
   * Clearing every field releases the view references, so the activity must not touch these fields
   * after unbind.
   */
  @Override public void unbind(T target) {
    target.img_qrCode = null;
    target.img_header = null;
    target.tv_name = null;
    target.tv_describe = null;
    target.mTv_describe = null;
  }
}
