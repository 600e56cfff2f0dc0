/*
 * Lists help questions handed over in its arguments instead of fetching them. newInstence packs
 * the list into the argument bundle, initView unpacks it, and onRequest passes it to the base list
 * for the first page only. Tapping a row opens QuestionHelpDetailActivity with that item and a
 * fixed help caption.
 */
package cn.galteza.hkoffice.mvc.mycenter.controller;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.galteza.hkoffice.R;
import cn.galteza.hkoffice.base.BaseListFragment;
import cn.galteza.hkoffice.mvc.mycenter.model.HelpUseitem;

import com.lanletix.common.adapter.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述 : 帮助-列表
 */
public class QuestionTitleListFragment extends BaseListFragment<HelpUseitem> {
    private List<HelpUseitem> helpUse;

    public static QuestionTitleListFragment newInstence(List<HelpUseitem> helpUse) {
        QuestionTitleListFragment fragment = new QuestionTitleListFragment();
        Bundle bundle = new Bundle();
        // The cast expects an ArrayList, so another List type would fail here. The key "helpUser"
        // must match the one initView reads.
        bundle.putParcelableArrayList("helpUser", (ArrayList<? extends Parcelable>) helpUse);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView(View parentView) {
        super.initView(parentView);
        Bundle bundle = getArguments();
        if (bundle != null) {
            helpUse = bundle.getParcelableArrayList("helpUser");
        }
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position, HelpUseitem o) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("helpUserItem", o);
        bundle.putString("title", "帮助");
        QuestionHelpDetailActivity.openActivity(getActivity(), QuestionHelpDetailActivity.class, bundle);
    }

    @Override
    public void onRequest(int page) {
        // Only page 1 dispatches data, because the whole list is already local; requests for later
        // pages dispatch nothing.
        if (page == 1)
            dispatchResult(helpUse);
    }

    @Override
    public int getItemLayoutResId() {
        return R.layout.item_question_title;
    }

    @Override
    public void onBindView(ViewHolder holder, HelpUseitem o, int position) {
        // A null entry keeps the item layout's default title text.
        if (o != null)
            holder.setText(R.id.tv_question_title, o.getTitle());
    }
}
