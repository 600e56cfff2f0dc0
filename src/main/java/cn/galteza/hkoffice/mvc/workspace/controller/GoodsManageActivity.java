/*
 * Shows goods management as two pages inside a BanScrollViewPager switched by a RadioGroup:
 * ChangePriceFragment at index 0 and CommentGoodsFragment at index 1. onCreateViewAfter sets the
 * title, and init then loads the user, builds the fragment list and adapter, and maps rb_left and
 * rb_right to the two indexes. getStores fetches the company's stores and hands the same list to
 * both fragments, so the two pages share one store list.
 */
package cn.galteza.hkoffice.mvc.workspace.controller;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.widget.RadioGroup;

import butterknife.Bind;

import cn.galteza.hkoffice.MainPageViewPagerAdapter;
import cn.galteza.hkoffice.R;
import cn.galteza.hkoffice.base.BaseActivity;
import cn.galteza.hkoffice.base.OkGoBase;
import cn.galteza.hkoffice.mvc.client.model.Store;
import cn.galteza.hkoffice.mvc.client.model.StorePares;
import cn.galteza.hkoffice.mvc.mianpage.view.BanScrollViewPager;
import cn.galteza.hkoffice.mvc.mycenter.model.User;
import cn.galteza.hkoffice.util.ReturnUtil;

import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class GoodsManageActivity extends BaseActivity {
    @Bind(R.id.bsv_goods_manage)
    BanScrollViewPager mViewPager;
    @Bind(R.id.radioGroup)
    RadioGroup mRg;
    private MainPageViewPagerAdapter mAdapter;
    private List<Fragment> mFragments;
    /**
     * Kept as fields alongside mFragments so getStores can hand the store list to each page
     * directly.
     */
    private ChangePriceFragment mPriceFragment;
    private CommentGoodsFragment mGoodsFragment;
    /**
     * Set in init. getStores reads its company id, so getStores must run after init.
     */
    private User mUser;
    /**
     * Last store list received. It is null until a response parses successfully.
     */
    private List<Store> storeList;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_goods_manage;
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        initTool();
        init();
    }

    private void initTool() {
        setNavigationCenter("货品管理");
    }

    private void init() {
        mUser = ReturnUtil.getUserInfo(this);
        mFragments = new ArrayList<>();
        mPriceFragment = new ChangePriceFragment();
        mGoodsFragment = new CommentGoodsFragment();
        mFragments.add(mPriceFragment);
        mFragments.add(mGoodsFragment);
        // The list order fixes the page indexes, with the price fragment at 0 and the goods
        // fragment at 1, and the radio listener relies on that order.
        mAdapter = new MainPageViewPagerAdapter(getSupportFragmentManager(), mFragments);
        mViewPager.setAdapter(mAdapter);
        mViewPager.setCurrentItem(0);
        mRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int id) {
                // Ids other than these two are ignored, leaving the current page unchanged.
                if (R.id.rb_left == id) {
                    mViewPager.setCurrentItem(0);
                } else if (R.id.rb_right == id) {
                    mViewPager.setCurrentItem(1);
                }
            }
        });
    }


    private void getStores() {
        showProgress();
        // The company id and token are concatenated into the query string without encoding.
        OkGoBase.getNetInfo(
                this, "http://203.0.113.1:8080/attendance/store/getStores" + "?companyId=" + mUser.getCompanyId() + "&loginCode=" + ReturnUtil.getToken(this), new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.i("result", "---getStores---" + s);
                        ReturnUtil.isOk(GoodsManageActivity.this, s, new ReturnUtil.IsOkCallBack() {
                            @Override
                            public void onSuccess(String result) {
                                StorePares pares = ReturnUtil.gsonFromJson(result, StorePares.class);
                                // Progress closes after parsing but before the null check, so it
                                // is dismissed whether or not a body arrived.
                                dismissProgress();
                                if (pares != null) {
                                    // getBody() may itself return null, and that value is passed
                                    // unchanged to both fragments.
                                    storeList = pares.getBody();
                                    mPriceFragment.setStoreList(storeList);
                                    mGoodsFragment.setStoreList(storeList);
                                }
                            }

                            @Override
                            public void onFailure(String msg) {
                                showToast(msg);
                                dismissProgress();
                            }
                        });
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        showToast(e.getMessage());
                        dismissProgress();
                    }
                }
        );
    }
}
