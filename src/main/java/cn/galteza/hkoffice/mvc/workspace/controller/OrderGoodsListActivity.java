/*
 * Hosts one of two list fragments in R.id.lin_fragment, chosen by the "pageCode" extra. With
 * PAGE_CODE_OF_ORDER_GOODS, an OrderGoodsListFragment is added and given the order id. With
 * PAGE_CODE_OF_ORDER_MONEY, an OrderReturnListFragment is added and given the received-money list
 * from the intent. The title follows the same choice. Both init and addFragment read pageCode, so
 * they depend on onReceiveRequestIntent having filled it from the extras.
 */
package cn.galteza.hkoffice.mvc.workspace.controller;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;

import cn.galteza.hkoffice.R;
import cn.galteza.hkoffice.base.BaseActivity;
import cn.galteza.hkoffice.mvc.workspace.model.ReturnMoney;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示订单商品或回款清单的界面
 */
public class OrderGoodsListActivity extends BaseActivity {
    public static final int PAGE_CODE_OF_ORDER_GOODS = 0x5101;
    public static final int PAGE_CODE_OF_ORDER_MONEY = 0x5102;

    private OrderGoodsListFragment mFragment;
    private OrderReturnListFragment mReturnFragment;
    private String id;
    /**
     * Bundle.getInt returns 0 when the key is absent. That matches neither page code, so the title
     * stays "商品清单" and no fragment is added.
     */
    private int pageCode;
    /**
     * Comes straight from the intent; it is null if the sender put no "returnMoneyList".
     */
    private List<ReturnMoney> returnMoneyList;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_fragment;
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        init();
        addFragment();
    }

    @Override
    protected void onReceiveRequestIntent(Intent intent) {
        super.onReceiveRequestIntent(intent);
        Bundle bundle=intent.getExtras();
        if(null != bundle){
            pageCode=bundle.getInt("pageCode");
            returnMoneyList=bundle.getParcelableArrayList("returnMoneyList");
            id=bundle.getString("id");
            Log.i("result","---id---"+id+"---list---"+returnMoneyList);
        }
    }

    private void init(){
        setNavigationCenter("商品清单");
        if(pageCode == PAGE_CODE_OF_ORDER_MONEY){
            // Overrides the default title set just above, only for the money page.
            setNavigationCenter("已收清单");
        }
    }

    private void addFragment(){
        // Returns early when the container already holds a fragment, for example after recreation,
        // so a second one is never stacked on top.
        if(getSupportFragmentManager().findFragmentById(R.id.lin_fragment)!=null){
            return;
        }
        // Both fragments are built with their arguments, but only the one matching pageCode is
        // added below.
        if(null == mFragment){
            Bundle bundle=new Bundle();
            bundle.putString("id",id);
            mFragment=new OrderGoodsListFragment();
            mFragment.setArguments(bundle);
        }
        if(null == mReturnFragment){
            Bundle bundle=new Bundle();
            bundle.putParcelableArrayList("returnMoneyList", (ArrayList<? extends Parcelable>) returnMoneyList);
            mReturnFragment=new OrderReturnListFragment();
            mReturnFragment.setArguments(bundle);
        }
        if(pageCode == PAGE_CODE_OF_ORDER_GOODS){
            getSupportFragmentManager().beginTransaction().add(R.id.lin_fragment,mFragment).
                    commitAllowingStateLoss();
        }else if(pageCode == PAGE_CODE_OF_ORDER_MONEY){
            getSupportFragmentManager().beginTransaction().add(R.id.lin_fragment,mReturnFragment).
                    commitAllowingStateLoss();
        }
    }
}
