/*
 * Lets the user enter a new client's details and submit them to the server. Three tappable rows
 * drive the choices: two dropdown popups, built on first use, set the client type and grade, and
 * the third starts a location-picking activity whose result arrives in onActivityResult as a Tip
 * stored in mLocation. The navigation bar's right button calls postAddNewClient, which runs isOk
 * first, then sends the fields plus user id and login token in one map. It closes the screen once
 * the server reply is judged successful.
 */
package cn.galteza.hkoffice.mvc.client.controller;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.galteza.hkoffice.R;
import cn.galteza.hkoffice.base.BaseActivity;
import cn.galteza.hkoffice.base.OkGoBase;
import cn.galteza.hkoffice.mvc.client.view.ChooseUnitPopupwindow;
import cn.galteza.hkoffice.mvc.mycenter.model.User;
import cn.galteza.hkoffice.mvc.workspace.controller.POILocationActivity;
import cn.galteza.hkoffice.util.ReturnUtil;
import cn.galteza.hkoffice.util.ViewUtil;

import com.amap.api.services.help.Tip;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class AddNewClientActivity extends BaseActivity {

    @Bind(R.id.et_add_new_client_input_name)
    EditText mEt_name;
    @Bind(R.id.tv_add_new_client_type)
    TextView mTv_clientType;
    @Bind(R.id.et_add_new_client_input_sales_are)
    EditText mEt_salesAre;
    @Bind(R.id.tv_add_new_client_grade)
    TextView mTv_grade;
    @Bind(R.id.tv_add_new_client_location)
    TextView mTv_location;
    @Bind(R.id.et_add_new_client_input_phone)
    EditText mEt_phone;
    @Bind(R.id.et_add_new_client_input_email)
    EditText mEt_email;
    @Bind(R.id.et_add_new_client_input_tell)
    EditText mEt_tell;
    @Bind(R.id.et_add_new_client_input_contact)
    EditText mEt_contact;

    //选择客户类型pupup
    ChooseUnitPopupwindow typePopu;
    //选择客户等级popup
    ChooseUnitPopupwindow gradePopu;

    /**
     * Filled only when the matching popup is first built; the item listeners read it by the
     * clicked position.
     */
    List<String> typeList;
    List<String> gradeList;

    /**
     * Ties the location picker's reply back to onActivityResult; results under any other request
     * code are ignored there.
     */
    public final int REQUEST_CODE_LOCATION = 13313;

    /**
     * Set in init; postAddNewClient reads its id without a check, so it must be non-null by the
     * time the confirm button is pressed.
     */
    User mUser;

    //客户信息字段
    int type = 1;

    /**
     * Null until a location result arrives; isOk refuses to submit while it is null, which lets
     * postAddNewClient read its address and point.
     */
    Tip mLocation;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_add_new_client;
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        init();
    }

    private void init() {
        setNavigationCenter("新增客户");
        // The navigation bar's confirm button is the only trigger for submission.
        setNavigationRight("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                postAddNewClient();
            }
        });
        mUser = ReturnUtil.getUserInfo(this);
    }

    @OnClick({R.id.rel_add_new_client_choose_client_type
            , R.id.rel_add_new_client_grade
            , R.id.rel_add_new_client_location})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rel_add_new_client_choose_client_type:
                showTypePopu();
                break;
            case R.id.rel_add_new_client_grade:
                showGradePopu();
                break;
            case R.id.rel_add_new_client_location:
                // Started for a result with REQUEST_CODE_LOCATION so onActivityResult can
                // recognise the reply; no extras are passed.
                POILocationActivity.openActivity(this, POILocationActivity.class, REQUEST_CODE_LOCATION, null);
                break;
        }
    }


    private void showTypePopu() {
        // Built once on the first tap and reused afterwards, so the list and listener are created
        // once per activity.
        if (typePopu == null) {
            typeList = new ArrayList<>();
            typeList.add("门店客户");
            typeList.add("经销商客户");
            typePopu = new ChooseUnitPopupwindow(this, typeList, new android.widget.AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(android.widget.AdapterView<?> parent, android.view.View view, int position, long id) {
                    mTv_clientType.setText(typeList.get(position));
                    // Positions are zero-based while the sent code starts at 1: picking the first
                    // option gives type 1, the same as the default when nothing is chosen, and the
                    // second gives 2.
                    type = position + 1;
                }
            });
            typePopu.setAnimationStyle(R.style.AnimFade2);
            typePopu.setListBackground(getResources().getColor(R.color.colorBlackAlph));
            typePopu.setTextColor(getResources().getColor(android.R.color.white));
        }
        // Anchored below the type text view on every tap.
        typePopu.showAsDropDown(mTv_clientType);
    }

    private void showGradePopu() {
        if (gradePopu == null) {
            gradeList = new ArrayList<>();
            gradeList.add("A");
            gradeList.add("B");
            gradeList.add("C");
            gradePopu = new ChooseUnitPopupwindow(this, gradeList, new android.widget.AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(android.widget.AdapterView<?> parent, android.view.View view, int position, long id) {
                    // Only the displayed text changes; postAddNewClient sends this text as grade,
                    // so with no choice made it sends whatever the view already shows.
                    mTv_grade.setText(gradeList.get(position));
                }
            });
            gradePopu.setAnimationStyle(R.style.AnimFade2);
            gradePopu.setListBackground(getResources().getColor(R.color.colorBlackAlph));
            gradePopu.setTextColor(getResources().getColor(android.R.color.white));
        }
        gradePopu.showAsDropDown(mTv_grade);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes an open grade popup instead of leaving the screen; returning true consumes
        // the key.
        if (keyCode == KeyEvent.KEYCODE_BACK && gradePopu != null && gradePopu.isShowing()) {
            gradePopu.dismiss();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private boolean isOk() {
        boolean result = false;

        // Checks stop at the first failure and show one toast for it: name, sales area, phone
        // present and well-formed, email present and well-formed, location chosen, then contact.
        // The landline field is not checked and may be sent empty.
        if (TextUtils.isEmpty(mEt_name.getText().toString()))
            showToast("请输入客户名称");
        else if (TextUtils.isEmpty(mEt_salesAre.getText().toString()))
            showToast("请输入销售区域");
        else if (TextUtils.isEmpty(mEt_phone.getText().toString()))
            showToast("请输入电话号码");
        else if (!ViewUtil.isPhoneNumber(mEt_phone.getText().toString()))
            showToast("电话格式不正确");
        else if (TextUtils.isEmpty(mEt_email.getText().toString()))
            showToast("请输入邮箱");
        else if (!ViewUtil.isEmail(mEt_email.getText().toString()))
            showToast("邮箱格式不正确");
        else if (mLocation == null)
            showToast("请定位详细位置");
        else if (TextUtils.isEmpty(mEt_contact.getText().toString()))
            showToast("请输入联系人姓名");
        else
            result = true;

        return result;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or a null intent skips this block, keeping any earlier location.
        if (requestCode == REQUEST_CODE_LOCATION && resultCode == RESULT_OK && data != null) {
            // A missing "tip" extra sets mLocation to null, clearing an earlier pick, and isOk
            // then blocks submission until a new location is chosen.
            mLocation = data.getParcelableExtra("tip");
            if (mLocation != null)
                mTv_location.setText(mLocation.getAddress());
        }
    }

    private void postAddNewClient() {
        if (isOk()) {
            // Progress is shown only after validation passes; each response path below dismisses
            // it.
            showProgress();
            Map<String, String> map = new HashMap<>();
            map.put("userId", mUser.getId());
            map.put("type", String.valueOf(type));
            map.put("salearea", mEt_salesAre.getText().toString());
            map.put("grade", mTv_grade.getText().toString());
            map.put("address", mLocation.getAddress());
            // Longitude and latitude are sent as the decimal strings of the point's double values.
            map.put("lng", String.valueOf(mLocation.getPoint().getLongitude()));
            map.put("lat", String.valueOf(mLocation.getPoint().getLatitude()));
            map.put("phone", mEt_phone.getText().toString());
            map.put("fixedPhone", mEt_tell.getText().toString());
            map.put("contactperson", mEt_contact.getText().toString());
            map.put("name", mEt_name.getText().toString());

            // The login token travels in the same map as the client fields.
            map.put("loginCode", ReturnUtil.getToken(AddNewClientActivity.this));
            OkGoBase.postNetInfo(this, "http://203.0.113.10:8080/attendance/customer/add", map, new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    Log.i("result", "----client---" + s);
                    // A successful HTTP call may still carry a rejected request; ReturnUtil.isOk
                    // judges the body and routes to one of the two callbacks below.
                    ReturnUtil.isOk(AddNewClientActivity.this, s, new ReturnUtil.IsOkCallBack() {
                        @Override
                        public void onSuccess(String result) {
                            showToast("上传成功");
                            dismissProgress();
                            // The screen closes only on success, so after a failure the user's
                            // input stays for another attempt.
                            finish();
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
                    // On a network or HTTP error the message is only logged and progress
                    // dismissed; no toast is shown and the screen stays open.
                    super.onError(call, response, e);
                    Log.i("result", "---onError---" + e.getMessage());
                    dismissProgress();
                }
            });
        }
    }
}
