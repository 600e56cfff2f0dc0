/*
 * Wires the friend-search screen to its activity. bind looks up the search box, the search button
 * and the reminder text by id, casts each into the target's fields, and routes button taps to the
 * target's onClick. unbind clears those three fields again. bind has to run after the layout is
 * set and before the activity touches the fields.
 */
package cn.galteza.hkoffice.mvc.mianpage.controller;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.galteza.hkoffice.R;

public class AddFriendByFindActivity$$ViewBinder<T extends AddFriendByFindActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is absent, so a layout without this view fails here
        // rather than later with a null field.
        view = finder.findRequiredView(source, R.id.et_seek, "field 'mEt_seek'");
        target.mEt_seek = (EditText) finder.castView(view, R.id.et_seek, "field 'mEt_seek'");
        view = finder.findRequiredView(source, R.id.bt_search, "field 'mBt_search' and method 'onClick'");
        target.mBt_search = (Button) finder.castView(view, R.id.bt_search, "field 'mBt_search'");
        // DebouncingOnClickListener drops a tap that follows another within the same frame, so a
        // quick double tap sends one search.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_remind, "field 'mTv_remind'");
        target.mTv_remind = (TextView) finder.castView(view, R.id.tv_remind, "field 'mTv_remind'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields lets the activity stop holding its views once it is unbound.
        target.mEt_seek = null;
        target.mBt_search = null;
        target.mTv_remind = null;
    }
}
