/*
 * Hosts one ranking list, chosen by pageType. The activity reads pageType and a title from the
 * intent extras. It shows the title and passes pageType to a RankingListFragment through the
 * fragment's arguments.
 */
package cn.galteza.hkoffice.mvc.workspace.controller;

import android.content.Intent;
import android.os.Bundle;

import cn.galteza.hkoffice.R;
import cn.galteza.hkoffice.base.BaseActivity;

/**
 * 类的描述：排行榜详情
 */

public class RankingListActivity extends BaseActivity{

    /**
     * The fragment compares its pageType against these three codes to choose the endpoint and the
     * unit suffix.
     */
    public static final int PAGE_OF_VISIT    = 12545;
    public static final int PAGE_OF_CUSTOMER = 12546;
    public static final int PAGE_OF_ORDER    = 12547;

    private int    pageType;
    private String centerTitle;

    private RankingListFragment mFragment;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_fragment;
    }

    @Override
    protected void onReceiveRequestIntent(Intent intent) {
        super.onReceiveRequestIntent(intent);
        Bundle bundle=intent.getExtras();
        if(bundle!=null){
            // Without extras, pageType stays 0 and matches none of the codes, so the fragment
            // never sends a request.
            pageType=bundle.getInt("pageType");
            centerTitle=bundle.getString("centerTitle");
        }
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        init();
    }

    private void init() {
        setNavigationCenter(centerTitle);
        addFragment();
    }


    private void addFragment() {
        // If the container already holds a fragment, for example one restored after recreation,
        // adding another would stack a duplicate.
        if(getSupportFragmentManager().findFragmentById(R.id.lin_fragment)!=null){
            return;
        }
        if(mFragment==null){
            Bundle bundle=new Bundle();
            bundle.putInt("pageType",pageType);
            mFragment=new RankingListFragment();
            mFragment.setArguments(bundle);
        }
        getSupportFragmentManager().beginTransaction().add(R.id.lin_fragment,mFragment)
                .commitAllowingStateLoss();
    }
}
