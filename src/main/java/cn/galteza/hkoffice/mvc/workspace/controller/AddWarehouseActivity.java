/*
 * Lets the user create a warehouse record. init sets the title, puts a submit action in the
 * navigation bar and loads the current user. The submit action runs addWarehouse, which validates
 * the five text fields through isOk and, if they pass, posts them with the user id, company id and
 * login token. A successful response closes the screen, while a failure shows a toast and leaves
 * the form as it was.
 */
package cn.galteza.hkoffice.mvc.workspace.controller;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;

import cn.galteza.hkoffice.R;
import cn.galteza.hkoffice.base.BaseActivity;
import cn.galteza.hkoffice.base.OkGoBase;
import cn.galteza.hkoffice.mvc.mycenter.model.User;
import cn.galteza.hkoffice.util.ReturnUtil;
import cn.galteza.hkoffice.util.ViewUtil;

import com.lzy.okgo.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class AddWarehouseActivity extends BaseActivity {
    @Bind(R.id.et_add_warehouse_name)
    EditText mEt_name;
    @Bind(R.id.et_add_warehouse_address)
    EditText mEt_address;
    @Bind(R.id.et_et_add_warehouse_size)
    EditText mEt_size;
    @Bind(R.id.et_add_warehouse_phone)
    EditText mEt_phone;
    @Bind(R.id.et_add_warehouse_approve)
    EditText mEt_approve;
    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_add_warehouse;
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        init();
    }

    private User mUser;
    private void init() {
        setNavigationCenter("新建仓库");
        // Submitting is only reachable through this navigation-bar action; no view in this class
        // is wired for clicks.
        setNavigationRight("提交", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addWarehouse();
            }
        });
        // mUser is read in addWarehouse for the user and company ids, so it has to be loaded here
        // before any submit.
        mUser= ReturnUtil.getUserInfo(this);
    }

    /**
     * Checks the fields in order and toasts only the first problem. The phone is tested twice,
     * first for emptiness and then with ViewUtil.isPhoneNumber, so an empty phone gets the
     * enter-contact message rather than the format message.
     */
    private boolean isOk() {
        boolean v = false;
        if (TextUtils.isEmpty(mEt_name.getText().toString())) {
            showToast("请输入仓库名");
        } else if (TextUtils.isEmpty(mEt_address.getText().toString())) {
            showToast("请输入地址");
        } else if (TextUtils.isEmpty(mEt_size.getText().toString())) {
            showToast("请输入大小");
        } else if (TextUtils.isEmpty(mEt_phone.getText().toString())) {
            showToast("请输入联系方式");
        } else if (!ViewUtil.isPhoneNumber(mEt_phone.getText().toString())) {
            showToast("手机号码格式不正确");
        } else if (TextUtils.isEmpty(mEt_approve.getText().toString())) {
            showToast("请输入负责人");
        } else {
            v = true;
        }
        return v;
    }

    private void addWarehouse() {
        if (isOk()){
            Map map=new HashMap<>();
            map.put("userId",mUser.getId());
            map.put("companyId",mUser.getCompanyId());
            map.put("name",mEt_name.getText().toString());
            map.put("address",mEt_address.getText().toString());
            map.put("size",mEt_size.getText().toString());
            map.put("cotroller",mEt_approve.getText().toString());
            map.put("phone",mEt_phone.getText().toString());
            map.put("loginCode",ReturnUtil.getToken(this));
            // Progress is shown only after validation passes, so a rejected form never brings up a
            // progress indicator.
            showProgress();
            OkGoBase.postNetInfo(this, "http://203.0.113.10:8080/attendance/store/addStore", map, new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    ReturnUtil.isOk(AddWarehouseActivity.this,s,new ReturnUtil.IsOkCallBack(){
                        @Override
                        public void onSuccess(String result) {
                            showToast("新增成功");
                            finish();
                            dismissProgress();
                        }

                        @Override
                        public void onFailure(String msg) {
                            showToast(msg);
                            dismissProgress();
                        }
                    });
                }
                // A network error shows the exception message and dismisses the progress shown
                // before the request.
                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    showToast(e.getMessage());
                    dismissProgress();
                }
            });
        }

    }
}
