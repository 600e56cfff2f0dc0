/*
 * Company and permission hub for the current user. On create it reads the stored user, loads that
 * user's company or shows the no-company panel, and shows each management entry only when the user
 * holds its permission code. Clicks open employee, organisation chart, attendance, role or
 * create-company screens. Two of these return results to onActivityResult. A returned person
 * triggers a power transfer request, and a new company id reloads the company panel. When the
 * loaded company's owner id matches the user, a toolbar action allows dissolving the company, and
 * the screen closes once the server confirms it.
 */
package cn.galteza.hkoffice.mvc.mycenter.controller;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.galteza.hkoffice.R;
import cn.galteza.hkoffice.base.BaseActivity;
import cn.galteza.hkoffice.base.OkGoBase;
import cn.galteza.hkoffice.mvc.mianpage.controller.OrganizationChartActivity;
import cn.galteza.hkoffice.mvc.mycenter.model.Company;
import cn.galteza.hkoffice.mvc.mycenter.model.CompanyPares;
import cn.galteza.hkoffice.mvc.mycenter.model.User;
import cn.galteza.hkoffice.mvc.workspace.controller.AttendanceGroupSettingActivity;
import cn.galteza.hkoffice.util.ReturnUtil;
import cn.galteza.hkoffice.widget.MyDialog;

import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 权限管理
 * @see Company
 * @see CompanyPares
 */
public class AuthorityManagementActivity extends BaseActivity {


    /**
     * Passed as pageCode to the organisation chart so that screen knows it was opened from here
     * for a transfer.
     */
    public static final int PAGE_CODE_OF_AUTHORITY = 0x601;

    /**
     * Result code for the organisation chart pick handled in onActivityResult.
     */
    private final int REQUEST_CODE = 0x602;
    /**
     * Result code for the create-company screen; a matching result carries the new companyId.
     */
    private final int REQUEST_CODE_COMPANY = 0x603;

    @Bind(R.id.lin_without_company)
    LinearLayout mLin_withoutCompany;
    @Bind(R.id.lin_company_info)
    LinearLayout mLin_companyInfo;
    @Bind(R.id.rel_authority_management_role_manage)
    RelativeLayout mRel_roleManage;
    @Bind(R.id.rel_authority_management_attendance_manage)
    RelativeLayout mRel_attendanceGroupManage;
    @Bind(R.id.rel_authority_management_setting)
    RelativeLayout mRel_manageSetting;
    @Bind(R.id.rel_authority_management_turn_over)
    RelativeLayout mRel_turnOver;
    @Bind(R.id.tv_authority_management_companyName)
    TextView tv_companyName;
    @Bind(R.id.tv_authority_management_legal_person)
    TextView tv_companyUser;

    /**
     * Stored user read once on create. Its id decides ownership and its company id is the one
     * dissolved.
     */
    private User mUser;
    /**
     * True only when the loaded company's owner id equals the current user's id.
     */
    private boolean isOriginator;

    @OnClick({R.id.rel_authority_management_setting, R.id.rel_authority_management_turn_over, R.id.bt_crate_company,R.id.rel_authority_management_attendance_manage,R.id.rel_authority_management_role_manage})
    public void onClick(View view) {
        // Each branch passes the department id from onCreateViewAfter under the key "id".
        if (R.id.rel_authority_management_setting == view.getId()){
            Bundle bundle = new Bundle();
            bundle.putString("id",id);
            EmployeesActivity.openActivity(this,EmployeesActivity.class,bundle);
        } else if (R.id.rel_authority_management_turn_over == view.getId()) {
            Bundle bundle = new Bundle();
            bundle.putInt("pageCode", PAGE_CODE_OF_AUTHORITY);
            bundle.putString("title", "组织架构");
            bundle.putString("id",id);
            // Started for a result so the chosen person comes back under REQUEST_CODE.
            OrganizationChartActivity.openActivity(this, OrganizationChartActivity.class, REQUEST_CODE, bundle);
        } else if (R.id.bt_join_company == view.getId()) {
        } else if (R.id.bt_crate_company == view.getId()) {
            AddNewCompanyActivity.openActivity(this, AddNewCompanyActivity.class, REQUEST_CODE_COMPANY, null);
        }else if (R.id.rel_authority_management_attendance_manage== view.getId()) {
            AttendanceGroupSettingActivity.openActivity(this,AttendanceGroupSettingActivity.class,null);
        }else if (R.id.rel_authority_management_role_manage== view.getId()){

            Bundle bundle = new Bundle();
            bundle.putInt("pageCode",RoleLIstActivity.PAGE_CODE_LIST);
            RoleLIstActivity.openActivity(this,RoleLIstActivity.class,bundle);
        }
    }

    /**
     * The user's first department id, set on create and passed to the employee and organisation
     * chart screens.
     */
    String id;//部门id

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_authority_management;
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        setNavigationCenter("权限管理");
        mUser = ReturnUtil.getUserInfo(this);
        // The request is asynchronous, so id being set on the next line still happens before any
        // reply arrives.
        getCompanyInfo(ReturnUtil.getUserInfo(this).getCompanyId());
        id = mUser.getFirstDeptId();

        initAttention();
    }


    private void showDialogCompany() {
        new MyDialog.Builder(this).setMessage("您确定要解散公司?").setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                deleteCompany(mUser.getCompanyId());
                dialog.dismiss();
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).creat().show();
    }

    private void initAttention(){
        // Permission codes decide visibility one by one: 54 shows attendance, 53 settings, 72
        // roles, 77 transfer.
        if (!ReturnUtil.hasJurisdiction(this, "54")){mRel_attendanceGroupManage.setVisibility(View.GONE);}else{mRel_attendanceGroupManage.setVisibility(View.VISIBLE);}
        if (!ReturnUtil.hasJurisdiction(this, "53")){mRel_manageSetting.setVisibility(View.GONE);}else{mRel_manageSetting.setVisibility(View.VISIBLE);}
        if (ReturnUtil.hasJurisdiction(this, "72")){mRel_roleManage.setVisibility(View.VISIBLE);}else{mRel_roleManage.setVisibility(View.GONE);}
        if (ReturnUtil.hasJurisdiction(this, "77")){mRel_turnOver.setVisibility(View.VISIBLE);}else{mRel_turnOver.setVisibility(View.GONE);}
    }

    /**
     * A null company leaves the views unchanged. The dissolve action is only ever added and never
     * removed here.
     */
    private void setViewInfo(Company company) {
        if (company != null) {
            tv_companyName.setText(company.getName());
            // The legal-person label is appended to the username, giving "name(法定代表人)".
            tv_companyUser.setText(company.getUsername() + "(法定代表人)");
            if (company.getUserId().equals(mUser.getId())) {
                isOriginator = true;

            } else {
                isOriginator = false;
            }
            if(isOriginator){
                setNavigationRight("解散公司", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showDialogCompany();
                    }
                });
            }
        }
    }



    /**
     * This panel and the one below are swapped as a pair, so only one of them is visible at a
     * time.
     */
    private void showWithoutCompany() {
        mLin_withoutCompany.setVisibility(View.VISIBLE);
        mLin_companyInfo.setVisibility(View.GONE);
    }

    private void showCompanyInfo() {
        mLin_withoutCompany.setVisibility(View.GONE);
        mLin_companyInfo.setVisibility(View.VISIBLE);
    }

    /**
     * 获取公司信息
     *
     * @param id
     */
    private void getCompanyInfo(String id) {
        // TextUtils.isEmpty treats null and "" alike, and in both cases no request is made.
        if (TextUtils.isEmpty(id)) { //未加入公司
            showWithoutCompany();
        } else {
            showCompanyInfo();
            // Every outcome below (parsed body, null parse, server failure, network error) calls
            // dismissProgress, so the spinner cannot stay up.
            showProgress();
            OkGoBase.getNetInfo(this, "http://203.0.113.10:8080/attendance/company/get?" + "id=" + id + "&"+"loginCode="+ ReturnUtil.getToken(this), new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    Log.i("result", "---company---" + s);
                    ReturnUtil.isOk(AuthorityManagementActivity.this, s, new ReturnUtil.IsOkCallBack() {
                        @Override
                        public void onSuccess(String json) {
                            CompanyPares pares = ReturnUtil.gsonFromJson(json, CompanyPares.class);
                            if (pares != null){
                                setViewInfo(pares.getBody());
                            }
                            dismissProgress();
                        }

                        @Override
                        public void onFailure(String head) {
                            showToast(head);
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
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE) {
            // Forwards the same result and data to whoever opened this screen before sending the
            // transfer.
            setResult(RESULT_OK,data);
            String id = data.getStringExtra("id");
            // Sends power from the stored user's id to the person picked in the organisation
            // chart.
            sendPower(ReturnUtil.getUserInfo(this).getId(),id);
        }
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_COMPANY){
            String companyId = data.getStringExtra("companyId");
            // Keeps the in-memory user in step, so a later dissolve uses the new company id.
            mUser.setCompanyId(companyId);
            getCompanyInfo(companyId);

            // After creating a company all four entries are shown without rechecking the
            // permission codes.
            mRel_attendanceGroupManage.setVisibility(View.VISIBLE);
            mRel_manageSetting.setVisibility(View.VISIBLE);
            mRel_roleManage.setVisibility(View.VISIBLE);
            mRel_turnOver.setVisibility(View.VISIBLE);

        }
    }



    /**
     * 发送权力
     * @param toUserId 发送的人
     */
    private void sendPower(String id,String toUserId){
        // No request when the picked id is null or empty. Only the success callback is handled,
        // and it shows either the transfer toast or the server's message.
        if (!TextUtils.isEmpty(toUserId))
            OkGoBase.getNetInfo(this, "http://203.0.113.10:8080/attendance/user/sendPower?" +"id="+id +"&toUserId="+toUserId+"&loginCode="+ReturnUtil.getToken(this), new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    ReturnUtil.isOk(AuthorityManagementActivity.this, s, new ReturnUtil.IsOkCallBack() {
                        @Override
                        public void onSuccess(String json) {
                            showToast("移交成功");
                        }

                        @Override
                        public void onFailure(String head) {
                            showToast(head);
                        }
                    });
                }
            });
    }

    /**
     * 删除公司
     * @param companyId
     */
    private void deleteCompany(String companyId){
        OkGoBase.getNetInfo(this, "http://203.0.113.10:8080/attendance/company/delete?" + "id=" + companyId + "&"+"loginCode="+ReturnUtil.getToken(this), new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Log.i("result","---deleteCompany---"+s);
                ReturnUtil.isOk(AuthorityManagementActivity.this, s, new ReturnUtil.IsOkCallBack() {
                    @Override
                    public void onSuccess(String json) {
                        showToast("解散成功");
                        // Closes the screen only after the server accepts the deletion. A failure
                        // keeps it open and shows the message.
                        finish();
                    }

                    @Override
                    public void onFailure(String head) {
                        showToast(head);
                    }
                });
            }
        });
    }
}
