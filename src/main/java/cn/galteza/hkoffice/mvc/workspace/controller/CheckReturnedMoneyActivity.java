/*
 * Shows the returned-money screen. Checking mCb_state drops down a list of view types, and picking
 * an item sets the list fragment's type. A toggled search bar passes its text to the fragment as a
 * search column. The fragment is added only when ReturnUtil.hasJurisdiction allows code "59";
 * otherwise a notice is shown and mFragment stays null, which is why every fragment call is
 * guarded. Checking the box opens the dropdown and its mask, and unchecking closes both, so item
 * picks and mask touches close the list just by unchecking it.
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

public class CheckReturnedMoneyActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener, View.OnTouchListener {

    @Bind(R.id.listView)
    ListView mListView;
    @Bind(R.id.cb_order_manage_state)
    CheckBox mCb_state;
    @Bind(R.id.img_order_manage_black)
    ImageView mImg_background;
    @Bind(R.id.rel_left)
    RelativeLayout mRel_left;
    @Bind(R.id.et_seek)
    EditText mEt_seek;
    @Bind(R.id.lin_seek)
    LinearLayout mLin_seek;
    @Bind(R.id.rel_has_no_jurisdiction)
    RelativeLayout mRel_attention;
    @Bind(R.id.tv_text_error)
    TextView mTv_attention;

    /**
     * Dropdown entries, built once in init. It holds two entries, or three when the subordinate
     * option is allowed.
     */
    private List<ItemText> stateList;
    private TextAdapter mAdapter;
    /**
     * Stays null when the user lacks jurisdiction, so every use checks it first.
     */
    private CheckReturnMoneyListFragment mFragment;

    @OnClick({R.id.bt_search, R.id.rel_order_manage_seek})
    public void onClick(View v) {
        if (v.getId() == R.id.bt_search) {
            if (mFragment != null) {
                // The search runs on whatever text is in mEt_seek. An empty field sends an empty
                // column.
                mFragment.setSearchColumn(mEt_seek.getText().toString());
            }
        } else if (v.getId() == R.id.rel_order_manage_seek) {
            int visibility = mLin_seek.getVisibility();
            // Hiding the bar also empties the input, so reopening it starts blank.
            if (visibility == View.VISIBLE) {
                mLin_seek.setVisibility(View.GONE);
                mEt_seek.setText("");
            } else {
                mLin_seek.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_check_returned_money;
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        init();
        // init runs first, so the title and dropdown are set up even when the notice is shown
        // instead of the fragment.
        if (ReturnUtil.hasJurisdiction(this, "59")) {
            addFragment();
        } else {
            mRel_attention.setVisibility(View.VISIBLE);
            mTv_attention.setText(R.string.attention_text);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            if (R.id.cb_order_manage_grady == buttonView.getId()) {
                if (mCb_state.isChecked()) {
                    mCb_state.setChecked(false);
                }
            } else if (R.id.cb_order_manage_state == buttonView.getId()) {
                // Only this checkbox opens the list. Passing stateList reuses the adapter after
                // the first opening.
                showList(stateList);
            }
        } else {
            // Unchecking from any source closes the list: an item pick, a mask touch or the user.
            closeList();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // A touch on the dim mask unchecks the box, and onCheckedChanged then closes the list.
        if (R.id.img_order_manage_black == v.getId()) {
            if (mCb_state.isChecked()) {
                mCb_state.setChecked(false);
            }
        }
        // Returning false leaves the touch unconsumed for the mask view.
        return false;
    }

    private void addFragment() {
        // It looks for a fragment already in the container first, such as one restored by the
        // fragment manager, so a second copy is not added.
        if (mFragment == null) {
            mFragment = (CheckReturnMoneyListFragment) getSupportFragmentManager().findFragmentById(R.id.lin_listFragment);
        }
        if (mFragment == null) {
            mFragment = new CheckReturnMoneyListFragment();
            // commitAllowingStateLoss avoids the exception a plain commit throws after the
            // activity's state has been saved.
            getSupportFragmentManager().beginTransaction().add(R.id.lin_listFragment, mFragment).commitAllowingStateLoss();
        }
    }

    private void init() {
        setNavigationCenter("回款查看");
        mRel_left.setVisibility(View.GONE);
        stateList = new ArrayList<>();
        stateList.add(new ItemText("0", "总回款"));
        stateList.add(new ItemText("1", "我的回款"));
        // Entry "2" is offered only when ReturnUtil.getIsQuerydown is true.
        if (ReturnUtil.getIsQuerydown(this)) {
            stateList.add(new ItemText("2", "下属回款"));
        }
        mCb_state.setOnCheckedChangeListener(this);
        // The label starts on entry "0", matching the first item.
        mCb_state.setText("总回款");

        mImg_background.setOnTouchListener(this);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // mAdapter is set by the time an item can be clicked, because the list only
                // becomes visible through showList.
                ItemText text = mAdapter.getItem(position);
                if (mFragment != null) {
                    mFragment.setType(text.getId());
                }
                mCb_state.setText(text.getText());
                // Unchecking both records the choice and closes the list, through
                // onCheckedChanged.
                mCb_state.setChecked(false);
            }
        });
    }

    /**
     * 显示列表
     *
     * @param list 列表数据
     */
    private void showList(List<ItemText> list) {
        if (list == null) {
            return;
        }
        // The first opening creates the adapter. Later openings only refresh its data.
        if (mAdapter == null) {
            mAdapter = new TextAdapter(this, list);
            mListView.setAdapter(mAdapter);
        } else {
            mAdapter.refreshData(list);
        }
        // Clearing first drops any unfinished in or out animation before the new one is set.
        mListView.clearAnimation();
        mListView.setAnimation(AnimationUtils.loadAnimation(this, R.anim.dd_menu_in));
        mListView.setVisibility(View.VISIBLE);
        mImg_background.setAnimation(AnimationUtils.loadAnimation(this, R.anim.dd_mask_in));
        mImg_background.setVisibility(View.VISIBLE);
    }

    /**
     * 关闭列表
     */
    private void closeList() {
        mListView.clearAnimation();
        mListView.setAnimation(AnimationUtils.loadAnimation(this, R.anim.dd_menu_out));
        mListView.setVisibility(View.GONE);
        mImg_background.setAnimation(AnimationUtils.loadAnimation(this, R.anim.dd_mask_out));
        mImg_background.setVisibility(View.GONE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            int i = mLin_seek.getVisibility();
            // Back closes the open search bar and resets the fragment's search column to "".
            // Returning true keeps the activity open. Otherwise the base class handles the key.
            if (i == View.VISIBLE) {//关闭输入框
                mLin_seek.setVisibility(View.GONE);
                mEt_seek.setText("");
                if (mFragment != null) {
                    mFragment.setSearchColumn("");
                }
                result = true;
            } else {
                result = super.onKeyDown(keyCode, event);
            }
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }
}
