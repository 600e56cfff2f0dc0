/*
 * Creates a company whose initiator is the logged-in user. init reads that user and shows their
 * name. Commit requires a non-empty company name, then posts the name, the user's id, the remark
 * and the login token. On success the new company's id goes back to the caller as the "companyId"
 * extra with RESULT_OK, and the screen closes.
 */
package cn.galteza.hkoffice.mvc.mycenter.controller;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.galteza.hkoffice.R;
import cn.galteza.hkoffice.base.BaseActivity;
import cn.galteza.hkoffice.base.OkGoBase;
import cn.galteza.hkoffice.mvc.mycenter.model.CompanyPares;
import cn.galteza.hkoffice.mvc.mycenter.model.User;
import cn.galteza.hkoffice.util.ReturnUtil;

import com.lzy.okgo.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

//新建企业
public class AddNewCompanyActivity extends BaseActivity {


    @Bind(R.id.et_company_name)//公司名称
            EditText  mEt_addCompany;
    //发起人
    @Bind(R.id.tv_user_name)
    TextView  mTv_user;
    /**
     * Read once in init. It supplies both the shown name and the "userId" sent with the post.
     */
    private User      mUser;
    @Bind(R.id.et_add_company_remark)//备注
            EditText mEt_remark;

    @OnClick({R.id.bt_add_company_commit})
    public void onClick(View view) {
        if (R.id.bt_add_company_commit == view.getId()) {//提交
            postAddCompany();
        }
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_add_company;
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);

        // This runs after the content view is set up, so mTv_user is available for init to fill.
        init();
    }

    private void init() {
        setNavigationCenter("新建公司");
        mUser = ReturnUtil.getUserInfo(this);
        mTv_user.setText(mUser.getName());
    }

    private void postAddCompany() {
        // Only the name is checked. An empty remark is posted as an empty string.
        if (TextUtils.isEmpty(mEt_addCompany.getText()
                                            .toString())) {
            showToast("请输入公司名称");
        } else {
            Map<String, Object> map = new HashMap<>();
            // The progress dialog shown here is dismissed on success, on failure and on error.
            showProgress();
            map.put("name", mEt_addCompany.getText()
                                          .toString());//名称
            map.put("userId", mUser.getId());
            map.put("remark", mEt_remark.getText()
                                        .toString());//备注
            map.put("loginCode", ReturnUtil.getToken(this));
            OkGoBase.postNetInfo(this, "http://203.0.113.1:8080/attendance/company/add", map, new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {

                    ReturnUtil.isOk(AddNewCompanyActivity.this, s, new ReturnUtil.IsOkCallBack() {
                        @Override
                        public void onSuccess(String s) {
                            dismissProgress();
                            // The response body is read as a CompanyPares, and its body must hold
                            // the new company's id for the result below.
                            CompanyPares pares = ReturnUtil.gsonFromJson(s, CompanyPares.class);
                            showToast("新增成功");
                            Intent intent = new Intent();
                            // The caller reads the new company from the "companyId" extra when
                            // this screen returns RESULT_OK.
                            intent.putExtra("companyId", pares.getBody()
                                                              .getId());
                            setResult(RESULT_OK, intent);
                            finish();

                        }

                        @Override
                        public void onFailure(String message) {
                            showToast(message);
                            dismissProgress();
                        }
                    });
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    // On a transport error the screen stays open and shows no message, so the user
                    // can tap commit again.
                    super.onError(call, response, e);
                    dismissProgress();
                }
            });
        }
    }
}
