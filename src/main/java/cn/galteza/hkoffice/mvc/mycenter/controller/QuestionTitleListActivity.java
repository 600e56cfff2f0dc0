/*
 * Hosts the help question list. It reads a caption and a parcelable list from the intent and sets
 * the caption as the navigation title. It then places a QuestionTitleListFragment built from that
 * list into the lin_listFragment container.
 */
package cn.galteza.hkoffice.mvc.mycenter.controller;

import android.content.Intent;
import android.os.Bundle;

import cn.galteza.hkoffice.R;
import cn.galteza.hkoffice.base.BaseActivity;
import cn.galteza.hkoffice.mvc.mycenter.model.HelpUseitem;

import java.util.List;

/**
 * 描述 :帮助列表
 */
public class QuestionTitleListActivity extends BaseActivity {

    private List<HelpUseitem> pares;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_question_list;
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
    }

    /**
     * Using replace rather than add keeps only one list fragment in the container, however often
     * this runs.
     */
    private void init() {
        QuestionTitleListFragment fragment = QuestionTitleListFragment.newInstence(pares);
        getSupportFragmentManager().beginTransaction().replace(R.id.lin_listFragment, fragment)
                .commit();

    }

    @Override
    protected void onReceiveRequestIntent(Intent intent) {
        super.onReceiveRequestIntent(intent);
        String title = intent.getStringExtra("title");
        // The list arrives under "helpUse" and is null if that extra is absent; the fragment then
        // receives null too.
        pares = intent.getParcelableArrayListExtra("helpUse");
        setNavigationCenter(title);
        init();
    }
}
