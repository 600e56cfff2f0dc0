/*
 * Hosts one work notice list fragment under the title 工作通知 and keeps the live screen in a static
 * field so other code can ask it to reload. refresh sets the fragment's loadPage to 0 and calls
 * onRefresh, and does nothing before the fragment exists.
 */
package cn.galteza.hkoffice.mvc.mianpage.controller;

import android.os.Bundle;

import cn.galteza.hkoffice.R;
import cn.galteza.hkoffice.base.BaseActivity;

/**
 * 工作通知
 */
public class WorkNoticeListActivity extends BaseActivity {
  /**
   * Set on create and cleared in onDestroy only while it still points to this screen, so a newer
   * screen's reference survives an older one's destroy.
   */
  public static WorkNoticeListActivity instance;
    private WorkNoticeListFragment mFragment;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_fragment;
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        instance = this;
        init();
        addFragment();
    }

    private void init() {
        setNavigationCenter("工作通知");
    }

    /**
     * A fragment already in the container, e.g. after re-creation, is taken over without being
     * added again.
     */
    private void addFragment() {
        if (mFragment == null) {
            mFragment = (WorkNoticeListFragment) getSupportFragmentManager().findFragmentById(R.id.lin_fragment);
            if (mFragment != null) {
                return;
            }
            mFragment = new WorkNoticeListFragment();
        }
        getSupportFragmentManager().beginTransaction().add(R.id.lin_fragment, mFragment).commitAllowingStateLoss();
    }
    public void refresh() {
        if (mFragment != null) {
            mFragment.loadPage = 0;
            mFragment.onRefresh();
        }
    }

    @Override
    protected void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
