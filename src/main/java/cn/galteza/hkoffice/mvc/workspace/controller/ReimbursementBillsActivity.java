/*
 * Shows the reimbursement list with a two-way toggle between the user's own reimbursements and
 * those of subordinates. The list fragment is added only when the user holds permission "69";
 * otherwise a notice is shown. Toggle clicks are passed on to the fragment as a query type.
 */
package cn.galteza.hkoffice.mvc.workspace.controller;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.galteza.hkoffice.R;
import cn.galteza.hkoffice.base.BaseActivity;
import cn.galteza.hkoffice.util.ReturnUtil;
import cn.galteza.hkoffice.widget.ClientChooseButton;

public class ReimbursementBillsActivity extends BaseActivity implements ClientChooseButton.OnChooseListener {

    @Bind(R.id.clientChooseButton)
    ClientChooseButton clientChooseButton;

    @Bind(R.id.rel_has_no_jurisdiction)
    RelativeLayout     mRel_attention;
    @Bind(R.id.tv_text_error)
    TextView           mTv_attention;

    /**
     * This stays null when the permission check fails, which is why both click handlers test it
     * first.
     */
    ReimbursementBillsListFragment mFragment;


    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_my_bill_list;
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        init();
        initAttention();
    }

    private void init() {
        setNavigationCenter("账单汇报");
        clientChooseButton.setLeftText("我的报销");
        clientChooseButton.setRightText("下属的报销");
        clientChooseButton.setOnChooseListener(this);
        clientChooseButton.setBackgroundColor(Color.WHITE);
    }

    private void initAttention() {
        // Without the permission, no list is created and the error layout shows the attention text
        // instead.
        if (ReturnUtil.hasJurisdiction(this, "69")) {
            addFragment();
        } else {
            mRel_attention.setVisibility(View.VISIBLE);
            mTv_attention.setText(R.string.attention_text);
        }
        // Users who may not query subordinates have the right-hand option closed.
        if (!ReturnUtil.getIsQuerydown(this)) {
            clientChooseButton.closeRight();
        }
    }

    private void addFragment() {
        // A restored fragment is kept in mFragment so that later toggle clicks reach the fragment
        // on screen rather than a new one that is never attached.
        Object restored = getSupportFragmentManager().findFragmentById(R.id.lin_listFragment);
        if (restored instanceof ReimbursementBillsListFragment) {
            mFragment = (ReimbursementBillsListFragment) restored;
            return;
        }
        if (mFragment == null) {
            mFragment = new ReimbursementBillsListFragment();
        }
        getSupportFragmentManager().beginTransaction().add(R.id.lin_listFragment, mFragment).commitAllowingStateLoss();
    }

    @Override
    public void onLeftClick(View v) {
        if (mFragment != null) {
            // Query type "1" lists the user's own reimbursements and "2" lists those of
            // subordinates.
            mFragment.setQueryType("1");
        }
    }

    @Override
    public void onRightClick(View v) {
        if (mFragment != null) {
            mFragment.setQueryType("2");
        }
    }
}
