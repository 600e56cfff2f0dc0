/*
 * Shows one approval request and lets the current user approve or reject it. The Examine parcel
 * from the request intent supplies the id, type, typeId and sponsor data. onCreateViewAfter sets
 * the title, attaches the timeline list fragment and posts to the server for the approver list,
 * the may-approve flag and the type detail. Those values are merged into the shared mExamine and
 * then drawn by setViewInfo: the avatar, type-specific labels, the timeline and the approve/reject
 * bar. Each approve or reject posts a state and then fetches again, so the screen shows the new
 * result.
 */
package cn.galteza.hkoffice.mvc.workspace.controller;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.galteza.hkoffice.R;
import cn.galteza.hkoffice.base.BaseActivity;
import cn.galteza.hkoffice.base.OkGoBase;
import cn.galteza.hkoffice.mvc.mycenter.model.User;
import cn.galteza.hkoffice.mvc.workspace.model.Examine;
import cn.galteza.hkoffice.mvc.workspace.model.ExamineParse;
import cn.galteza.hkoffice.util.DateUtil;
import cn.galteza.hkoffice.util.ReturnUtil;

import com.bumptech.glide.Glide;
import com.lzy.okgo.callback.StringCallback;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class ExamineDetailActivity extends BaseActivity {
    @Bind(R.id.img_examine_detail_header)
    ImageView mImg_header;
    @Bind(R.id.tv_examine_detail_type)
    TextView mTv_type;
    @Bind(R.id.tv_examine_detail_cause_title)
    TextView mTv_cause_title;
    @Bind(R.id.tv_examine_detail_cause)
    TextView mTv_cause;
    @Bind(R.id.tv_examine_detail_time_title)
    TextView mTv_time_title;
    @Bind(R.id.tv_examine_detail_time)
    TextView mtv_time;
    @Bind(R.id.tv_examine_detail_cause_type)
    TextView mTv_leaveType;
    @Bind(R.id.tv_examine_detail_cause_type_title)
    TextView mTv_leaveTypeTitle;
    @Bind(R.id.rel_do_something)
    RelativeLayout mRel_approve;
    @Bind(R.id.lin_product)
    LinearLayout mLin_product;
    @Bind(R.id.lin_person)
    LinearLayout mLin_person;
    @Bind(R.id.tv_examine_detail_product_name)
    TextView mTv_productName;
    private ExamineItemListFragment mFragment;
    private String id;
    private User mUser;
    private Examine mExamine;
    /**
     * Overtime start and end strings must match this pattern, for example "2020-01-01 18:30", or
     * parsing fails in setViewOfOverTime.
     */
    private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");


    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_examine_detail;
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        init();
        // Order matters: addFragment sets mUser, whose id getApprove sends, and creates mFragment,
        // which setViewInfo fills once the response comes back.
        addFragment();
        getApprove();
    }

    /**
     * 显示详情页
     *
     * @param intent
     */
    @Override
    protected void onReceiveRequestIntent(Intent intent) {
        super.onReceiveRequestIntent(intent);
        Bundle bundle = intent.getExtras();
        // With no extras, mExamine stays null and getApprove returns without sending a request.
        if (bundle != null) {
            mExamine = bundle.getParcelable("Examine");
            Log.i("result", "---mExamine---" + mExamine.getId());
        }

    }

    /**
     * 初始化标题
     */
    private void init() {
        setNavigationCenter("审批详情");
    }

    /**
     * 添加 审批 fragment
     */
    private void addFragment() {
        mUser = ReturnUtil.getUserInfo(this);
        // A fragment the FragmentManager already holds in the container, for example one restored
        // after recreation, is reused first, so a second copy is not added.
        if (mFragment == null) {
            mFragment = (ExamineItemListFragment) getSupportFragmentManager().findFragmentById(R.id.lin_listFragment);
        }
        if (mFragment == null) {
            mFragment = new ExamineItemListFragment();
            // commitAllowingStateLoss lets the add go through even after state has been saved, at
            // the risk of the transaction not being kept.
            getSupportFragmentManager().beginTransaction().add(R.id.lin_listFragment, mFragment).commitAllowingStateLoss();
        }
    }

    /**
     * @param examine
     * @return 获得审批类型
     */
    private String getType(Examine examine) {
        String type = "";
        Log.i("result", "----type---" + mExamine.getType());
        switch (mExamine.getType()) {

            case 1:
                // Visits get the product row but no click target, so tapping it does nothing.
                type = "拜访";
                setViewOfProduct(type);
                break;
            case 2:
                type = "巡店";
                setViewOfProduct(type);
                setClickInfo(StoreInspectionDetailActivity.class, examine);
                break;
            case 3:
                type = "订单";
                setViewOfProduct(type);
                setClickInfo(OrderDetailActivity.class, examine);
                break;
            case 4:
                type = "退换货";
                setViewOfProduct(type);
                setClickInfo(ChangeOrReturnDetailActivity.class, examine);
                break;
            case 5:
                type = "报损";
                setViewOfProduct(type);
                setClickInfo(BreakageDetailActivity.class, examine);
                break;
            case 6:
                type = "请假";
                setViewOfLeave(examine);
                break;
            case 7:
                type = "报销";
                setViewOfApply(examine);
                break;
            case 8:
                type = "出差";
                setViewOfBusiness(examine);
                break;
            case 9:
                type = "加班";
                setViewOfOverTime(examine);
                break;
        }
        return type;
    }

    /**
     * Leave codes 1 to 9 map to names, and any other value, 0 included, gives an empty string.
     */
    private String getLeaveType(int leaveType) {
        String TypeName = "";
        switch (leaveType) {
            case 1: // the list LeaveOrBusinessTripActivity sends starts at 事假=1
                TypeName = "事假";
                break;
            case 2:
                TypeName = "病假";
                break;
            case 3:
                TypeName = "年假";
                break;
            case 4:
                TypeName = "调休";
                break;
            case 5:
                TypeName = "婚假";
                break;
            case 6:
                TypeName = "产假";
                break;
            case 7:
                TypeName = "陪产假";
                break;
            case 8:
                TypeName = "路途假";
                break;
            case 9:
                TypeName = "其他";
                break;
        }
        return TypeName;

    }

    /**
     * 点击跳转商品的详情
     *
     * @param activity
     */
    private void setClickInfo(final Class<? extends BaseActivity> activity, final Examine examine) {
        mLin_product.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("id", examine.getId());
                Intent intent = new Intent(ExamineDetailActivity.this, activity);
                intent.putExtras(bundle);
                startActivity(intent);

            }
        });
    }

    /**
     * 设置点击 商品跳转的信息
     *
     * @param type
     */
    private void setViewOfProduct(String type) {
        mLin_product.setVisibility(View.VISIBLE);
        mLin_person.setVisibility(View.GONE);
        mTv_productName.setText(mExamine.getSponsorName() + "的" + type);
    }

    /**
     * 请假时显示的 设置的信息
     *
     * @param examine
     */
    private void setViewOfLeave(Examine examine) {
        mTv_cause_title.setText("请假原因");
        mTv_time_title.setText("请假时间");
        mTv_leaveTypeTitle.setText("请假类型");
        mTv_leaveType.setText(getLeaveType(examine.getLeaveType()));
        mTv_cause.setText(examine.getReason());
        mtv_time.setText(examine.getStarttime() + "——" + examine.getEndttime());
    }

    /**
     * 报销时显示的信息
     *
     * @param examine
     */
    private void setViewOfApply(Examine examine) {
        mTv_cause_title.setText("报销金额");
        mTv_time_title.setText("报销明细");
        mTv_leaveTypeTitle.setText("报销类型");
        mTv_cause.setText(examine.getReimbursementMoney());
        mtv_time.setText(examine.getReimbursementDetailed());
        mTv_leaveType.setText(examine.getReimbursementType());
    }

    /**
     * 出差时显示的信息
     *
     * @param examine
     */
    private void setViewOfBusiness(Examine examine) {
        mTv_cause_title.setText("出差内容");
        mTv_time_title.setText("出差时间");
        mTv_leaveTypeTitle.setText("出差地点");
        mTv_leaveType.setText(examine.getAddress());
        mTv_cause.setText(examine.getReason());
        mtv_time.setText(examine.getStarttime() + "——" + examine.getEndttime());
    }

    /**
     * 设置加班显示的信息
     *
     * @param examine
     */
    public void setViewOfOverTime(Examine examine) {
        mTv_leaveTypeTitle.setText("加班原因");
        mTv_cause_title.setText("加班时长");
        mTv_time_title.setText("加班时间");
        mTv_leaveType.setText(examine.getReason());

        try {
            mTv_cause.setText(DateUtil.calculateTime(this, dateFormat.parse(examine.getStarttime()), dateFormat.parse(examine.getEndttime())) + "分");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        mtv_time.setText(examine.getStarttime() + "——" + examine.getEndttime());
    }

    /**
     * Renders only after a fetch has merged server data into mExamine. The avatar path is appended
     * to the server base, with the default icon used when loading fails. The type-specific rows
     * read examine.getDetail().
     */
    private void setViewInfo(Examine examine) {

        if (examine != null) {

            Glide.with(this).load("http://203.0.113.1:8080/attendance" + mExamine.getSponsorHeadportrait()).error(R.mipmap.icn_u_header).into(mImg_header);
            mTv_type.setText("类型：" + getType(examine.getDetail()));

            List<Examine> list = new ArrayList<>();
            //先插入申请人的基本信息  发起审批
            Examine ee = new Examine();
            ee.setDate(mExamine.getSponsorTime());
            ee.setApproveUserName(mExamine.getSponsorName());
            ee.setState(0);
            list.add(ee);
            list.addAll(examine.getApporves());
            mFragment.refrsh(list);


            // The approve/reject bar shows only when the server says this user may approve and the
            // record carries an id, and the update request sends that id.
            if (examine.isApprove() && (!TextUtils.isEmpty(mExamine.getId()))) {
                mRel_approve.setVisibility(View.VISIBLE);
            } else {
                mRel_approve.setVisibility(View.GONE);
            }
        }
    }


    /**
     * 获取审批 信息
     */
    private void getApprove() {
        if (mExamine == null || mExamine.getType() == 0 || TextUtils.isEmpty(mExamine.getTypeId())) {
            return;
        }
        showProgress();
        Map<String, String> map = new HashMap<>();

        map.put("type", mExamine.getType() + "");
        map.put("typeId", mExamine.getTypeId());
        map.put("userId", mUser.getId());
        map.put("loginCode", ReturnUtil.getToken(this));
        OkGoBase.postNetInfo(this, "http://203.0.113.1:8080/attendance/approve/getReceive", map, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Log.i("result", "---getApprove---" + s);
                ReturnUtil.isOk(ExamineDetailActivity.this, s, new ReturnUtil.IsOkCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        // Dismissed before parsing, so the indicator clears even if the parse
                        // yields null and nothing is drawn.
                        dismissProgress();
                        ExamineParse parse = ReturnUtil.gsonFromJson(result, ExamineParse.class);
                        if (parse != null) {
                            // The fields are merged into mExamine rather than replacing it, so the
                            // intent's id, type, sponsor name, time and avatar path stay available
                            // to setViewInfo.
                            mExamine.setApporves(parse.getBody().getApporves());
                            mExamine.setApprove(parse.getBody().isApprove());
                            mExamine.setDetail(parse.getBody().getDetail());

                            setViewInfo(mExamine);
                        }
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
                showToast(e.getMessage());
                dismissProgress();
            }
        });
    }

    /**
     * 同意   不同意
     *
     * @param state
     */
    private void updateApprove(String state) {
        Map<String, String> map = new HashMap<>();
        Log.i("result", "---mExamine---" + mExamine.getId());
        showProgress();
        map.put("id", mExamine.getId());
        map.put("state", state);
        map.put("type", mExamine.getType() + "");
        map.put("typeId", mExamine.getTypeId());
        map.put("loginCode", ReturnUtil.getToken(this));
        OkGoBase.postNetInfo(this, "http://203.0.113.1:8080/attendance/approve/update", map, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Log.i("result", "---postApprove---" + s);
                ReturnUtil.isOk(ExamineDetailActivity.this, s, new ReturnUtil.IsOkCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        getApprove();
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
                showToast(e.getMessage());
                dismissProgress();
            }
        });

    }

    /**
     * Approve sends "2" and reject sends "3", the same codes the timeline shows as 通过 and 不通过.
     */
    @OnClick({R.id.tv_examine_detail_disagreement, R.id.tv_examine_detail_agreement})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_examine_detail_agreement:
                updateApprove("2");
                break;
            case R.id.tv_examine_detail_disagreement:
                updateApprove("3");
                break;
        }

    }

}
