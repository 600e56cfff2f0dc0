/*
 * Settings screen with two switches tied to application-wide settings stored through
 * HKApplication, plus a row that opens the warehouse list in manage mode for removing warehouses.
 * Both switch fields must be bound before init runs, because init attaches this activity as their
 * listener and then loads the stored values into them.
 */
package cn.galteza.hkoffice.mvc.workspace.controller;

import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import cn.galteza.hkoffice.HKApplication;
import cn.galteza.hkoffice.R;
import cn.galteza.hkoffice.base.BaseActivity;

import com.suke.widget.SwitchButton;

public class WarehouseSettingActivity extends BaseActivity
                implements SwitchButton.OnCheckedChangeListener{

    @Bind(R.id.sb_warehouse_setting_show_lose)
    SwitchButton mSb_lose;
    @Bind(R.id.sb_warehouse_setting_show_price)
    SwitchButton mSb_price;

    /**
     * The id check inside keeps the method safe if more views are added to the annotation later.
     */
    @OnClick({R.id.rel_delete_warehouse})
    public void onClick(View view) {
        if(R.id.rel_delete_warehouse==view.getId()){
            Bundle bundle = new Bundle();
            bundle.putString("title", "仓库移除");
            // Manage mode makes the list only toggle selections and not report them through its
            // choose listener.
            bundle.putInt("pageCode", WarehouseListActivity.PAGE_CODE_MANAGE);
            WarehouseListActivity.openActivity(this, WarehouseListActivity.class, bundle);
        }
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_warehouse_setting;
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        init();
    }

    private void init(){
        setNavigationCenter("仓库设置");
        //注册开关监听函数
        mSb_lose.setOnCheckedChangeListener(this);
        mSb_price.setOnCheckedChangeListener(this);
        //设置初始值
        mSb_lose.setChecked(HKApplication.getSettingOfStock());
        mSb_price.setChecked(HKApplication.getSettingOfSale());

    }

    @Override
    public void onCheckedChanged(SwitchButton view, boolean isChecked) {
        // The lose switch is stored as the stock setting and the price switch as the sale setting;
        // any other id is ignored.
        if (R.id.sb_warehouse_setting_show_lose==view.getId()){
            HKApplication.savedSettingOfStock(isChecked);
        }else if (R.id.sb_warehouse_setting_show_price==view.getId()){
            HKApplication.savedSettingOfSale(isChecked);
        }
    }
}
