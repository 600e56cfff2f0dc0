/*
 * Shows breakage reports in an embedded BreakageListFragment and forwards the screen's filters to
 * it. The title toggle switches the query type between the user's own reports and subordinates'
 * reports. The state buttons set an approval state, and search sets a search column. Permission
 * checks decide whether an add button leads to ReportDefectActivity, whether the subordinate side
 * of the toggle stays open, and whether the list is shown at all or replaced by a notice. The
 * fragment is only created when access is granted, so every forwarding callback checks mFragment
 * for null.
 */
package cn.galteza.hkoffice.mvc.workspace.controller;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.galteza.hkoffice.R;
import cn.galteza.hkoffice.base.BaseActivity;
import cn.galteza.hkoffice.mvc.client.controller.ReportDefectActivity;
import cn.galteza.hkoffice.mvc.client.model.ItemText;
import cn.galteza.hkoffice.util.ReturnUtil;
import cn.galteza.hkoffice.widget.ChooseButtonFragmentView;
import cn.galteza.hkoffice.widget.ClientChooseButton;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：查看我的报损、下属报损界面；
 */

public class CheckBreakageListActivity extends BaseActivity implements
        ClientChooseButton.OnChooseListener, ChooseButtonFragmentView.OnCheckedButtonListener {
    @Bind(R.id.clientChooseButton_breakage_list)
    ClientChooseButton mChooseButton_title;

    @Bind(R.id.chooseButtonView_breakage_list)
    ChooseButtonFragmentView mChooseButton;    //内嵌在fragment中的状态选择按钮
    //未授权
    @Bind(R.id.rel_has_no_jurisdiction)
    RelativeLayout mRel_attention;
    @Bind(R.id.tv_text_error)
    TextView mTv_attention;

    /**
     * Approval filter options: an empty id for all, then ids 1 to 3, each handed to the fragment
     * as the approval state.
     */
    private List<ItemText> stateList;
    /**
     * Stays null when list access is denied.
     */
    BreakageListFragment mFragment;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_check_breakage_list_activity;
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        // init runs first so the title toggle is configured before initAttention may close its
        // right side.
        init();
        initAttention();
    }

    private void initAttention() { //管理是否可以发布报损
        //上报报损
        if (ReturnUtil.hasJurisdiction(this, "36")) {
            setNavigationRight(R.mipmap.icn_add_w);
            setNavigationRight(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ReportDefectActivity.openActivity(CheckBreakageListActivity.this, ReportDefectActivity.class, null);
                }
            });
        }
        //查看更多
        if (!ReturnUtil.getIsQuerydown(this) && mChooseButton_title!=null) { //不能查看更多
            mChooseButton_title.closeRight();
        }
        //管理界面
        if (ReturnUtil.hasJurisdiction(this, "61")) {
            addFragment();
        } else {
            // Without that grant, the list fragment is never added and the notice panel is shown
            // instead.
            mRel_attention.setVisibility(View.VISIBLE);
            mTv_attention.setText(R.string.attention_text);
        }
    }

    private void init() {
        setNavigationCenter("报损查看");
        mChooseButton_title.setLeftText("我的报损");
        mChooseButton_title.setRightText("下属报损");
        mChooseButton_title.setOnChooseListener(this);
        mChooseButton.setLeftGone();
        stateList = new ArrayList<>();
        stateList.add(new ItemText("", "全部"));
        stateList.add(new ItemText("1", "已审核"));
        stateList.add(new ItemText("2", "未审核"));
        stateList.add(new ItemText("3", "已打回"));
        mChooseButton.setStateList(stateList);
        mChooseButton.setOnCheckedButtonListener(this);
    }

    private void addFragment() {
        // After the activity is recreated, the fragment manager may already hold a
        // BreakageListFragment in the container. It is reused rather than adding a second one.
        if (mFragment == null && getSupportFragmentManager().findFragmentById(R.id.lin_listFragment) instanceof BreakageListFragment) {
            mFragment = (BreakageListFragment) getSupportFragmentManager().findFragmentById(R.id.lin_listFragment);
            return;
        }
        if (mFragment == null) {
            mFragment = new BreakageListFragment();
        }
        // commitAllowingStateLoss lets the add go through even after the activity state has been
        // saved.
        getSupportFragmentManager().beginTransaction().add(R.id.lin_listFragment, mFragment).commitAllowingStateLoss();
    }

    @Override
    public void onLeftClick(View view) {
        // "1" asks for the user's own reports and "2" for subordinates' reports, matching the left
        // and right labels set in init.
        if (mFragment != null) {
            mFragment.setQueryType("1");
        }
    }

    @Override
    public void onRightClick(View view) {
        if (mFragment != null) {
            mFragment.setQueryType("2");
        }
    }
    @Override
    public void onCheckedLeft(ItemText itemText) {

    }

    @Override
    public void onCheckedRight(ItemText itemText) {
        // Passes the chosen state's id, so choosing 全部 sends an empty id.
        if (mFragment != null) {
            mFragment.setApproveState(itemText.getId());
        }
    }
    @Override
    public void onSearch(String text) {
        if (mFragment != null) {
            mFragment.setSearchColumn(text);
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled;
        // Back first collapses an open search box and consumes the key; only otherwise does it get
        // the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && mChooseButton != null && mChooseButton.isSeekShowing()) {
            //收起 搜索框
            mChooseButton.setSearchBack();
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }
}
