/*
 * Binds FriendDetailInfoActivity's views and clicks. bind looks up each required view in source
 * and stores eight of them in the target's fields. It routes the blacklist button and four text
 * views to target.onClick. unbind clears those eight fields, while the click listeners stay
 * attached to their views.
 */
package cn.galteza.hkoffice.mvc.mianpage.controller;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.galteza.hkoffice.R;

public class FriendDetailInfoActivity$$ViewBinder<T extends FriendDetailInfoActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the id is absent from source, so the layout must contain
        // every id used here. The description string names the field or method in that error.
        view = finder.findRequiredView(source, R.id.bt_friend_detail_info_relieve_BLACK, "field 'mBt_black' and method 'onClick'");
        // castView casts the found view to the field's type and fails with the description if the
        // types do not match.
        target.mBt_black = finder.castView(view, R.id.bt_friend_detail_info_relieve_BLACK, "field 'mBt_black'");
        // DebouncingOnClickListener drops a click that arrives right after another one, so rapid
        // taps reach onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.img_friend_detail_info_header, "field 'mImg_header'");
        target.mImg_header = finder.castView(view, R.id.img_friend_detail_info_header, "field 'mImg_header'");
        view = finder.findRequiredView(source, R.id.tv_friend_detail_info_of_user_name_title, "field 'mTv_name'");
        target.mTv_name = finder.castView(view, R.id.tv_friend_detail_info_of_user_name_title, "field 'mTv_name'");
        view = finder.findRequiredView(source, R.id.tv_friend_detail_info_of_user_company, "field 'mTv_company'");
        target.mTv_company = finder.castView(view, R.id.tv_friend_detail_info_of_user_company, "field 'mTv_company'");
        view = finder.findRequiredView(source, R.id.tv_friend_detail_info_of_user_name, "field 'mTv_userName_drown'");
        target.mTv_userName_drown = finder.castView(view, R.id.tv_friend_detail_info_of_user_name, "field 'mTv_userName_drown'");
        view = finder.findRequiredView(source, R.id.tv_friend_detail_info_of_user_phone, "field 'mTv_phone'");
        target.mTv_phone = finder.castView(view, R.id.tv_friend_detail_info_of_user_phone, "field 'mTv_phone'");
        view = finder.findRequiredView(source, R.id.tv_friend_detail_info_of_user_mall, "field 'mTv_mail'");
        target.mTv_mail = finder.castView(view, R.id.tv_friend_detail_info_of_user_mall, "field 'mTv_mail'");
        view = finder.findRequiredView(source, R.id.tv_friend_detail_info_of_user_department, "field 'mTv_dept'");
        target.mTv_dept = finder.castView(view, R.id.tv_friend_detail_info_of_user_department, "field 'mTv_dept'");
        // These four views have no field; they are looked up only to attach the shared click
        // handler, which switches on the view id.
        view = finder.findRequiredView(source, R.id.tv_friend_detail_info_of_sendMessage, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_friend_detail_info_of_voice, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_friend_detail_info_of_view, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_friend_detail_info_of_chat, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared, so the activity must not use these views after unbind.
        target.mBt_black = null;
        target.mImg_header = null;
        target.mTv_name = null;
        target.mTv_company = null;
        target.mTv_userName_drown = null;
        target.mTv_phone = null;
        target.mTv_mail = null;
        target.mTv_dept = null;
    }
}
