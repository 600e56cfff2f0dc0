/*
 * Hosts RoleListFragment in one of two modes chosen by the pageCode intent extra. In list mode a
 * right-hand button opens AddRoleActivity with PAGE_CODE_CHOOSE to create a role. In choose mode
 * each role toggle calls setResultOk, which returns the checked roles as the result and finishes.
 * The fragment receives the same pageCode in its arguments.
 */
package cn.galteza.hkoffice.mvc.mycenter.controller;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import cn.galteza.hkoffice.R;
import cn.galteza.hkoffice.base.BaseActivity;
import cn.galteza.hkoffice.mvc.mycenter.model.Role;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述 :角色列表
 */
public class RoleLIstActivity extends BaseActivity {

    /**
     * The codes are only compared for equality; any other value, including the 0 left when no
     * extras arrive, matches neither mode.
     */
    public static final int PAGE_CODE_CHOOSE = 0X5301;//选择角色
    public static final int PAGE_CODE_LIST = 0X5302;//角色列表
    RoleListFragment mFragment;
    private int pageCode;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_balck_list_add;
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        init();
    }

    private void init() {
        setNavigationCenter("角色列表");
        addFragment();
    }

    @Override
    protected void onReceiveRequestIntent(Intent intent) {
        super.onReceiveRequestIntent(intent);
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            pageCode = bundle.getInt("pageCode");
        }
        // Choose mode adds no navigation button; selection finishes through the fragment listener
        // instead.
        if (pageCode == PAGE_CODE_CHOOSE) {

        } else if (pageCode == PAGE_CODE_LIST) {
            setNavigationRight("新建", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("pageCode", PAGE_CODE_CHOOSE);
                    AddRoleActivity.openActivity(RoleLIstActivity.this, AddRoleActivity.class, bundle);
                }
            });
        }
    }

    private void addFragment() {
        // The null check keeps a single fragment, with its arguments and listener, across repeated
        // calls; only the replace is repeated.
        if (mFragment == null) {
            Bundle bundle = new Bundle();
            bundle.putInt("pageCode", pageCode);
            mFragment = new RoleListFragment();
            mFragment.setArguments(bundle);
            if (pageCode == PAGE_CODE_CHOOSE) {
                mFragment.setOnChooseRoleListener(new RoleListFragment.OnChooseRoleListener() {
                    @Override
                    public void chooseRole(Role role) {
                        setResultOk();
                    }
                });
            }
        }
        // commitAllowingStateLoss lets the commit go through even after state has been saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.lin_listFragment, mFragment)
                .commitAllowingStateLoss();
    }

    private void setResultOk() {
        if (mFragment != null) {
            List<Role> list = mFragment.getChooseList();
            // A null or empty selection shows a toast and keeps the screen open, e.g. when the
            // user unchecks the only checked role.
            if (list == null || list.isEmpty()) {
                showToast("请选择角色");
                return;
            }
            Intent intent = new Intent();
            intent.putParcelableArrayListExtra("roles", (ArrayList<? extends Parcelable>) list);
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
