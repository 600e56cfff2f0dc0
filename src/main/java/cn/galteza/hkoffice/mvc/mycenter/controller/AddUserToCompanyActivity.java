/*
 * Shows the contacts list fragment in single-pick mode, returns the picked user to the caller as a
 * result, then closes.
 */
package cn.galteza.hkoffice.mvc.mycenter.controller;

import android.content.Intent;
import android.os.Bundle;

import cn.galteza.hkoffice.R;
import cn.galteza.hkoffice.base.BaseActivity;
import cn.galteza.hkoffice.mvc.mianpage.controller.ContactFragment;
import cn.galteza.hkoffice.mvc.mycenter.model.User;

public class AddUserToCompanyActivity extends BaseActivity {
    private ContactFragment mFragment;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_balck_list_add;
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        init();
    }

    /**
     * Reuses a fragment already in the container, such as one restored by the fragment manager,
     * and adds a new one only when none is found, so a second copy is not stacked on top; the pick
     * mode and listener are set in either case.
     */
    private void init() {
        setNavigationCenter("好友列表");
        if (mFragment == null) {
            mFragment = (ContactFragment) getSupportFragmentManager().findFragmentById(R.id.lin_listFragment);
        }
        boolean isNew = mFragment == null;
        if (isNew) {
            mFragment = new ContactFragment();
        }
        mFragment.isChooseOne(true);
        mFragment.setOnChooseOneClicklistener(new ContactFragment.OnChooseOneClickListener() {
            @Override
            public void chooseClick(User user) {
                setResult(user);
            }
        });
        if (isNew) {
            getSupportFragmentManager().beginTransaction().add(R.id.lin_listFragment, mFragment).commitAllowingStateLoss();
        }
    }

    /**
     * Puts the user under the key user with RESULT_OK, so the caller must read it from that extra.
     */
    private void setResult(User user) {
        Intent intent = new Intent();
        intent.putExtra("user", user);
        setResult(RESULT_OK, intent);
        finish();
    }
}
