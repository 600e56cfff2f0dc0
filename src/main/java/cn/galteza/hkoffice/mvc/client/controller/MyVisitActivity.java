/*
 * Hosts MyVisitListFragment and feeds it every filter chosen on this screen. The left and right
 * toggle sets type "1" or "2", two checkboxes open one shared dropdown ListView for the sort order
 * and the state, and the search bar sets the search column. Each of these goes to the fragment
 * through a setter. The fragment is added only when permission "55" is held; otherwise an error
 * panel is shown and the handlers skip the fragment. With permission "25", an add button picks a
 * client in ClientListActivity, and onActivityResult opens ClientVisitActivity for that client.
 */
package cn.galteza.hkoffice.mvc.client.controller;

import android.content.Intent;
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
import cn.galteza.hkoffice.mvc.reportforms.model.Client;
import cn.galteza.hkoffice.mvc.workspace.controller.ClientListActivity;
import cn.galteza.hkoffice.util.ReturnUtil;
import cn.galteza.hkoffice.widget.ClientChooseButton;

import java.util.ArrayList;
import java.util.List;

/**客户资料>我的拜访>我的拜访
 */

public class MyVisitActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener, View.OnTouchListener {
    @Bind(R.id.my_visit_clientChooseButton)
    ClientChooseButton clientChooseButton;

    /**
     * Created only in addFragment; it stays null without permission "55", which is why every
     * handler checks it first.
     */
    MyVisitListFragment fragment;

    @Bind(R.id.listView)
    ListView mListView;
    @Bind(R.id.img_order_manage_black)
    ImageView mImg_background;
    @Bind(R.id.cb_order_manage_grady)
    CheckBox mCb_grady;
    @Bind(R.id.cb_order_manage_state)
    CheckBox mCb_state;
    @Bind(R.id.rel_order_manage_seek)
    RelativeLayout mRel_seek;
    @Bind(R.id.lin_seek)
    LinearLayout mLin_seek;
    @Bind(R.id.et_seek)
    EditText mEt_seek;
    @Bind(R.id.rel_has_no_jurisdiction)
    RelativeLayout mRel_hasNoJurisdiction;
    @Bind(R.id.tv_text_error)
    TextView mTv_error;

    @OnClick({R.id.rel_order_manage_seek, R.id.bt_search})
    public void onClick(View view) {
        if (view.getId() == R.id.rel_order_manage_seek) {//搜索
            // Toggles the search bar without clearing its text.
            if (mLin_seek.getVisibility() == View.VISIBLE) {
                mLin_seek.setVisibility(View.GONE);

            } else {
                mLin_seek.setVisibility(View.VISIBLE);

            }
        } else if (view.getId() == R.id.bt_search) {//搜索

            if (fragment != null) {
                // The raw text is passed as is, including an empty string.
                fragment.setSearchColumn(mEt_seek.getText().toString());
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the search bar is open, Back closes it, clears the text, resets the fragment's
        // search to "" and consumes the key; otherwise the default handling runs.
        boolean flag = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mLin_seek.getVisibility() == View.VISIBLE) {
                mLin_seek.setVisibility(View.GONE);
                mEt_seek.setText("");
                if (fragment != null) {
                    fragment.setSearchColumn("");
                }
                flag = true;
            }else {
                flag = super.onKeyDown(keyCode, event);
            }
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }


    /**
     * The sort and state options, each entry's id being the value sent to the fragment; mAdapter
     * shows whichever list is open.
     */
    private List<ItemText> gradyList;
    private List<ItemText> stateList;
    private TextAdapter mAdapter;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_my_visit;
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        // init must run before initJurisdiction, because initJurisdiction may call closeRight on
        // the button after init has set its texts.
        titleBar();
        init();

        initJurisdiction();
    }

    //判断用户有没有看到列表的权限
    private void initJurisdiction() {
        // Without the permission, no fragment is ever created and the error text is shown instead.
        if (ReturnUtil.hasJurisdiction(this, "55")) {
            addFragment();
        } else {
            mRel_hasNoJurisdiction.setVisibility(View.VISIBLE);
            mTv_error.setText(R.string.attention_text);
        }

        //判断是否有下属数据
        if (!ReturnUtil.getIsQuerydown(this)) {
            // The right-hand option for subordinates is closed when getIsQuerydown reports false.
            if (clientChooseButton != null) clientChooseButton.closeRight();
        }
    }

    private void titleBar() {
        setNavigationCenter("我的拜访");//设置标题


        // The add button appears only with permission "25"; its result returns under
        // REQUESET_CODE_CLIENT.
        if (ReturnUtil.hasJurisdiction(this, "25")) {
            setNavigationRight(R.mipmap.icn_add_w);

            setNavigationRight(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClientListActivity.openActivity(MyVisitActivity.this, ClientListActivity.class, REQUESET_CODE_CLIENT, null);
                }
            });
        }
    }

    private void init() {
        clientChooseButton.setLeftText("我的拜访");
        clientChooseButton.setRightText("下属拜访");

        // Opaque white in ARGB.
        clientChooseButton.setBackgroundColor(0xffffffff);

        clientChooseButton.setOnChooseListener(new ClientChooseButton.OnChooseListener() {
            @Override
            public void onLeftClick(View view) {
                if (fragment != null) {
                    fragment.setType("1");
                }
            }

            @Override
            public void onRightClick(View view) {
                if (fragment != null) {
                    fragment.setType("2");
                }
            }
        });


        // Both checkboxes share onCheckedChanged, which opens or closes the dropdown.
        mCb_grady.setOnCheckedChangeListener(this);
        mCb_state.setOnCheckedChangeListener(this);

        // Matches the first state entry, the one with an empty id.
        mCb_state.setText("全部拜访");

        gradyList = new ArrayList<>();
        // Ids "1", "2" and "3" are passed to setOrderType for sorting by grade, distance or time.
        gradyList.add(new ItemText("1", "按等级排序"));
        gradyList.add(new ItemText("2", "按距离排序"));
        gradyList.add(new ItemText("3", "按时间排序"));

        stateList = new ArrayList<>();
        // The all-visits entry carries an empty id; the others pass "1" done, "2" not done and "0"
        // pending to setState.
        stateList.add(new ItemText("", "全部拜访"));
        stateList.add(new ItemText("1", "已完成"));
        stateList.add(new ItemText("2", "未完成"));
        stateList.add(new ItemText("0", "待拜访"));

        mImg_background.setOnTouchListener(this);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // One listener serves both dropdowns, and the checked box decides which setter
                // runs; onCheckedChanged keeps at most one box checked.
                ItemText itemText = mAdapter.getItem(position);

                if (mCb_state.isChecked()) {
                    mCb_state.setText(itemText.getText());
                    // Unchecking fires onCheckedChanged with false, which closes the dropdown.
                    mCb_state.setChecked(false);

                    if (fragment != null) {
                        fragment.setState(itemText.getId());
                    }
                }

                if (mCb_grady.isChecked()) {
                    mCb_grady.setText(itemText.getText());
                    if (fragment != null) {
                        fragment.setOrderType(itemText.getId());
                    }

                    mCb_grady.setChecked(false);
                }
            }
        });

    }

    private void addFragment() {
        // Reuses an existing instance; commitAllowingStateLoss lets the replace go through even
        // after the state has been saved.
        if (fragment == null) {
            fragment = new MyVisitListFragment();
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.lin_listFragment, fragment).commitAllowingStateLoss();
    }

    private void showList(List<ItemText> itemList) {
        // A null list is ignored; the adapter is created once and later only refreshed.
        if (itemList != null) {
            if (mAdapter == null) {
                mAdapter = new TextAdapter(this, itemList);
                mListView.setAdapter(mAdapter);
            } else {
                mAdapter.refreshData(itemList);
            }

            // Drops any running animation before the open animation is attached.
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

    /**
     * Request code for picking a client, checked in onActivityResult.
     */
    private final int REQUESET_CODE_CLIENT = 0x8101;//选择客户

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data is read only for an OK result to this request code; the client is forwarded under
        // the same "client" key.
        if (resultCode == RESULT_OK && requestCode == REQUESET_CODE_CLIENT) {
            Client client = data.getParcelableExtra("client");
            if (client != null) {
                Bundle bundle = new Bundle();
                bundle.putParcelable("client", client);
                ClientVisitActivity.openActivity(this, ClientVisitActivity.class, bundle);
            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checking one box first unchecks the other, which re-enters here with false and runs
        // closeList; showList then opens the new options. For example, checking sort while the
        // state list is open closes it, then shows gradyList.
        if (isChecked) {
            if (R.id.cb_order_manage_grady == buttonView.getId()) {
                if (mCb_state.isChecked()) {
                    mCb_state.setChecked(false);
                }
                showList(gradyList);
            } else if (R.id.cb_order_manage_state == buttonView.getId()) {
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
    public boolean onTouch(View v, MotionEvent event) {
        // Tapping the mask unchecks whichever box is open, which closes the dropdown; returning
        // false leaves the touch unconsumed.
        if (R.id.img_order_manage_black == v.getId()) {
            if (mCb_grady.isChecked()) {
                mCb_grady.setChecked(false);
            }
            if (mCb_state.isChecked()) {
                mCb_state.setChecked(false);
            }
        }
        return false;
    }
}
