/*
 * Hosts CompanyPersonListFragment for choosing employees. It reads department ids and preselected
 * user ids from the launching intent and passes them to the fragment. When the right navigation
 * button is tapped, it returns the chosen user ids and names with RESULT_OK.
 */
package cn.galteza.hkoffice.mvc.workspace.controller;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.galteza.hkoffice.R;
import cn.galteza.hkoffice.base.BaseActivity;

import java.util.List;

public class CompanyPersonListActivity extends BaseActivity {
    CompanyPersonListFragment mFragment;
    private List<String> deptIds;
    private List<String> chooseIds;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_fragment;
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        init();
    }

    /**
     * These fields are handed to the fragment in addFragment and stay null when the intent carries
     * no extras.
     */
    @Override
    protected void onReceiveRequestIntent(Intent intent) {
        super.onReceiveRequestIntent(intent);
        Bundle b = intent.getExtras();
        if (b != null) {
            deptIds = b.getStringArrayList("deptIds");
            chooseIds = b.getStringArrayList("chooseIds");
        }
    }

    private void init() {
        setNavigationCenter("员工列表");
        setNavigationRight("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent();
                // Both lists are derived from the same fragment data in the same order, so index i
                // of userIds matches index i of userNames.
                mIntent.putStringArrayListExtra("userIds", mFragment.getChooseUserId());
                mIntent.putStringArrayListExtra("userNames", mFragment.getChooseUserName());
                setResult(RESULT_OK, mIntent);
                finish();
            }
        });
        addFragment();
    }

    /**
     * Reuses a fragment already present in the container, such as one restored by the fragment
     * manager, and only creates and adds a new one when none exists.
     */
    private void addFragment() {
        if (mFragment == null) {
            mFragment = (CompanyPersonListFragment) getSupportFragmentManager().findFragmentById(R.id.lin_fragment);
            if (mFragment != null) {
                return;
            }
            mFragment = CompanyPersonListFragment.getInstance(deptIds, chooseIds);
        }
        getSupportFragmentManager().beginTransaction().add(R.id.lin_fragment, mFragment).commitAllowingStateLoss();
    }
}
