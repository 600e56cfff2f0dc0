/*
 * Shows the contact list inside a fragment, with a title and a right-hand add button that opens
 * the friend-search screen. The information flag read from the launch intent's extras is passed to
 * the fragment only when a new one is made, so it has to be set before addFragment runs.
 */
package cn.galteza.hkoffice.mvc.mianpage.controller;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import cn.galteza.hkoffice.R;
import cn.galteza.hkoffice.base.BaseActivity;

public class ContactActivity extends BaseActivity {

    ContactFragment mFragment;
    /**
     * Defaults to false and is changed only by onReceiveRequestIntent.
     */
    private boolean hasInformation;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_contact;
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        initTool();
        addFragment();
    }

    @Override
    protected void onReceiveRequestIntent(Intent intent) {
        super.onReceiveRequestIntent(intent);
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            // Missing extras or a missing key leave the flag false.
            hasInformation = bundle.getBoolean("information", false);
            Log.i("result", "---sd--" + hasInformation);
        }
    }

    private void initTool() {
        // The icon and the click handler are set in two separate calls; both are needed for a
        // working add button.
        setNavigationRight(R.mipmap.icn_add_w);
        setNavigationRight(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddFriendByFindActivity.openActivity(ContactActivity.this, AddFriendByFindActivity.class, null);
            }
        });
        setNavigationCenter("联系人");
    }

    private void addFragment() {
        // A fragment already in the container, as after recreation, is kept and nothing is added.
        // Otherwise a new contact-type fragment is made with the flag.
        if (mFragment == null) {
            mFragment = (ContactFragment) getSupportFragmentManager().findFragmentById(R.id.lin_fragment);
            if (mFragment != null) {
                return;
            }
            mFragment = ContactFragment.getInstance(ContactFragment.PAGE_TYPE_CONTACT, hasInformation);
        }
        // Plain commit throws if state has already been saved, unlike the other screens here,
        // which use commitAllowingStateLoss.
        getSupportFragmentManager().beginTransaction().add(R.id.lin_fragment, mFragment).commit();
    }
}
