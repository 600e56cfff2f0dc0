/*
 * Warehouse browsing screen that switches between two layout-declared fragments, a stock list and
 * an out/in record list, with a radio group. A check-box acts as a drop-down: checking it shows
 * the warehouse list fetched in onStart over a mask image, and picking an entry passes its id to
 * both fragments and closes the list. The toolbar's right button opens a popup menu whose entries
 * depend on permission codes. init must run before initPopu and initAttention, because it sets
 * manager and mUser, which the later steps and onStart use.
 */
package cn.galteza.hkoffice.mvc.workspace.controller;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.galteza.hkoffice.R;
import cn.galteza.hkoffice.TextAdapter;
import cn.galteza.hkoffice.base.BaseActivity;
import cn.galteza.hkoffice.base.OkGoBase;
import cn.galteza.hkoffice.mvc.client.model.ItemText;
import cn.galteza.hkoffice.mvc.client.model.Store;
import cn.galteza.hkoffice.mvc.client.model.StorePares;
import cn.galteza.hkoffice.mvc.client.view.ChooseUnitPopupwindow;
import cn.galteza.hkoffice.mvc.mycenter.model.User;
import cn.galteza.hkoffice.util.ReturnUtil;

import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class CheckWarehouseListActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, CompoundButton.OnCheckedChangeListener, View.OnTouchListener, AdapterView.OnItemClickListener {

    /**
     * The binder assigns these views directly, so they stay package-visible rather than private.
     */
    @Bind(R.id.cb_warehouse_choose)
    CheckBox mCb_warehouse;
    @Bind(R.id.rg_warehouse)
    RadioGroup mRg;
    @Bind(R.id.listView)
    ListView mListView;
    @Bind(R.id.img_order_manage_black)
    ImageView mImg_background;
    @Bind(R.id.lin_listFragment)
    LinearLayout lin_fragment;

    /**
     * Assigned in init and used by setInitFragment and setFragment.
     */
    private FragmentManager manager;
    /**
     * Stays null when no menu entry passes its permission check, in which case showPopu does
     * nothing.
     */
    private ChooseUnitPopupwindow mPopu;

    /**
     * Null until the first successful fetch; after that it is rebuilt on each success, always with
     * the all-warehouse entry first.
     */
    private List<ItemText> warehouseList;
    private TextAdapter mAdapter;
    private CheckWarehouseListFragment mFragment;
    private CheckWarehouseAboutOutOrInListFragment mOutOrInFragment;
    private User mUser;
    @Bind(R.id.rel_has_no_jurisdiction)
    RelativeLayout mRel_attention;
    @Bind(R.id.tv_text_error)
    TextView mTv_attention;

    /**
     * Index 0 holds the stock list fragment and index 1 the out/in record fragment, matching the
     * two radio buttons.
     */
    private Fragment[] fragments;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_warehouse_list;
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        init();
        initPopu();
        initAttention();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Refetches on every start, so returning from a screen opened from the popup menu reloads
        // the warehouse list.
        getWarehouseList(mUser.getCompanyId());
    }

    private void initAttention() {
        // Code "68" gates the whole fragment area; without it the notice panel is shown and the
        // fragments are never set up.
        if (ReturnUtil.hasJurisdiction(this, "68")) {
            setInitFragment();
        } else {
            mRel_attention.setVisibility(View.VISIBLE);
            mTv_attention.setText(R.string.attention_text);
        }
    }

    private void setInitFragment() {
        // Both fragments come from the layout, so they are found by id rather than created here.
        fragments = new Fragment[2];
        mFragment = (CheckWarehouseListFragment) manager.findFragmentById(R.id.warehouseListFragment);
        mOutOrInFragment = (CheckWarehouseAboutOutOrInListFragment) manager.findFragmentById(R.id.warehouseOutOrInListFragment);
        fragments[0] = mFragment;
        fragments[1] = mOutOrInFragment;
        setFragment(0);
    }

    private void setFragment(int index) {
        FragmentTransaction tran = manager.beginTransaction();
        // Hiding both before showing one leaves exactly one visible; for example, index 1 hides
        // the stock list and shows the record list.
        tran.hide(fragments[0]).hide(fragments[1]).show(fragments[index]);
        tran.commit();
    }

    /**
     * 初始化方法
     */
    private void init() {
        setNavigationCenter("仓库查看");
        setNavigationRight(R.mipmap.icn_add_w);
        setNavigationRight(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopu(v);
            }
        });
        // mUser must be set here because onStart reads its company id right after creation.
        mUser = ReturnUtil.getUserInfo(this);
        mRg.setOnCheckedChangeListener(this);
        mCb_warehouse.setOnCheckedChangeListener(this);

        mImg_background.setOnTouchListener(this);
        mListView.setOnItemClickListener(this);

        // The initial label matches the first entry that each fetch puts into warehouseList.
        mCb_warehouse.setText("总仓库");
        manager = getSupportFragmentManager();
    }

    /**
     * Creates whichever fragment is missing, but adds only mFragment to the container;
     * commitAllowingStateLoss lets the commit go through even after state is saved.
     */
    private void addFragment() {
        if (mFragment == null) mFragment = new CheckWarehouseListFragment();
        if (mOutOrInFragment == null) {
            Bundle bundle = new Bundle();
            mOutOrInFragment = new CheckWarehouseAboutOutOrInListFragment();
        }
        getSupportFragmentManager().beginTransaction().add(R.id.lin_listFragment, mFragment).commitAllowingStateLoss();
    }

    /**
     * 显示list列表
     */
    private void showList(List<ItemText> list) {
        // The list is null before the first successful fetch, so checking the box then shows
        // nothing.
        if (list == null) {
            return;
        }
        // The adapter is created once; later calls only swap its data.
        if (mAdapter == null) {
            mAdapter = new TextAdapter(this, list);
            mListView.setAdapter(mAdapter);
        } else {
            mAdapter.refreshData(list);
        }

        // Clearing first stops a running close animation from clashing with the open animation.
        mListView.clearAnimation();
        mListView.setAnimation(AnimationUtils.loadAnimation(this, R.anim.dd_menu_in));
        mListView.setVisibility(View.VISIBLE);
        Log.i("result", (mListView.getVisibility() == View.VISIBLE)
                + "---show---" + mAdapter.getCount());

        // The mask sits behind the list; touching it closes the list through onTouch.
        mImg_background.setAnimation(AnimationUtils.loadAnimation(this, R.anim.dd_mask_in));
        mImg_background.setVisibility(View.VISIBLE);
    }

    private void showPopu(View view) {
        if (mPopu != null) {
            mPopu.showAsDropDown(view);
        }
    }

    private void initPopu() {
        if (mPopu == null) {
            // Only entries whose permission code passes are added, so menu positions shift with
            // the user's permissions.
            final List<String> list = new ArrayList<>();
            if (ReturnUtil.hasJurisdiction(this, "48")) {
                list.add("新建仓库");
            }
            if (ReturnUtil.hasJurisdiction(this, "49")) {
                list.add("商品预警");
            }
            if (ReturnUtil.hasJurisdiction(this, "50")) {
                list.add("仓库设置");
            }
            if (ReturnUtil.hasJurisdiction(this, "51")) {
                list.add("新增库存");
            }
            if (ReturnUtil.hasJurisdiction(this, "52")) {
                list.add("货品管理");
            }
            // With no permitted entries mPopu stays null and the toolbar button has no effect.
            if (list == null || list.size() == 0) return;

            mPopu = new ChooseUnitPopupwindow(this, list, new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Items are matched by label, not by position: if only "48" and "51" pass,
                    // position 1 is "新增库存", not "商品预警".
                    if ("新建仓库".equals(list.get(position))) {
                        AddWarehouseActivity.openActivity(CheckWarehouseListActivity.this, AddWarehouseActivity.class, null);
                    } else if ("商品预警".equals(list.get(position))) {
                        GoodsEarlyWarningActivity.openActivity(CheckWarehouseListActivity.this, GoodsEarlyWarningActivity.class, null);
                    } else if ("仓库设置".equals(list.get(position))) {
                        WarehouseSettingActivity.openActivity(CheckWarehouseListActivity.this, WarehouseSettingActivity.class, null);
                    } else if ("新增库存".equals(list.get(position))) {
                        AddGoodsActivity.openActivity(CheckWarehouseListActivity.this, AddGoodsActivity.class, null);

                    } else if ("货品管理".equals(list.get(position))) {
                        GoodsManageActivity.openActivity(CheckWarehouseListActivity.this, GoodsManageActivity.class, null);
                    }
                }
            });
            mPopu.setListBackground(getResources().getColor(R.color.colorBlackAlph));
            mPopu.setTextColor(-1);
            mPopu.setAnimationStyle(R.style.AnimFade);
        }
    }

    private void closeList() {
        // Mirrors showList with the out animations and hides both the list and the mask.
        mListView.clearAnimation();
        mListView.setAnimation(AnimationUtils.loadAnimation(this, R.anim.dd_menu_out));
        mListView.setVisibility(View.GONE);
        mImg_background.setAnimation(AnimationUtils.loadAnimation(this, R.anim.dd_mask_out));
        mImg_background.setVisibility(View.GONE);
    }


    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // Each radio button id maps to an index into fragments.
        if (R.id.rb_warehouse_list_repertory == checkedId) {
            setFragment(0);
        } else if (R.id.rb_warehouse_list_output_record == checkedId) {
            setFragment(1);
        }

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The check-box works as a drop-down toggle: checked opens the warehouse list, unchecked
        // closes it.
        if (R.id.cb_warehouse_choose == buttonView.getId()) {

            if (isChecked) {
                showList(warehouseList);
            } else {
                closeList();
            }
        }
    }

    /**
     * 获取仓库列表
     */
    private void getWarehouseList(String companyId) {
        // With no company id no request is sent and warehouseList stays as it was.
        if (TextUtils.isEmpty(companyId)) {
            return;
        }
        String url = "http://203.0.113.10:8080/attendance/store/getStores";
        // The query carries the company id and the token from ReturnUtil.getToken as loginCode.
        StringBuilder sb = new StringBuilder(url);
        sb.append("?companyId=").append(companyId);
        sb.append("&loginCode=").append(ReturnUtil.getToken(this));
        OkGoBase.getNetInfo(this, sb.toString(), new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // ReturnUtil.isOk decides from the response text whether to call onSuccess with
                // the result or onFailure with a message.
                ReturnUtil.isOk(CheckWarehouseListActivity.this, s, new ReturnUtil.IsOkCallBack() {
                    @Override
                    public void onSuccess(String result) {

                        StorePares pares = ReturnUtil.gsonFromJson(result, StorePares.class);
                        if (pares == null) {
                            showToast("仓库列表未空");
                            return;
                        }
                        List<Store> list = pares.getBody();
                        if (list == null) {
                            showToast("仓库列表未空");
                            return;
                        }
                        // With stores A and B the list becomes [all-warehouse with empty id, A,
                        // B]; it is not shown here, only the next time the box is checked.
                        warehouseList = new ArrayList<>();
                        warehouseList.add(new ItemText("", "总仓库"));
                        int size = list.size();
                        for (int i = 0; i < size; i++) {
                            Store store = list.get(i);
                            ItemText item = new ItemText(store.getId(), store.getName());
                            warehouseList.add(item);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        showToast(msg);
                    }
                });

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Network errors only show the exception message; warehouseList keeps its previous
                // value.
                showToast(e.getMessage());
            }
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (R.id.img_order_manage_black == v.getId()) {
            // Unchecking fires onCheckedChanged, which calls closeList; returning false leaves the
            // touch event unconsumed.
            mCb_warehouse.setChecked(false);
        }
        return false;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is the all-warehouse entry, whose empty id the fragments treat as no store
        // filter.
        ItemText itemText = mAdapter.getItem(position);
        mCb_warehouse.setText(itemText.getText());
        // Each fragment is updated only if present; neither is present when code "68" failed.
        if (mFragment != null) mFragment.setStroeId(itemText.getId());//库存查询里面的fragment
        if (mOutOrInFragment != null) mOutOrInFragment.setStoreId(itemText.getId());//出库入库记录里面的fragment

        // Unchecking closes the list through onCheckedChanged.
        mCb_warehouse.setChecked(false);
    }
}
