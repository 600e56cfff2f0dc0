/*
 * Shows the multilingual settings layout under a centered toolbar title; it sets only the layout
 * and the title.
 */
package cn.galteza.hkoffice.mvc.mycenter.controller;

import android.os.Bundle;

import cn.galteza.hkoffice.R;
import cn.galteza.hkoffice.base.BaseActivity;

public class MultilingualChooseActivity extends BaseActivity {

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_multilingual_choose;
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        setNavigationCenter("多语言设置");
    }
}
