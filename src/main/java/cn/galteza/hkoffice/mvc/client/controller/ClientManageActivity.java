package cn.galteza.hkoffice.mvc.client.controller;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cn.galteza.hkoffice.R;
import cn.galteza.hkoffice.base.BaseActivity;
import cn.galteza.hkoffice.base.OkGoBase;
import cn.galteza.hkoffice.mvc.mianpage.controller.OrganizationChartActivity;
import cn.galteza.hkoffice.util.ReturnUtil;
import cn.galteza.hkoffice.widget.ClientChooseButton;

import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 客户管理：选择多个客户，共享或移交给同事
 */
public class ClientManageActivity extends BaseActivity implements View.OnClickListener {
    //分享
    private final int REQUEST_CODE_SHARE = 0x1703;
    //移交
    private final int REQUEST_CODE_MOVE = 0x1704;
    private ClientManageListFragment mFragment;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_client_manage;
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        setNavigationCenter("客户管理");
        mFragment = (ClientManageListFragment) getSupportFragmentManager().findFragmentById(R.id.lin_listFragment);
        if (mFragment == null) {
            mFragment = ClientManageListFragment.getInstense(1);
            getSupportFragmentManager().beginTransaction().add(R.id.lin_listFragment, mFragment).commitAllowingStateLoss();
        }
        ClientChooseButton chooseButton = (ClientChooseButton) findViewById(R.id.clientChooseButton);
        chooseButton.setOnChooseListener(new ClientChooseButton.OnChooseListener() {
            @Override
            public void onLeftClick(View view) {
                mFragment.getChooseList().clear();
                mFragment.refresh(1);
            }

            @Override
            public void onRightClick(View view) {
                mFragment.getChooseList().clear();
                mFragment.refresh(2);
            }
        });
        findViewById(R.id.bt_client_manage_share).setOnClickListener(this);
        findViewById(R.id.bt_client_manage_move).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        boolean share = v.getId() == R.id.bt_client_manage_share;
        if (!ReturnUtil.hasJurisdiction(this, share ? "22" : "23")) {
            showToast("您不具有该权限");
        } else if (mFragment.getChooseList().isEmpty()) {
            showToast("请选择客户");
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("pageCode", 1537);
            bundle.putString("title", "组织架构");
            bundle.putString("id", ReturnUtil.getUserInfo(this).getFirstDeptId());
            OrganizationChartActivity.openActivity(this, OrganizationChartActivity.class, share ? REQUEST_CODE_SHARE : REQUEST_CODE_MOVE, bundle);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && data != null && !TextUtils.isEmpty(data.getStringExtra("id"))) {
            if (requestCode == REQUEST_CODE_SHARE) {
                postCustomers("shareCustomer", data.getStringExtra("id"), "共享成功");
            } else if (requestCode == REQUEST_CODE_MOVE) {
                postCustomers("moveCustomer", data.getStringExtra("id"), "移交成功");
            }
        }
    }

    //共享或移交选中的客户
    private void postCustomers(String path, String toUserId, final String success) {
        Map<String, String> params = new HashMap<>();
        params.put("id", ReturnUtil.getUserInfo(this).getId());
        params.put("toUserId", toUserId);
        params.put("loginCode", ReturnUtil.getToken(this));
        showProgress();
        OkGoBase.postNetInfo(this, "http://203.0.113.10:8080/attendance/customer/" + path, params, "customersId",
                new ArrayList<>(mFragment.getChooseList()), new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        ReturnUtil.isOk(ClientManageActivity.this, s, new ReturnUtil.IsOkCallBack() {
                            @Override
                            public void onSuccess(String result) {
                                dismissProgress();
                                showToast(success);
                                mFragment.getChooseList().clear();
                                mFragment.forceRefresh();
                            }

                            @Override
                            public void onFailure(String msg) {
                                dismissProgress();
                                showToast(msg);
                            }
                        });
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        dismissProgress();
                    }
                });
    }
}
