/*
 * Runs the order-management screen, where two check boxes act as drop-down menus for sort order
 * and approval state, a search bar filters by text, and an OrderListFragment shows the orders.
 * Checking a box fills the shared ListView with that box's options and fades in a mask. Picking an
 * item stores its id in grady or state, pushes it to the fragment and unchecks the box, which
 * closes the menu through onCheckedChanged. The fragment is added only when the permission check
 * passes, so every call into mFragment is guarded against null.
 */
package cn.galteza.hkoffice.mvc.workspace.controller;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.galteza.hkoffice.R;
import cn.galteza.hkoffice.TextAdapter;
import cn.galteza.hkoffice.base.BaseActivity;
import cn.galteza.hkoffice.mvc.client.model.ItemText;
import cn.galteza.hkoffice.util.ReturnUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单管理
 */
public class OrderManageActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener, View.OnTouchListener {
    @Bind(R.id.listView)
    ListView mListView;
    @Bind(R.id.cb_order_manage_grady)
    CheckBox mCb_grady;
    @Bind(R.id.cb_order_manage_state)
    CheckBox mCb_state;
    @Bind(R.id.img_order_manage_black)
    ImageView mImg_background;
    @Bind(R.id.lin_seek)
    LinearLayout mLin_seek;
    @Bind(R.id.et_seek)
    EditText mEt_seek;
    @Bind(R.id.rel_has_no_jurisdiction)
    RelativeLayout mRel_attention;
    @Bind(R.id.tv_text_error)
    TextView mTv_attention;
    /**
     * One adapter serves both menus; showList swaps its data rather than building a new adapter.
     */
    private TextAdapter mAdapter;
    private List<ItemText> gradyList;
    private List<ItemText> stateList;
    /**
     * Sort key sent to the fragment; it starts at "1", matching the first entry of gradyList.
     */
    private String grady = "1";
    /**
     * Approval filter; it stays null until a state is picked, and the "全部审批" entry then sets it to
     * the empty string, not back to null.
     */
    private String state = null;
    private OrderListFragment mFragment;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_order_manage;
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        init();
        setNavigationCenter("订单管理");
        initAttention();
    }

    /**
     * 权限校验
     */
    private void initAttention() {
        // When the check fails the fragment is never added, so mFragment stays null and search and
        // menu choices reach nothing.
        if (ReturnUtil.hasJurisdiction(this, "57")) {
            mRel_attention.setVisibility(View.GONE);
            addFragment();
        } else {
            mRel_attention.setVisibility(View.VISIBLE);
            mTv_attention.setText(R.string.attention_text);
        }
    }

    @OnClick({R.id.cb_order_manage_grady, R.id.cb_order_manage_state, R.id.rel_order_manage_seek, R.id.bt_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rel_order_manage_seek:
                // Hiding the bar clears its text but leaves the fragment's search column as it
                // was; only the back key also resets that.
                if (mLin_seek.getVisibility() == View.VISIBLE) {
                    mLin_seek.setVisibility(View.GONE);
                    mEt_seek.setText("");
                } else {
                    mLin_seek.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.bt_search:
                if (mFragment != null) {
                    // The text is sent as typed, so an empty field sends "".
                    mFragment.setSearchColumn(mEt_seek.getText().toString());
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isKey = false;
        // Back first closes an open search bar and resets the fragment's search to ""; only when
        // the bar is hidden does the key reach the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK && mLin_seek.getVisibility() == View.VISIBLE) {
            mLin_seek.setVisibility(View.GONE);
            mEt_seek.setText("");
            if (mFragment != null) {
                mFragment.setSearchColumn("");
            }
            isKey = true;
        } else {
            isKey = super.onKeyDown(keyCode, event);
        }
        return isKey;
    }

    private void init() {
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // One listener serves both menus, and the checked box decides what the tapped row
                // means. onCheckedChanged unchecks the other box, so at most one is checked here.
                ItemText text = mAdapter.getItem(i);
                if (mCb_state.isChecked()) {
                    mCb_state.setText(text.getText());
                    state = text.getId();
                    // Unchecking fires onCheckedChanged with false, which closes the menu.
                    mCb_state.setChecked(false);
                    if (mFragment != null) {
                        mFragment.setState(state);
                    }
                }
                if (mCb_grady.isChecked()) {
                    mCb_grady.setText(text.getText());
                    grady = text.getId();
                    if (mFragment != null) {
                        mFragment.setGrady(grady);
                    }
                    mCb_grady.setChecked(false);
                }
            }
        });
        // The ids are the sort keys sent to the fragment and do not follow row order: tapping the
        // second row, "按金额排序", sets grady to "3".
        gradyList = new ArrayList<>();
        gradyList.add(new ItemText("1", "按等级排序"));
        gradyList.add(new ItemText("3", "按金额排序"));
        gradyList.add(new ItemText("2", "按时间排序"));

        stateList = new ArrayList<>();
        // The "all" entry carries an empty id, so choosing it sends "" to the fragment.
        stateList.add(new ItemText("", "全部审批"));
        stateList.add(new ItemText("1", "待审批"));
        stateList.add(new ItemText("2", "已审批"));
        stateList.add(new ItemText("3", "未通过"));

        mCb_grady.setOnCheckedChangeListener(this);
        mCb_state.setOnCheckedChangeListener(this);

        // Only the state box gets a starting label here; the sort box keeps its layout text.
        mCb_state.setText("全部审批");

        // A touch on the mask behind an open menu closes it.
        mImg_background.setOnTouchListener(this);
    }

    /**
     * A null list does nothing, leaving the menu hidden.
     */
    private void showList(List<ItemText> list) {
        if (list != null) {
            if (mAdapter == null) {
                mAdapter = new TextAdapter(this, list);
                mListView.setAdapter(mAdapter);
            } else {
                mAdapter.refreshData(list);
            }
            // Any close animation still running is cleared before the open animation is set.
            mListView.clearAnimation();
            mListView.setAnimation(AnimationUtils.loadAnimation(this, R.anim.dd_menu_in));
            mListView.setVisibility(View.VISIBLE);
            mImg_background.setAnimation(AnimationUtils.loadAnimation(this, R.anim.dd_mask_in));
            mImg_background.setVisibility(View.VISIBLE);
        }
    }

    private void closeList() {
        mListView.clearAnimation();
        mListView.setAnimation(AnimationUtils.loadAnimation(this, R.anim.dd_menu_out));
        mListView.setVisibility(View.GONE);
        mImg_background.setAnimation(AnimationUtils.loadAnimation(this, R.anim.dd_mask_out));
        mImg_background.setVisibility(View.GONE);
    }


    private void addFragment() {
        if (mFragment == null) {
            // After recreation the fragment manager may already hold a fragment in the container;
            // reusing it and returning avoids adding a second copy.
            mFragment = (OrderListFragment) getSupportFragmentManager().findFragmentById(R.id.lin_listFragment);
            if (mFragment != null) {
                return;
            }
            // A new fragment starts with the current filters, which on first launch are grady "1"
            // and state null.
            mFragment = OrderListFragment.getInstance(grady, state);
        }
        // commitAllowingStateLoss lets the add go through even after state has been saved, though
        // the change is then lost if the activity is restored.
        getSupportFragmentManager().beginTransaction().add(R.id.lin_listFragment, mFragment).commitAllowingStateLoss();

    }


    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Checking one box first unchecks the other. That re-enters this method with false and
        // calls closeList, and then showList opens the menu again with the new options.
        if (b) {
            if (R.id.cb_order_manage_grady == compoundButton.getId()) {
                if (mCb_state.isChecked()) {
                    mCb_state.setChecked(false);
                }
                showList(gradyList);
            } else if (R.id.cb_order_manage_state == compoundButton.getId()) {
                if (mCb_grady.isChecked()) {
                    mCb_grady.setChecked(false);
                }
                showList(stateList);
            }
        } else {
            closeList();
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (R.id.img_order_manage_black == view.getId()) {
            if (mCb_grady.isChecked()) {
                mCb_grady.setChecked(false);
            }
            if (mCb_state.isChecked()) {
                mCb_state.setChecked(false);
            }
        }
        // Returning false leaves the touch unconsumed.
        return false;
    }
}
