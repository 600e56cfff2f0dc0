/*
 * Client information screen that places ClientFragment, in activity page mode, in the lin_fragment
 * container under a fixed title.
 */
package cn.galteza.hkoffice.mvc.workspace.controller;

import android.os.Bundle;

import cn.galteza.hkoffice.R;
import cn.galteza.hkoffice.base.BaseActivity;
import cn.galteza.hkoffice.mvc.client.controller.ClientFragment;

/**
 * 客户信息
 */
public class ClientActivity extends BaseActivity {
ClientFragment clientFragment;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_fragment;
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        setNavigationCenter("客户信息");
        addFragment();
    }
    private void addFragment(){
        if (clientFragment == null) {
            // A fragment already in the container, such as one the fragment manager restored after
            // recreation, is kept and not added again. Adding it again would stack a second copy.
            clientFragment = (ClientFragment) getSupportFragmentManager().findFragmentById(R.id.lin_fragment);
            if (clientFragment != null) {
                return;
            }
            // module code 0x2201
            clientFragment = ClientFragment.getInstance(ClientFragment.PAGE_TYPE_ACTIVITY);

        }
        // commitAllowingStateLoss lets the add go through even after the activity's state has been
        // saved.
        getSupportFragmentManager().beginTransaction().add(R.id.lin_fragment, clientFragment).commitAllowingStateLoss();
    }
}
