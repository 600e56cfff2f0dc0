/*
 * Blacklist settings screen: it sets up the toolbar, including an "add" action that opens the add
 * screen for a result, and puts the list fragment into its container once. showRemind and
 * hideRemind swap between that list and a reminder panel. A result from the add screen is passed
 * only to the base class.
 */
package cn.galteza.hkoffice.mvc.mycenter.controller;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;

import cn.galteza.hkoffice.R;
import cn.galteza.hkoffice.base.BaseActivity;

/**
 * 黑名单设置
 */
public class BlackListActivity extends BaseActivity {

    /**
     * Request code used when starting the add screen; onActivityResult does not act on it here.
     */
    private final static int REQUEST_CODE = 0x2001;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_blacklist;
    }

    @Bind(R.id.lin_listFragment)
    LinearLayout lin_fragment;
    @Bind(R.id.rel_black_list_remind)
    RelativeLayout rel_remind;

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        setToolbar();
        addFragment();
    }

    private void setToolbar() {
        setNavigationCenter("黑名单设置");
        setNavigationRight("添加", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BlackListAddActivity.openActivity(BlackListActivity.this,BlackListAddActivity.class,REQUEST_CODE,null);
            }
        });
    }


    private void addFragment(){
        // After the activity is recreated the fragment manager already holds the restored
        // fragment, and returning here prevents a second copy.
        if (getSupportFragmentManager().findFragmentById(R.id.lin_listFragment) != null) {
            return;
        }
        BlackListFragment fragment = new BlackListFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.lin_listFragment,fragment).commit();


    }

    /**
     * Hides the list and shows the reminder. The null checks make calls before binding or after
     * unbinding do nothing.
     */
    public void showRemind(){
        if (rel_remind != null && lin_fragment != null){
            lin_fragment.setVisibility(View.GONE);
            rel_remind.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The reverse of showRemind: shows the list and hides the reminder, with the same null guard.
     */
    public void hideRemind(){
        if (rel_remind != null && lin_fragment != null){
            lin_fragment.setVisibility(View.VISIBLE);
            rel_remind.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the base class sees results, including the one for REQUEST_CODE.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
