/*
 * Binds the eight child views of one contact row to the matching fields of a
 * ContactAdapter.ViewHolder through ButterKnife, and clears them again on unbind.
 */
package cn.galteza.hkoffice.mvc.mianpage.controller;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.galteza.hkoffice.R;

import com.lanletix.common.view.CircleImageView;

/**
 * The type bound is the adapter's row holder, so every field written here must exist on that
 * holder with a matching view type.
 */
public class ContactFragment$ContactAdapter$ViewHolder$$ViewBinder<T extends ContactFragment.ContactAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up with findRequiredView, so a row layout missing any of these ids fails
   * at bind time and names the field in the message. castView then assigns the view to the field's
   * declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_item_contact_userName, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_item_contact_userName, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.img_header, "field 'img_header'");
    target.img_header = finder.castView(view, R.id.img_header, "field 'img_header'");
    view = finder.findRequiredView(source, R.id.tv_item_contact_description, "field 'tv_department'");
    target.tv_department = finder.castView(view, R.id.tv_item_contact_description, "field 'tv_department'");
    view = finder.findRequiredView(source, R.id.cb_choose_to_black_list, "field 'cb_ChooseToBlack'");
    target.cb_ChooseToBlack = finder.castView(view, R.id.cb_choose_to_black_list, "field 'cb_ChooseToBlack'");
    view = finder.findRequiredView(source, R.id.img_item_contact_phone, "field 'img_phone'");
    target.img_phone = finder.castView(view, R.id.img_item_contact_phone, "field 'img_phone'");
    view = finder.findRequiredView(source, R.id.catalog, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.catalog, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.bt_contact_add_friend, "field 'bt_addFriend'");
    target.bt_addFriend = finder.castView(view, R.id.bt_contact_add_friend, "field 'bt_addFriend'");
    view = finder.findRequiredView(source, R.id.tv_contactName, "field 'tv_contactName'");
    target.tv_contactName = finder.castView(view, R.id.tv_contactName, "field 'tv_contactName'");
  }

  /**
   * Nulls the same eight fields so the holder no longer holds the row's views.
   */
  @Override public void unbind(T target) {
    target.tv_name = null;
    target.img_header = null;
    target.tv_department = null;
    target.cb_ChooseToBlack = null;
    target.img_phone = null;
    target.tv_title = null;
    target.bt_addFriend = null;
    target.tv_contactName = null;
  }
}
