/*
 * Shows two rows that each open an add screen, hides each row whose permission check fails, and
 * shows a notice when both rows end up hidden. onCreateViewAfter sets the title first and then
 * runs the permission checks on the views that the binder has filled.
 */
package cn.galteza.hkoffice.mvc.workspace.controller;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.galteza.hkoffice.R;
import cn.galteza.hkoffice.base.BaseActivity;
import cn.galteza.hkoffice.util.ReturnUtil;

public class CrateWarehouseActivity extends BaseActivity {
    @Bind(R.id.rel_crate_warehouse)
    RelativeLayout mRel_warehouse;
    @Bind(R.id.rel_crate_warehouse_goods)
    RelativeLayout mRel_goods;
    @Bind(R.id.tv_text_error)
    TextView mTv_attention;
    @Bind(R.id.rel_has_no_jurisdiction)
    RelativeLayout mRel_attention;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_crate_warehouse;
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        init();
        initAttention();

    }

    private void init() {
       setNavigationCenter("初期建库");
    }

    private void initAttention() {
        // Each check hides its own row on its own, so either row can remain while the other is
        // gone.
        if(!ReturnUtil.hasJurisdiction(this,"51")) {
            mRel_warehouse.setVisibility(View.GONE);
        }
        if(!ReturnUtil.hasJurisdiction(this,"48")) {
            mRel_goods.setVisibility(View.GONE);
        }
        // Reads back the visibility that the two blocks above left, so the notice appears only
        // when both checks failed. For example, if only the "51" check fails, the goods row stays
        // and no notice is shown.
        if(mRel_goods.getVisibility()==View.GONE&&mRel_warehouse.getVisibility()==View.GONE){
            mRel_attention.setVisibility(View.VISIBLE);
            mTv_attention.setText("您没有该功能任何权限");
        }
    }

    /**
     * Both rows share this handler. Each id opens its own add screen with no extras, and any other
     * id matches no case and does nothing.
     */
    @OnClick({R.id.rel_crate_warehouse, R.id.rel_crate_warehouse_goods})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rel_crate_warehouse_goods:
                AddWarehouseActivity.openActivity(this, AddWarehouseActivity.class,
                        null);
                break;

            case R.id.rel_crate_warehouse:
                AddGoodsActivity.openActivity(this, AddGoodsActivity.class,
                        null);
                break;
        }
    }
}
