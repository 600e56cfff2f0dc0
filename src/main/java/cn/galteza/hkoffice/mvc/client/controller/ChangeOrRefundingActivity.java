/*
 * Screen for submitting a return or an exchange for a customer. Two ChangeOrRefundingFragment
 * instances, created once in init, share the container lin_fragment, and the radio group swaps
 * them and sets type. The submit button reads a Refunding from whichever fragment type selects.
 * Submission is two chained posts: postbas creates the return record, and on success
 * postAddProduct attaches the goods line to the id the server returned, after which the screen
 * closes. The approver id arrives through onActivityResult and is held in the activity until
 * postbas sends it.
 */
package cn.galteza.hkoffice.mvc.client.controller;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.OnClick;

import cn.galteza.hkoffice.R;
import cn.galteza.hkoffice.base.BaseActivity;
import cn.galteza.hkoffice.base.OkGoBase;
import cn.galteza.hkoffice.mvc.client.model.OrderParse;
import cn.galteza.hkoffice.mvc.client.model.Refunding;
import cn.galteza.hkoffice.mvc.reportforms.model.Client;
import cn.galteza.hkoffice.util.ReturnUtil;

import com.lzy.okgo.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 退换货界面
 */

public class ChangeOrRefundingActivity extends BaseActivity {

    private Client mClient;

    @Bind(R.id.rg_change_or_refunding)
    RadioGroup mRadioGroup;

    public static final int PAGE_CODE = 0x4101;

    private int pageCode;
    /**
     * 1 selects mRefundingFragment and 2 selects mChangeFragment, both for the submit button and
     * for onActivityResult; the value is also sent as the request's type field.
     */
    private int type = 1;
    /**
     * Stays null until an approver result arrives in onActivityResult.
     */
    private String approverId;

    @Bind(R.id.lin_fragment)
    LinearLayout lin_fragment;

    ChangeOrRefundingFragment mChangeFragment, mRefundingFragment;

    @OnClick({})
    public void onClick(View v) {
        v.getId();
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_change_or_refunding;
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);

        setNavigationCenter("退换货");

        setNavigationRight("提交", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Refunding refunding = null;

                // Any type other than 1 or 2 leaves refunding null, and postbas then does nothing.
                if (type == 1) {
                    refunding = mRefundingFragment.getInfo();
                } else if (type == 2) {
                    refunding = mChangeFragment.getInfo();
                }
                Log.i("result", "---onclick--" + refunding);
                postbas(refunding);
            }
        });

        init();

        // Shows the fragment that matches the default type 1 before the radio group is touched.
        addFragment(mRefundingFragment);
    }

    @Override
    protected void onReceiveRequestIntent(Intent intent) {
        super.onReceiveRequestIntent(intent);
        Bundle b = intent.getExtras();
        if (b != null) {
            mClient = b.getParcelable("client");
            pageCode = b.getInt("pageCode");
        }
    }

    private void init() {
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                if (checkedId == R.id.rb_change_or_refunding_of_change) {
                    addFragment(mRefundingFragment);
                    type = 1;
                } else if (checkedId == R.id.rb_change_or_refunding_of_refunding) {
                    addFragment(mChangeFragment);
                    type = 2;
                }
            }
        });
        // Both fragments capture mClient as it stands when init runs; a fragment can later supply
        // its own client through Refunding.getClient.
        mChangeFragment = ChangeOrRefundingFragment.newInstance(ChangeOrRefundingFragment.CHANGE_CODE, mClient);
        mRefundingFragment = ChangeOrRefundingFragment.newInstance(ChangeOrRefundingFragment.REFUNDING_CODE, mClient);
    }

    private void addFragment(Fragment fragment) {
        // replace removes whatever fragment the container held, so only one form is visible;
        // commit schedules the change rather than applying it at once.
        getSupportFragmentManager().beginTransaction().replace(R.id.lin_fragment, fragment).commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            // request code of the approver selection page
            if (requestCode == ChangeOrRefundingFragment.REQUEST_CODE) {
                approverId = data.getStringExtra("id");

                // approverId is stored once for the whole activity, but the name is shown only on
                // the fragment that is current at that moment.
                if (type == 1) {
                    mRefundingFragment.setApprover(data.getStringExtra("name"));
                } else if (type == 2) {
                    mChangeFragment.setApprover(data.getStringExtra("name"));
                }
            }
        }
    }

    private void postbas(final Refunding refunding) {
        if (refunding != null) {
            // The fragment's client wins when it has one. When neither the activity nor the
            // fragment has a client, a toast asks for a customer, and nothing is posted or shown
            // as progress.
            if (mClient == null || refunding.getClient() != null) {
                mClient = refunding.getClient();
                if (mClient == null) {
                    showToast("请选择客户");
                    return;
                }
            }
            // From here the progress indicator stays visible until a callback of this request or
            // of postAddProduct dismisses it.
            showProgress();
            Map<String, String> map = new HashMap<>();
            Log.i("result", "----postStockId---" + refunding.getChangeStock_id());
            map.put("type", "" + type);
            map.put("approveUserIds", approverId);
            map.put("customerId", mClient.getId());
            map.put("returnStoreId", refunding.getWarehouseId());
            map.put("returndate", refunding.getTime());
            map.put("returnadress", refunding.getAddress());
            map.put("remarks", refunding.getRemark());
            map.put("userId", ReturnUtil.getUserInfo(this).getId());
            map.put("phone", refunding.getPhone());
            map.put("loginCode", ReturnUtil.getToken(this));
            // Unlike the other fields, returnmoney is sent only when it is non-empty.
            if (!TextUtils.isEmpty(refunding.getTotalPrice()))
                map.put("returnmoney", refunding.getTotalPrice());
            OkGoBase.postNetInfo(this, "http://203.0.113.1:8080/attendance/return/add", map, new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    ReturnUtil.isOk(ChangeOrRefundingActivity.this, s, new ReturnUtil.IsOkCallBack() {
                        @Override
                        public void onSuccess(String body) {
                            // The new return record's id is read from the parsed body and passed
                            // to the second request; a body that does not parse ends the flow with
                            // progress dismissed and no message.
                            OrderParse pares = ReturnUtil.gsonFromJson(body, OrderParse.class);
                            if (pares != null) {
                                postAddProduct(pares.getBody().getId(), refunding);
                            } else {
                                dismissProgress();
                            }
                        }

                        @Override
                        public void onFailure(String code) {
                            showToast(code);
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

    /**
     * Sends the goods line for the return record created by postbas; it shows no progress of its
     * own and relies on postbas having shown it.
     */
    private void postAddProduct(String id, final Refunding refunding) {
        Map<String, String> map = new HashMap<>();
        map.put("returngoodsId", id);
        map.put("singleproduct", refunding.getGoodsName());
        map.put("number", refunding.getGoodsNum());
        map.put("unitprice", refunding.getGoodsPrice());
        map.put("stockId", refunding.getId());
        // The exchange fields are added only when present, so when the fragment fills none of
        // them, only the base goods fields are posted.
        if (!TextUtils.isEmpty(refunding.getChangeProduct()))
            map.put("changeProduct", refunding.getChangeProduct());
        if (!TextUtils.isEmpty(refunding.getChangeNumber()))
            map.put("changeNumber", refunding.getChangeNumber());
        if (!TextUtils.isEmpty(refunding.getChangeUnitprice()))
            map.put("changeUnitprice", refunding.getChangeUnitprice());
        if (!TextUtils.isEmpty(refunding.getDifference()))
            map.put("difference", refunding.getDifference());
        if (!TextUtils.isEmpty(refunding.getChangeStock_id()))
            map.put("changeStockId", refunding.getChangeStock_id());
        map.put("loginCode", ReturnUtil.getToken(this));
        OkGoBase.postNetInfo(this, "http://203.0.113.1:8080/attendance/return/addProduct", map, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                ReturnUtil.isOk(ChangeOrRefundingActivity.this, s, new ReturnUtil.IsOkCallBack() {
                    @Override
                    public void onSuccess(String body) {
                        showToast("上传成功");
                        dismissProgress();
                        // The screen finishes only after both requests have succeeded.
                        finish();
                    }

                    @Override
                    public void onFailure(String code) {
                        showToast(code);
                        dismissProgress();
                    }
                });
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // An error leaves the form filled so the user can submit again, even though
                // postbas has already had its return record accepted.
                showToast(e.getMessage());
                dismissProgress();
            }
        });
    }
}
