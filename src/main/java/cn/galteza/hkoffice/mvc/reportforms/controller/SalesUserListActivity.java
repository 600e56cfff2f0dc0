/*
 * Hosts one SalesUserListFragment for a single person's sales, titled from the intent.
 * onReceiveRequestIntent copies the title, date type, date and user id from the extras.
 * addFragment passes the last three to a new fragment as arguments, so they must be read from the
 * intent before onCreateViewAfter calls addFragment.
 */
package cn.galteza.hkoffice.mvc.reportforms.controller;

import android.content.Intent;
import android.os.Bundle;

import cn.galteza.hkoffice.R;
import cn.galteza.hkoffice.base.BaseActivity;

public class SalesUserListActivity extends BaseActivity{

    String dateType;
    String queryDate;
    String userId;

    SalesUserListFragment mSalesFragment;


    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_fragment;
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);

        init();
        addFragment();
    }

    private void init() {
    }

    @Override
    protected void onReceiveRequestIntent(Intent intent) {
        super.onReceiveRequestIntent(intent);
        Bundle bundle = intent.getExtras();

        if (bundle != null){
            String title = bundle.getString("title");
            setNavigationCenter(title);
            dateType = bundle.getString("dateType");
            queryDate = bundle.getString("queryDate");
            userId = bundle.getString("userId");
        }

    }

    private void addFragment() {

        // A fragment already in the container is reused and not added again, so the screen never
        // holds two copies.
        if (getSupportFragmentManager().findFragmentById(R.id.lin_fragment) instanceof SalesUserListFragment){
            mSalesFragment = (SalesUserListFragment) getSupportFragmentManager().findFragmentById(R.id.lin_fragment);
            return;
        }
        if (mSalesFragment == null){
            Bundle bundle = new Bundle();
            bundle.putString("dateType",dateType);
            bundle.putString("queryDate",queryDate);
            bundle.putString("userId",userId);
            mSalesFragment = new SalesUserListFragment();
            mSalesFragment.setArguments(bundle);
        }
        getSupportFragmentManager().beginTransaction().add(R.id.lin_fragment,mSalesFragment).commitAllowingStateLoss();
    }
}
