/*
 * Shows one client's details. It reads the client id from the launching intent, fetches the record
 * from the server, fills the name, address and owner headers, and then builds a three-page pager
 * (basic info, visit list, trend) that three tab labels switch between. The basic-info page can
 * ask to share the client or hand it over. The activity then opens the organization chart so a
 * person can be picked, and sends that choice to the server from onActivityResult. A remove action
 * appears in the navigation bar only when a permission check passes, and it asks for confirmation
 * first. Each successful share, move or delete closes the screen.
 */
package cn.galteza.hkoffice.mvc.client.controller;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.galteza.hkoffice.MainPageViewPagerAdapter;
import cn.galteza.hkoffice.R;
import cn.galteza.hkoffice.base.BaseActivity;
import cn.galteza.hkoffice.base.OkGoBase;
import cn.galteza.hkoffice.mvc.mianpage.controller.OrganizationChartActivity;
import cn.galteza.hkoffice.mvc.mianpage.view.BanScrollViewPager;
import cn.galteza.hkoffice.mvc.mycenter.model.User;
import cn.galteza.hkoffice.mvc.reportforms.model.Client;
import cn.galteza.hkoffice.mvc.reportforms.model.ClientParse;
import cn.galteza.hkoffice.util.ReturnUtil;
import cn.galteza.hkoffice.widget.MyDialog;

import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class ClientInfoActivity extends BaseActivity {
    @Bind(R.id.tv_client_info_of_basic_info)
    TextView mTv_basicInfo;
    @Bind(R.id.tv_client_info_of_visit_info)
    TextView mTv_visitInfo;
    @Bind(R.id.tv_client_info_of_trend)
    TextView mTv_trend;
    @Bind(R.id.tv_client_info_of_clientName)
    TextView mTv_clientName;
    @Bind(R.id.tv_client_info_of_clientAddress)
    TextView mTv_clientAddress;
    @Bind(R.id.tv_client_info_of_the_man_at_the_wheel)
    TextView mTv_clientPerson;
    @Bind(R.id.lin_client_bsp)
    BanScrollViewPager mViewPager;
    //分享
    private final int REQUEST_CODE_SHARE = 0x1701;
    //移交
    private final int REQUEST_CODE_MOVE = 0x1702;
    /**
     * Starts as the basic-info id to match page 0, which initView selects, so a first tap on basic
     * info changes nothing.
     */
    private int chooseId = R.id.tv_client_info_of_basic_info;
    private ClientBasicInfoFragment mBasicInfoFragment;
    private ClientVisitListFragment mVisitListFragment;
    private ClientTrendFragment mTrendFragment;
    /**
     * The order of this list fixes the page indexes that onClick uses: 0 is basic info, 1 is the
     * visit list and 2 is trend.
     */
    private List<Fragment> mFragments;
    private MainPageViewPagerAdapter mAdapter;
    /**
     * Set only in initView, so it stays null until the client record has loaded.
     */
    private User mUser;
    /**
     * Taken from the intent's "id" extra. It stays null when the intent carries no extras, and
     * then the fetch and the delete both skip their requests.
     */
    private String clientId;

    @OnClick({R.id.tv_client_info_of_basic_info, R.id.tv_client_info_of_visit_info,
            R.id.tv_client_info_of_trend})
    public void onClick(View v) {
        // Each case ignores a tap on the tab that is already chosen. Otherwise it records the new
        // id, resets all three labels, highlights the tapped one and moves the pager. Example: on
        // page 0, tapping trend sets chooseId to the trend id and shows page 2.
        switch (v.getId()) {
            case R.id.tv_client_info_of_basic_info:
                if (chooseId != v.getId()) {
                    chooseId = v.getId();
                    initButton();
                    chooseButton(mTv_basicInfo);
                    mViewPager.setCurrentItem(0);
                }
                break;
            case R.id.tv_client_info_of_visit_info:
                if (chooseId != v.getId()) {
                    chooseId = v.getId();
                    initButton();
                    chooseButton(mTv_visitInfo);
                    mViewPager.setCurrentItem(1);
                }
                break;
            case R.id.tv_client_info_of_trend:
                if (chooseId != v.getId()) {
                    chooseId = v.getId();
                    initButton();
                    chooseButton(mTv_trend);
                    mViewPager.setCurrentItem(2);
                }
                break;
        }
    }


    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_clien_info;
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        setNavigationCenter("客户资料");
        // The permission code string is passed to ReturnUtil as is. When the check fails no remove
        // action is added, so showDialog and deleteCustomer cannot be reached from this screen.
        if (ReturnUtil.hasJurisdiction(this, "24")) {
            setNavigationRight("移除", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDialog();
                }
            });
        }
    }

    /**
     * Cancel only closes the dialog. Confirm closes it and then deletes using whatever clientId
     * holds at that moment.
     */
    private void showDialog() {
        new MyDialog.Builder(this).
                setTitle(null).
                setMessage("您确定删除此客户？").
                setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                deleteCustomer(clientId);
            }
        }).creat().show();
    }

    @Override
    protected void onReceiveRequestIntent(Intent intent) {
        super.onReceiveRequestIntent(intent);
        // getExtras returns null when the intent has no extras, hence the check before reading the
        // id.
        Bundle bundle = intent.getExtras();
        if (null != bundle) {
            clientId = bundle.getString("id");
        }

        // Runs even without an id, because getClientInfo itself returns without a request when the
        // id is empty, leaving the headers blank.
        getClientInfo(clientId, ReturnUtil.getUserInfo(this).getId());
    }

    /**
     * Called only after a successful load. It creates the user, the three fragments and the
     * adapter, and routes the basic-info page's share and move choices to the person picker with
     * different request codes.
     */
    private void initView(Client info) {
        mUser = ReturnUtil.getUserInfo(this);
        mFragments = new ArrayList<>();
        mBasicInfoFragment = ClientBasicInfoFragment.getInstense(info);
        // The visit list gets the client's name as well as its id, while the trend page gets only
        // the id.
        mVisitListFragment = ClientVisitListFragment.getInstense(clientId, info.getName());
        mTrendFragment = ClientTrendFragment.getInstense(clientId);
        mFragments.add(mBasicInfoFragment);
        mFragments.add(mVisitListFragment);
        mFragments.add(mTrendFragment);
        // Uses the support fragment manager because the pages are support-library fragments.
        mAdapter = new MainPageViewPagerAdapter(getSupportFragmentManager(), mFragments);
        mViewPager.setAdapter(mAdapter);
        mViewPager.setCurrentItem(0);
        mBasicInfoFragment.setOnChooseListener(new ClientBasicInfoFragment.OnChooseListener() {
            @Override
            public void chooseShare() {
                toChoosePerson(REQUEST_CODE_SHARE);
            }

            @Override
            public void chooseMove() {
                toChoosePerson(REQUEST_CODE_MOVE);
            }
        });
    }

    /**
     * Puts all three labels into the unselected white and gray style, so that after chooseButton
     * exactly one label is highlighted.
     */
    private void initButton() {
        mTv_basicInfo.setBackgroundColor(Color.WHITE);
        mTv_basicInfo.setTextColor(getResources().getColor(R.color.colorTextGray));
        mTv_visitInfo.setBackgroundColor(Color.WHITE);
        mTv_visitInfo.setTextColor(getResources().getColor(R.color.colorTextGray));
        mTv_trend.setBackgroundColor(Color.WHITE);
        mTv_trend.setTextColor(getResources().getColor(R.color.colorTextGray));
    }

    /**
     * Inverts the unselected style: blue background with white text.
     */
    private void chooseButton(TextView tv) {
        tv.setBackgroundColor(getResources().getColor(R.color.colorTextBlue));
        tv.setTextColor(Color.WHITE);
    }

    private void setViewInfo(Client info) {
        // A null body leaves the screen untouched, with no headers filled and no pager built.
        if (null != info) {
            mTv_clientName.setText(info.getName());
            mTv_clientAddress.setText(info.getAddress());
            // The owner's name is shown after a fixed label prefix.
            mTv_clientPerson.setText("负责人：" + info.getUserName());
            initView(info);
        }
    }

    /**
     * 获取客户资料
     *
     * @param id
     * @param userId
     */
    private void getClientInfo(String id, String userId) {
        // An empty id means no request and no message. The GET sends the client id, user id and
        // login token as query parameters. ReturnUtil.isOk splits the reply into a success result
        // or a failure message. No onError is overridden here, so network errors get no handling
        // beyond StringCallback's own.
        if (!TextUtils.isEmpty(id)) {
            OkGoBase.getNetInfo(this,
                    "http://203.0.113.10:8080/attendance/customer/get" +
                            "?id=" + id + "&userId=" + userId
                            + "&loginCode=" + ReturnUtil.getToken(this),
                    new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            ReturnUtil.isOk(ClientInfoActivity.this, s, new ReturnUtil.IsOkCallBack() {
                                @Override
                                public void onSuccess(String result) {
                                    ClientParse clientInfoParse = ReturnUtil.gsonFromJson(result, ClientParse.class);
                                    // gsonFromJson may give null, and then nothing is shown.
                                    if (null != clientInfoParse) {
                                        setViewInfo(clientInfoParse.getBody());
                                    }
                                }

                                @Override
                                public void onFailure(String msg) {
                                    showToast(msg);
                                }
                            });
                        }
                    });
        }
    }

    /**
     * The request code decides later whether the picked person receives a share or a handover. The
     * chart opens at the current user's first department id, and the pageCode value is passed on
     * as is.
     */
    private void toChoosePerson(int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putInt("pageCode", 1537);
        bundle.putString("title", "组织架构");
        bundle.putString("id", ReturnUtil.getUserInfo(this).getFirstDeptId());
        OrganizationChartActivity.openActivity(this, OrganizationChartActivity.class, requestCode, bundle);
    }

    //移交客户
    private void moveCustomer(String toUserId, List<String> customerId) {
        // A blank target or a null list sends nothing. The target is posted with the current user
        // id and the token, and the client id list goes under the key "customersId". Success shows
        // a message and closes the screen. A server-side failure shows its message, and a network
        // error only hides the progress.
        if (!TextUtils.isEmpty(toUserId) && null != customerId) {
            Map<String, String> params = new HashMap<>();
            showProgress();
            // mUser is set by initView, so this depends on the client record having loaded first.
            params.put("id", mUser.getId());
            params.put("toUserId", toUserId);
            params.put("loginCode", ReturnUtil.getToken(this));
            OkGoBase.postNetInfo(this, "http://203.0.113.10:8080/attendance/customer/moveCustomer", params, "customersId", customerId, new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    ReturnUtil.isOk(ClientInfoActivity.this, s, new ReturnUtil.IsOkCallBack() {
                        @Override
                        public void onSuccess(String result) {
                            showToast("移交成功");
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

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    dismissProgress();
                }
            });
        }
    }

    //客户共享
    private void shareCustomer(String toUserId, List<String> customerId) {
        // Same shape as moveCustomer, with a different endpoint and success text. Here the
        // progress is hidden before the screen closes.
        if (!TextUtils.isEmpty(toUserId) && null != customerId) {
            Map<String, String> params = new HashMap<>();
            showProgress();
            params.put("id", mUser.getId());
            params.put("toUserId", toUserId);
            params.put("loginCode", ReturnUtil.getToken(this));
            OkGoBase.postNetInfo(this, "http://203.0.113.10:8080/attendance/customer/shareCustomer", params, "customersId", customerId, new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    ReturnUtil.isOk(ClientInfoActivity.this, s, new ReturnUtil.IsOkCallBack() {
                        @Override
                        public void onSuccess(String result) {
                            showToast("共享成功");
                            dismissProgress();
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
                    super.onError(call, response, e);
                    dismissProgress();
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, and the picker returns the chosen person's id in the "id"
        // extra. The list always holds just this client, so a result for REQUEST_CODE_MOVE becomes
        // moveCustomer(id, [clientId]). Other request codes are ignored.
        if (resultCode == Activity.RESULT_OK) {
            String id = data.getStringExtra("id");
            List<String> ids = new ArrayList<>();
            ids.add(clientId);
            if (REQUEST_CODE_MOVE == requestCode) {
                moveCustomer(id, ids);
            } else if (REQUEST_CODE_SHARE == requestCode) {
                shareCustomer(id, ids);
            }
        }
    }

    private void deleteCustomer(String customerId) {
        // The delete is a GET carrying the client id, user id and token. On success it hides the
        // progress, reports removal and closes the screen. Unlike share and move, a network error
        // here also shows the exception message.
        if (!TextUtils.isEmpty(customerId)) {
            showProgress();
            OkGoBase.getNetInfo(this, "http://203.0.113.10:8080/attendance/customer/delete"
                            + "?customerId=" + customerId + "&userId="
                            + ReturnUtil.getUserInfo(this).getId()
                            + "&loginCode=" + ReturnUtil.getToken(this),
                    new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            ReturnUtil.isOk(ClientInfoActivity.this, s, new ReturnUtil.IsOkCallBack() {
                                @Override
                                public void onSuccess(String result) {
                                    dismissProgress();
                                    showToast("移除成功");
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
                            super.onError(call, response, e);
                            dismissProgress();
                            showToast(e.getMessage());
                        }
                    });
        }
    }
}
