/*
 * Hosts the friend-request list fragment and closes itself once that fragment reports a handled
 * request through isFinish(true). addFragment reuses a fragment already in the container and adds
 * a new one only when there is none. In both cases it attaches the finish listener, since the
 * listener is a plain field that is not kept across recreation.
 */
package cn.galteza.hkoffice.mvc.mianpage.controller;

import android.os.Bundle;

import cn.galteza.hkoffice.R;
import cn.galteza.hkoffice.base.BaseActivity;

public class AddFriendInformationActivity extends BaseActivity {

    AddFriendInformationListFragment mFragment;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_fragment;
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        setNavigationCenter("好友请求");
        addFragment();
    }

    private void addFragment() {
        // True when the container already holds this fragment type, as after recreation, so it is
        // reused rather than added twice.
        boolean restored = getSupportFragmentManager().findFragmentById(R.id.lin_fragment) instanceof AddFriendInformationListFragment;
        if (mFragment == null) {
            mFragment = restored ? (AddFriendInformationListFragment) getSupportFragmentManager().findFragmentById(R.id.lin_fragment) : new AddFriendInformationListFragment();
            mFragment.setOnFinishListener(new AddFriendInformationListFragment.OnFinishListener() {
                @Override
                public void isFinish(boolean isOk) {
                    if (isOk) {
                        AddFriendInformationActivity.this.finish();
                    }
                }
            });
        }
        // Only a newly made fragment is added; a restored one is already in the container.
        if (!restored) {
            getSupportFragmentManager().beginTransaction().add(R.id.lin_fragment, mFragment).commitAllowingStateLoss();
        }
    }
}
