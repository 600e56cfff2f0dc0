/*
 * Shows the region picker screen by setting the address layout and its navigation title; it has no
 * other behavior of its own.
 */
package cn.galteza.hkoffice.mvc.mycenter.controller;

import android.os.Bundle;

import cn.galteza.hkoffice.R;
import cn.galteza.hkoffice.base.BaseActivity;

/**
 * 选择城市
 */

public class ChooseCityActivity extends BaseActivity {
    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_choose_address;
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        setNavigationCenter("选择地区");
    }
}
