package cn.galteza.hkoffice.mvc.mycenter.controller;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.galteza.hkoffice.R;
import cn.galteza.hkoffice.base.BaseActivity;
import cn.galteza.hkoffice.base.OkGoBase;
import cn.galteza.hkoffice.mvc.mianpage.controller.DepartmentListActivity;
import cn.galteza.hkoffice.mvc.mianpage.model.Dept;
import cn.galteza.hkoffice.mvc.mycenter.model.User;
import cn.galteza.hkoffice.util.ReturnUtil;

import com.lzy.okgo.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 添加部门：名称和上级部门（不选时为公司的第一级部门）
 */
public class AddDepartmentActivity extends BaseActivity {
    private final int REQUEST_CODE = 0x5401;

    private EditText mEt_name;
    private TextView mTv_superior;
    private Dept mSuperior;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_add_department;
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        setNavigationCenter("添加部门");
        mEt_name = (EditText) findViewById(R.id.et_add_department_name);
        mTv_superior = (TextView) findViewById(R.id.tv_add_department_superior);
        findViewById(R.id.rel_add_department_superior).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DepartmentListActivity.openActivity(AddDepartmentActivity.this, DepartmentListActivity.class, REQUEST_CODE, null);
            }
        });
        findViewById(R.id.bt_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                postDepartment();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            mSuperior = data.getParcelableExtra("dept");
            if (mSuperior != null) {
                mTv_superior.setText(mSuperior.getName());
            }
        }
    }

    private void postDepartment() {
        if (TextUtils.isEmpty(mEt_name.getText().toString())) {
            showToast("请输入部门名称");
            return;
        }
        User user = ReturnUtil.getUserInfo(this);
        Map<String, Object> map = new HashMap<>();
        map.put("name", mEt_name.getText().toString());
        map.put("companyId", user.getCompanyId());
        map.put("lastId", mSuperior != null ? mSuperior.getId() : user.getFirstDeptId());
        map.put("loginCode", ReturnUtil.getToken(this));
        showProgress();
        OkGoBase.postNetInfo(this, "http://203.0.113.10:8080/attendance/dept/add", map, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                ReturnUtil.isOk(AddDepartmentActivity.this, s, new ReturnUtil.IsOkCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        dismissProgress();
                        showToast("添加成功");
                        setResult(RESULT_OK);
                        finish();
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
