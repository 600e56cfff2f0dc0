/*
 * Hosts the goods warning list fragment and lets a RadioGroup choose which warning category it
 * shows. onCreateViewAfter first wires the group's listener and then attaches or reuses the
 * fragment. The listener maps each of four radio ids to a type code from "1" to "4" and passes it
 * to the fragment's setType, which reloads the list from page 1.
 */
package cn.galteza.hkoffice.mvc.workspace.controller;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.widget.RadioGroup;

import butterknife.Bind;

import cn.galteza.hkoffice.R;
import cn.galteza.hkoffice.base.BaseActivity;

/**
 * 商品预警
 */

public class GoodsEarlyWarningActivity extends BaseActivity {
    @Bind(R.id.rg_goods_early_warning)
    RadioGroup mRg;
    private GoodsEarlyWarningListFragment mFragment;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_goods_early_warning;
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        init();
        addFragment();
    }

    private void init() {
        setNavigationCenter("商品预警");
        mRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int id) {
                if (R.id.rb_goods_early_warning_upLine == id) {
                    mFragment.setType("1");
                } else if (R.id.rb_goods_early_warning_outLine == id) {
                    mFragment.setType("2");
                } else if (R.id.rb_goods_early_warning_expire == id) {
                    mFragment.setType("3");
                } else if (R.id.rb_goods_early_warning_breakage == id) {
                    mFragment.setType("4");
                }
            }
        });
    }

    private void addFragment() {
        if (mFragment == null) {
            // Looks for a fragment already in the container, such as one restored by the fragment
            // manager, so a second instance is not stacked on top of it.
            mFragment = (GoodsEarlyWarningListFragment) getSupportFragmentManager().findFragmentById(R.id.lin_listFragment);
        }
        if (mFragment == null) {
            mFragment = new GoodsEarlyWarningListFragment();
            // commitAllowingStateLoss lets the add go through even after state was saved, but the
            // add is then lost if the activity is restored from that saved state.
            getSupportFragmentManager().beginTransaction().add(R.id.lin_listFragment, mFragment).commitAllowingStateLoss();
        }
    }

}
