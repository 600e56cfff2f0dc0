package cn.galteza.hkoffice.mvc.chat;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.galteza.hkoffice.R;

public class ChatActivity$$ViewBinder<T extends ChatActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.lv_chat_message, "field 'mLv_message'");
        target.mLv_message = finder.castView(view, R.id.lv_chat_message, "field 'mLv_message'");
        view = finder.findRequiredView(source, R.id.et_chat_content, "field 'mEt_content'");
        target.mEt_content = finder.castView(view, R.id.et_chat_content, "field 'mEt_content'");
        view = finder.findRequiredView(source, R.id.bt_chat_send, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mLv_message = null;
        target.mEt_content = null;
    }
}
