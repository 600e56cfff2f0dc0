/*
 * Builds the workspace home tab: a toolbar with an image slider and two icons, a row of shortcut
 * tiles (pending approvals, attendance days, daily summary, sign-in), and three icon grids for
 * marketing, office work and finance. Each grid opens a screen by clicked position. When the user
 * belongs to no company, only the attention prompt is shown and no banner request is made.
 * Otherwise initData requests banner info by username and token, and the response fills the slider
 * with image URLs and sets the pending-approval and attendance counts. Grid positions follow the
 * order of the icon and name arrays, so those arrays and the click branches must stay aligned.
 */
package cn.galteza.hkoffice.mvc.workspace.controller;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import cn.galteza.hkoffice.R;
import cn.galteza.hkoffice.base.BaseFragment;
import cn.galteza.hkoffice.base.OkGoBase;
import cn.galteza.hkoffice.mvc.client.controller.MyVisitActivity;
import cn.galteza.hkoffice.mvc.reportforms.controller.SalesReportDetailActivity;
import cn.galteza.hkoffice.mvc.workspace.model.Banner;
import cn.galteza.hkoffice.mvc.workspace.model.BannerParse;
import cn.galteza.hkoffice.util.DateUtil;
import cn.galteza.hkoffice.util.ReturnUtil;

import com.lanletix.lib_slider.SliderLayout;
import com.lanletix.lib_slider.SliderTypes.TextSliderView;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class WorkSpaceFragment extends BaseFragment {

    SliderLayout mSliderLayout;
    ImageView mImageViewAdd; //加号
    ImageView mImageViewAlarm; //闹钟

    GridView mGridViewOfFinance;  //用于显示财务
    GridView mGridViewOfInternalOrOfficeWork; //用于显示日常办公
    GridView mGridViewOfMarketing; //用于显示营销


    //关注
    LinearLayout mLin_attention;
    LinearLayout mLin_content;
    LinearLayout mLin_approval_is_pending; //待审批
    LinearLayout mLin_attendance_day;
    LinearLayout mLin_daily;
    LinearLayout mLin_signIn;

    TextView mTv_approvePending;
    TextView mTv_attendanceNum;
    TextView mTv_daily;

    ScrollView scrollView;

    /**
     * Marketing grid icons; index i pairs with marketIcnName[i] and with position i in the
     * marketing click handler, so all three must change together.
     */
    private int[] marketIcn = {
            R.mipmap.icn_pay_a_visit,
            R.mipmap.icn_client_grid,
            R.mipmap.icn_order_form_grid,
            R.mipmap.icn_routing_inspection,
            R.mipmap.icn_returned_money_grid,
            R.mipmap.icn_refunding_grid,
            R.mipmap.icn_breakage_grid
    };

    /**
     * Office-work grid icons, paired by index with officeWorkIcnName and the office grid's click
     * positions.
     */
    private int[] officeWorkIcn = {
            R.mipmap.icn_check_on_work_attendance,
            R.mipmap.icn_task_management,
            R.mipmap.icn_schedule_grid,
            R.mipmap.icn_approve_grid
    };


    /**
     * Finance grid icons, paired by index with financeIcnName and the finance grid's click
     * positions.
     */
    private int[] financeIcn = {
            R.mipmap.icn_settle_accounts_grid,
            R.mipmap.icn_custom_order_grid,
            R.mipmap.icn_billing_report_grid,
            R.mipmap.icn_report_forms_grid,
            R.mipmap.icn_payment_grid,
            R.mipmap.icn_warehouse,
    };

    /**
     * Each name array must match its icon array in length, or getData returns null for that grid.
     */
    private String marketIcnName[] = {"客户拜访", "客户信息", "订单管理", "我的巡店", "回款查询", "退换货物","上报损失"};
    private String officeWorkIcnName[] = {"考勤打卡", "任务管理", "工作总结", "工作审批"};
    private String financeIcnName[] = {"初期建库","进出货账单", "账单报销", "统计报表", "收付款", "仓库管理"};


    @Override
    protected int getRootViewLayout() {
        return R.layout.fragment_work_space;
    }

    @Override
    protected void initView(View parentView) {
        // The toolbar and attention containers are looked up in every case, because both branches
        // below use them.
        initToolbar(parentView);
        initAttention(parentView);

        // 未加入公司时只显示关注提示
        if (ReturnUtil.hasCompany(getContext())) {
            initBannerButton(parentView);
            initGridView(parentView);
            setGridViewInfo();
        } else {
            mLin_content.setVisibility(View.GONE);
            mLin_attention.setVisibility(View.VISIBLE);
        }


    }

    private void initAttention(View parentView) {
        mLin_attention = (LinearLayout) parentView.findViewById(R.id.lin_fragment_attention);
        mLin_content = (LinearLayout) parentView.findViewById(R.id.lin_content);
    }


    private void initToolbar(View parentView) {
        mSliderLayout = (SliderLayout) parentView.findViewById(R.id.sliderLayout);
        mImageViewAdd = (ImageView) parentView.findViewById(R.id.img_work_space_add);
        mImageViewAlarm = (ImageView) parentView.findViewById(R.id.img_alarm);

        // This fragment is the click listener, and clicks are dispatched by view id in
        // onViewClick.
        mImageViewAlarm.setOnClickListener(this);
        mImageViewAdd.setOnClickListener(this);
    }

    private void initBannerButton(View parentView) {
        mTv_approvePending = (TextView) parentView.findViewById(R.id.tv_approval_is_pending);
        mTv_attendanceNum = (TextView) parentView.findViewById(R.id.tv_attendance_day);
        mTv_daily = (TextView) parentView.findViewById(R.id.tv_daily);
        // The daily tile shows the current time formatted with the "dd" pattern, the day of the
        // month.
        mTv_daily.setText(DateUtil.getThisTime("dd"));
        scrollView = (ScrollView) parentView.findViewById(R.id.scrollView);

        mLin_approval_is_pending = (LinearLayout) parentView.findViewById(R.id.lin_approval_is_pending);
        mLin_attendance_day = (LinearLayout) parentView.findViewById(R.id.lin_attendance_day);
        mLin_daily = (LinearLayout) parentView.findViewById(R.id.lin_daily);
        mLin_signIn = (LinearLayout) parentView.findViewById(R.id.lin_signIn);

        // All four tiles share this fragment as their listener, and onViewClick picks the screen
        // by id.
        mLin_attendance_day.setOnClickListener(this);
        mLin_attendance_day.setOnClickListener(this);
        mLin_signIn.setOnClickListener(this);
        mLin_daily.setOnClickListener(this);
        mLin_approval_is_pending.setOnClickListener(this);
        mLin_attendance_day.setOnClickListener(this);
        mLin_daily.setOnClickListener(this);
        mLin_signIn.setOnClickListener(this);

    }


    private void initGridView(View parentView) {
        mGridViewOfFinance = (GridView) parentView.findViewById(R.id.gridViewOfFinance);
        mGridViewOfFinance.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //点击事件
                if(position==0){//初期建库
                    CrateWarehouseActivity.openActivity(
                            WorkSpaceFragment.this.getActivity(), CrateWarehouseActivity.class, null);
                }else if(position==1){//进出货账单
                    MyBillListActivity.openActivity(
                            WorkSpaceFragment.this.getActivity(), MyBillListActivity.class, null);
                }else if (position==2){//账单报销
                    ReimbursementBillsActivity.openActivity(
                            WorkSpaceFragment.this.getActivity(), ReimbursementBillsActivity.class, null);
                }else if(position==3){//统计报表
                    SalesReportDetailActivity.openActivity(
                            WorkSpaceFragment.this.getActivity(), SalesReportDetailActivity.class, null);
                }else if (position==4){//收付款
                    PaymentReceivedActivity.openActivity(WorkSpaceFragment.this.getActivity(),PaymentReceivedActivity.class,null);
                }else if(position==5){//仓库管理
                    CheckWarehouseListActivity.openActivity(WorkSpaceFragment.this.getActivity(),
                            CheckWarehouseListActivity.class, null);
                }
            }
        });
        mGridViewOfInternalOrOfficeWork = (GridView) parentView.findViewById(R.id.gridViewOfInternalOrOfficeWork);
        mGridViewOfInternalOrOfficeWork.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //点击事件
                if(position==0){
                    CheckingInManageActivity.openActivity(
                            WorkSpaceFragment.this.getActivity(), CheckingInManageActivity.class, null);
                }else if(position==1){
                    TaskManageListActivity.openActivity(
                            WorkSpaceFragment.this.getActivity(), TaskManageListActivity.class, null);
                }else if (position==2){
                    WorkSummarizeManageActivity.openActivity(
                            WorkSpaceFragment.this.getActivity(), WorkSummarizeManageActivity.class, null);
                }else if(position==3){//工作审批
                    ExamineApproveActivity.openActivity(
                            WorkSpaceFragment.this.getActivity(), ExamineApproveActivity.class, null);
                }
            }
        });
        mGridViewOfMarketing = (GridView) parentView.findViewById(R.id.gridViewOfMarketing);
        mGridViewOfMarketing.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //点击事件
                if(position==0){//客户拜访
                    MyVisitActivity.openActivity(WorkSpaceFragment.this.getActivity(),MyVisitActivity.class,null);
                }else if(position==1){
                    ClientActivity.openActivity(WorkSpaceFragment.this.getActivity(),ClientActivity.class,null);
                }else if (position==2){//订单管理
                    OrderManageActivity.openActivity(WorkSpaceFragment.this.getActivity(),OrderManageActivity.class,null);
                }else if(position==3){//我的巡店
                    MyStoreInspectionActivity.openActivity(WorkSpaceFragment.this.getActivity(),MyStoreInspectionActivity.class,null);
                }else if (position==4){//回款查询
                    CheckReturnedMoneyActivity.openActivity(WorkSpaceFragment.this.getActivity(),CheckReturnedMoneyActivity.class,null);
                }else if(position==5){//退换货
                    MyChangeOrReturnProductListActivity.openActivity(WorkSpaceFragment.this.getActivity(),MyChangeOrReturnProductListActivity.class,null);
                }else if(position==6){//上报损失
                    CheckBreakageListActivity.openActivity(WorkSpaceFragment.this.getActivity(),CheckBreakageListActivity.class,null);
                }
            }
        });
    }

    private void setGridViewInfo() {

        List<Map<String, Object>> markList = getData(marketIcn, marketIcnName);
        List<Map<String, Object>> officeWorkList = getData(officeWorkIcn, officeWorkIcnName);
        List<Map<String, Object>> financeList = getData(financeIcn, financeIcnName);
        // These keys must match the keys getData puts into each map; SimpleAdapter binds "image"
        // to R.id.img and "text" to R.id.tv in item_grad_view.
        String images[] = new String[]{"image", "text"};
        int ids[] = {R.id.img, R.id.tv};
        SimpleAdapter markAdapter = new SimpleAdapter(getContext(), markList, R.layout.item_grad_view, images, ids);
        SimpleAdapter officeAdapter = new SimpleAdapter(getContext(), officeWorkList, R.layout.item_grad_view, images, ids);
        SimpleAdapter financeAdapter = new SimpleAdapter(getContext(), financeList, R.layout.item_grad_view, images, ids);
        mGridViewOfMarketing.setAdapter(markAdapter);
        mGridViewOfInternalOrOfficeWork.setAdapter(officeAdapter);
        mGridViewOfFinance.setAdapter(financeAdapter);
    }

    /**
     * Zips the two arrays into one map per item, so 7 marketing icons and 7 names give 7 maps. It
     * returns null when either array is null or the lengths differ.
     */
    public List<Map<String, Object>> getData(int icon[], String[] iconName) {
        List<Map<String, Object>> list = null;
        if (icon != null && iconName != null && icon.length == iconName.length) {
            list = new ArrayList<>();
            for (int i = 0; i < icon.length; i++) {
                Map<String, Object> map = new HashMap<>();
                map.put("image", icon[i]);
                map.put("text", iconName[i]);
                list.add(map);
            }
        }
        return list;
    }

    @Override
    protected void initData() {

        // Same company guard as initView, so the banner request runs only when the tile views were
        // found.
        if (ReturnUtil.hasCompany(getContext())) {
            getBannerInfo(ReturnUtil.getUserInfo(getContext()).getUsername());
        }
    }


    /**
     * Adds one text slider per URL in list order without clearing earlier slides, so repeated
     * calls append; a null list adds nothing.
     */
    private void setSliderLayout(List<String> datas) {
        if (datas != null) {
            int temp = datas.size();
            for (int i = 0; i < temp; i++) {
                mSliderLayout.addSlider(new TextSliderView(getContext()).image(datas.get(i)));
            }
        }
    }

    @Override
    protected void onViewClick(View v) {
        super.onViewClick(v);

        switch (v.getId()) {
            case R.id.lin_approval_is_pending:
                //待审批
                ExamineApproveActivity.openActivity(getActivity(), ExamineApproveActivity.class, null);
                break;
            case R.id.lin_attendance_day:
                MyAttendanceActivity.openActivity(getActivity(), MyAttendanceActivity.class, null);
                break;
            case R.id.lin_daily:
                WorkSummarizeListActivity.openActivity(getActivity(), WorkSummarizeListActivity.class, null);

                break;
            case R.id.lin_signIn:
                // Sign-in opens only when ReturnUtil.hasJurisdiction grants the given permission
                // code; otherwise a toast is shown.
                if (ReturnUtil.hasJurisdiction(getContext(), "37")) {
                    SignInActivity.openActivity(getActivity(), SignInActivity.class, null);
                } else {
                    showToast("您没有该权限");
                }
                break;
        }
    }

    //获取banner对象信息
    private void getBannerInfo(String userName) {
        // An empty or null username skips the request, and the tiles keep their layout defaults.
        if (!TextUtils.isEmpty(userName)) {
            OkGoBase.getNetInfo(getContext(), "http://203.0.113.10:8080/attendance/login/index?username=" + userName + "&loginCode="
                    + ReturnUtil.getToken(getContext()), new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    // Failures are ignored, so the slider and counts keep whatever they showed
                    // before.
                    ReturnUtil.isOk(getActivity(), s, new ReturnUtil.IsOkCallBack() {
                        @Override
                        public void onSuccess(String result) {
                            BannerParse banner = ReturnUtil.gsonFromJson(result, BannerParse.class);
                            if (banner!=null){
                                setBannerInfo(banner.getBody());
                                // Scrolling to the top after filling the slider and counts keeps
                                // the tab opening at its start.
                                scrollView.scrollTo(0,0);
                            }
                        }

                        @Override
                        public void onFailure(String msg) {

                        }
                    });
                }
            });


        }
    }

    private void setBannerInfo(Banner banner) {
        if (banner != null) {
            List<String> url = new ArrayList<>();
            if (banner.getIndexphotos() != null) {
                for (String str : banner.getIndexphotos()) {
                    // Each photo path from the response is made absolute by prefixing the server's
                    // attendance base URL.
                    url.add("http://203.0.113.10:8080/attendance" + str);
                }
            }
            setSliderLayout(url);
            // Counts are shown as plain numbers, for example an approveNum of 3 displays "3"; a
            // null banner leaves both tiles unchanged.
            mTv_approvePending.setText(String.valueOf(banner.getApproveNum()));
            mTv_attendanceNum.setText(String.valueOf(banner.getOutdays()));
        }
    }
}
