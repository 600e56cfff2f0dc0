/*
 * Hosts the bill list screen: a two-way chooser above a fragment container. After binding, init
 * labels and wires the chooser. The permission check then either adds the list fragment or shows
 * the no-permission layout. The left choice passes type "1" to the fragment and the right choice
 * passes "2".
 */
package cn.galteza.hkoffice.mvc.workspace.controller;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.galteza.hkoffice.R;
import cn.galteza.hkoffice.base.BaseActivity;
import cn.galteza.hkoffice.util.ReturnUtil;
import cn.galteza.hkoffice.widget.ClientChooseButton;

/**
 * 我的账单页面
 */

public class MyBillListActivity extends BaseActivity implements ClientChooseButton.OnChooseListener {

    @Bind(R.id.clientChooseButton)
    ClientChooseButton clientChooseButton;

    private MyBillListFragment mFragment;

    @Bind(R.id.rel_has_no_jurisdiction)
    RelativeLayout mRel_attention;
    @Bind(R.id.tv_text_error)
    TextView mTv_attention;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_my_bill_list;
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        init();
        initAttention();
    }

    private void init() {
        setNavigationCenter("我的账单");
        clientChooseButton.setLeftText("进货单");
        clientChooseButton.setRightText("出货单");
        clientChooseButton.setOnChooseListener(this);
        clientChooseButton.setBackgroundColor(Color.WHITE);
    }

    private void initAttention() {
        // Without the permission mFragment stays null, so the null checks in onLeftClick and
        // onRightClick make chooser clicks do nothing.
        if (ReturnUtil.hasJurisdiction(this, "67")) {
            addFragment();
        } else {
            mRel_attention.setVisibility(View.VISIBLE);
            mTv_attention.setText(R.string.attention_text);
        }
    }

    private void addFragment() {
        if (mFragment == null) {
            // A fragment already in the container, such as one the fragment manager restores after
            // recreation, is reused so a second copy is not added.
            mFragment = (MyBillListFragment) getSupportFragmentManager().findFragmentById(R.id.lin_listFragment);
        }
        if (mFragment == null) {
            mFragment = new MyBillListFragment();
            // commitAllowingStateLoss lets the add go through even after state has been saved, at
            // the cost of the change being lost if the activity is later restored from that state.
            getSupportFragmentManager().beginTransaction().add(R.id.lin_listFragment, mFragment).commitAllowingStateLoss();
        }
    }


    @Override
    public void onLeftClick(View v) {
        if (mFragment != null) {
            mFragment.setType("1");
        }
    }

    @Override
    public void onRightClick(View v) {
        if (mFragment != null) {
            mFragment.setType("2");
        }
    }

}
