/*
 * Builds a report dashboard with attendance counts, a monthly order line chart, a daily-report pie
 * chart, visit and customer bar charts and three achievement figures. initView binds the views,
 * registers the click and switch listeners and reads the user that every request later uses, so it
 * must run before initData. initData sets the access panels, draws the line and pie charts with
 * zero placeholder data, then fires six requests. Each response passes through ReturnUtil.isOk, is
 * parsed with Gson and handed to a matching set method. That method fills text or loads the
 * chart's data. The switch refetches the daily report for the other period.
 */
package cn.galteza.hkoffice.mvc.reportforms.controller;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galteza.hkoffice.R;
import cn.galteza.hkoffice.base.BaseFragment;
import cn.galteza.hkoffice.base.OkGoBase;
import cn.galteza.hkoffice.mvc.client.model.Visit;
import cn.galteza.hkoffice.mvc.client.model.VisitParse;
import cn.galteza.hkoffice.mvc.client.model.Visiter;
import cn.galteza.hkoffice.mvc.client.model.VisiterParse;
import cn.galteza.hkoffice.mvc.mycenter.model.User;
import cn.galteza.hkoffice.mvc.reportforms.model.ChartItem;
import cn.galteza.hkoffice.mvc.reportforms.model.Customer;
import cn.galteza.hkoffice.mvc.reportforms.model.CustomerParse;
import cn.galteza.hkoffice.mvc.reportforms.model.OrderChart;
import cn.galteza.hkoffice.mvc.reportforms.model.OrderChartParse;
import cn.galteza.hkoffice.mvc.reportforms.model.ReportParse;
import cn.galteza.hkoffice.mvc.reportforms.model.Reports;
import cn.galteza.hkoffice.mvc.workspace.controller.AttendanceStatisticsActivity;
import cn.galteza.hkoffice.mvc.workspace.controller.RankingListActivity;
import cn.galteza.hkoffice.mvc.workspace.model.Attendance;
import cn.galteza.hkoffice.mvc.workspace.model.AttendanceParse;
import cn.galteza.hkoffice.util.DateUtil;
import cn.galteza.hkoffice.util.ReturnUtil;
import cn.galteza.hkoffice.widget.AttendanceView;
import cn.galteza.hkoffice.widget.MyTextSwitchButton;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Utils;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 报表
 */

public class ReportFormsFragment extends BaseFragment implements MyTextSwitchButton.OnCheckedChangeListener {
    Toolbar mToolbar;
    TextView mTv_toolCenter;
    ImageView mImg_toolRight;
    /**
     * Order line chart, set up once by initLineChart and refilled by setData when the order
     * response arrives.
     */
    private LineChart mLineChart;
    /**
     * Pie of submitted versus unsubmitted daily reports; setPieChartData replaces its whole data
     * object on every call.
     */
    private PieChart mPieChart;
    /**
     * Both bar charts get their base settings from initBarChat again each time their response is
     * applied.
     */
    private BarChart mBarChartOfClient;
    private BarChart mBarChartOfVisit;
    AttendanceView mAttendanceView;
    private TextView mTv_attendanceTime;//考勤几人
    private TextView mTv_orderMoney;
    private TextView mTv_orderNumber;
    /**
     * Two-sided switch: onCheckedLeft requests period "1" and onCheckedRight period "2", the same
     * value initData starts with.
     */
    private MyTextSwitchButton mTextSwitchButton;
    private TextView mTv_salesReportTitle;
    private TextView mTv_visitPersonNumber;
    private TextView mTv_visitaNum;
    private TextView mTv_newCustomer;
    private TextView mTv_totalCustomer;
    private TextView mTv_topOfVisit;//拜访排名
    private TextView mTv_topOfSalesAmount;
    private TextView mTv_topOfClient;
    private TextView mTv_todayMoney;//今日销售金额
    private LinearLayout mLin_salesReport;//查看销售报表
    private LinearLayout mLin_dailyReport;//查看日报报表
    private LinearLayout mLin_visitReport;//查看拜访报表
    private LinearLayout mLin_clientReport;//查看客户报表
    private LinearLayout mLin_topOfClient;
    private LinearLayout mLin_topOfSales;
    private LinearLayout mLin_topOfVisit;
    /**
     * Main content panel; initAttention shows either this or mRel_attention, never both.
     */
    private LinearLayout mLin_content;
    private RelativeLayout mRel_attention;
    private TextView mTv_attention;
    /**
     * Read once in initView; every request method reads its dept id, id or token context from it,
     * so it must be set before initData runs.
     */
    private User mUser;

    @Override
    protected int getRootViewLayout() {
        return R.layout.fragment_report_forms;
    }

    @Override
    protected void initView(View parentView) {
        // Each lookup assumes fragment_report_forms has the id; the listener and setText calls
        // below would throw on a missing one.
        mToolbar = (Toolbar) parentView.findViewById(R.id.toolbar);
        mTv_toolCenter = (TextView) parentView.findViewById(R.id.tv_toolbar_center_text);
        mTv_toolCenter.setVisibility(View.VISIBLE);
        mImg_toolRight = (ImageView) parentView.findViewById(R.id.img_toolbar_right_icon);
        mImg_toolRight.setVisibility(View.VISIBLE);
        mLineChart = (LineChart) parentView.findViewById(R.id.lineChat);
        mPieChart = (PieChart) parentView.findViewById(R.id.pieChart);
        mBarChartOfClient = (BarChart) parentView.findViewById(R.id.barChartOfClient);
        mBarChartOfVisit = (BarChart) parentView.findViewById(R.id.barChartOfVisit);
        mTv_attendanceTime = (TextView) parentView.findViewById(R.id.tv_attendance_number);
        mAttendanceView = (AttendanceView) parentView.findViewById(R.id.attendanceView);
        mTv_orderMoney = (TextView) parentView.findViewById(R.id.tv_order_money);
        mTv_orderNumber = (TextView) parentView.findViewById(R.id.tv_order_number);
        mTextSwitchButton = (MyTextSwitchButton) parentView.findViewById(R.id.my_text_sb);
        mTv_salesReportTitle = (TextView) parentView.findViewById(R.id.tv_sales_report_title);
        mTv_visitPersonNumber = (TextView) parentView.findViewById(R.id.tv_visit_person_number);
        mTv_visitaNum = (TextView) parentView.findViewById(R.id.tv_visit_num);
        mTv_newCustomer = (TextView) parentView.findViewById(R.id.tv_new_customer);
        mTv_totalCustomer = (TextView) parentView.findViewById(R.id.tv_total_customer);
        mTv_topOfVisit = (TextView) parentView.findViewById(R.id.tv_the_top_of_visit);
        mTv_topOfSalesAmount = (TextView) parentView.findViewById(R.id.tv_the_top_of_sales_amount);
        mTv_topOfClient = (TextView) parentView.findViewById(R.id.tv_the_top_of_client);
        mTv_todayMoney = (TextView) parentView.findViewById(R.id.tv_today_money);
        mLin_salesReport = (LinearLayout) parentView.findViewById(R.id.lin_lookDetailsOfForms);
        mLin_dailyReport = (LinearLayout) parentView.findViewById(R.id.lin_lookDetailsOfDaily);
        mLin_visitReport = (LinearLayout) parentView.findViewById(R.id.lin_lookDetailsOfVisit);
        mLin_clientReport = (LinearLayout) parentView.findViewById(R.id.lin_lookDetailsOfClient);
        mLin_topOfClient = (LinearLayout) parentView.findViewById(R.id.lin_the_top_of_client);
        mLin_topOfSales = (LinearLayout) parentView.findViewById(R.id.lin_the_top_of_sales);
        mLin_topOfVisit = (LinearLayout) parentView.findViewById(R.id.lin_the_top_of_visit);
        mLin_content = (LinearLayout) parentView.findViewById(R.id.lin_content);
        mRel_attention = (RelativeLayout) parentView.findViewById(R.id.rel_has_no_jurisdiction);
        mTv_attention = (TextView) parentView.findViewById(R.id.tv_text_error);
        // The fragment itself is the click listener for these seven containers; each id has a case
        // in onViewClick.
        mLin_salesReport.setOnClickListener(this);
        mLin_dailyReport.setOnClickListener(this);
        mLin_visitReport.setOnClickListener(this);
        mLin_clientReport.setOnClickListener(this);
        mLin_topOfClient.setOnClickListener(this);
        mLin_topOfSales.setOnClickListener(this);
        mLin_topOfVisit.setOnClickListener(this);
        // Date.getMonth() counts from 0, so adding 1 gives the calendar month: a value of 4 makes
        // the title read 销售报表(5月份).
        mTv_salesReportTitle.setText("销售报表(" + (Calendar.getInstance().getTime().getMonth() + 1) + "月份)");
        mTextSwitchButton.setOnCheckedChangeListener(this);
        // Kept for the life of the view; later requests build their parameters from this object
        // rather than reloading it.
        mUser = ReturnUtil.getUserInfo(getContext());
        initToolbar();
    }

    private void initToolbar() {
        mTv_toolCenter.setText("智能报表");
    }

    @Override
    protected void initData() {
        // initAttention only changes visibility, so all six requests below run whether or not the
        // user has access. The line and pie setups come first so zeros show until the responses
        // land.
        initAttention();
        getAttendanceStaByDept();
        initLineChart();
        initPieChart();
        getOrderList(mUser.getDeptId());
        // "2" matches the switch's right side, so the first load and onCheckedRight ask for the
        // same period.
        getStatisticsReport("2");
        getVisitInfo();
        getCustomer();
        getAchievement();
    }

    public void initAttention() {
        // Logs the permission result before the checks below use it.
        Log.i("result", "--initReportAttention--" + ReturnUtil.hasJurisdiction(getContext(), "73"));
        // Checks run in order: a user with no company gets the join message and the permission
        // check is not consulted.
        if (!ReturnUtil.hasCompany(getContext())) {
            // Only this branch checks for a null panel; the other two branches use the views
            // directly.
            if (mRel_attention != null) {
                mRel_attention.setVisibility(View.VISIBLE);
                mLin_content.setVisibility(View.GONE);
                mTv_attention.setText("您还没有加入公司");
            }
        } else if (!ReturnUtil.hasJurisdiction(getContext(), "73")) {
            mRel_attention.setVisibility(View.VISIBLE);
            mLin_content.setVisibility(View.GONE);
            mTv_attention.setText(R.string.attention_text);
        } else {
            // Both checks passed: hide the notice and show the reports.
            mRel_attention.setVisibility(View.GONE);
            mLin_content.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onViewClick(View v) {
        // The base handler runs first; then the clicked id picks a screen, and ids not listed here
        // do nothing more.
        super.onViewClick(v);
        switch (v.getId()) {
            // The four detail screens open with no extras.
            case R.id.lin_lookDetailsOfForms:
                SalesReportDetailActivity.openActivity(getActivity(), SalesReportDetailActivity.class, null);
                break;
            case R.id.lin_lookDetailsOfDaily:
                DailyPaperReportActivity.openActivity(getActivity(), DailyPaperReportActivity.class, null);
                break;
            case R.id.lin_lookDetailsOfVisit:
                VisitReportDetailActivity.openActivity(getActivity(), VisitReportDetailActivity.class, null);
                break;
            case R.id.lin_lookDetailsOfClient:
                ClientReportActivity.openActivity(getActivity(), ClientReportActivity.class, null);
                break;

            // The three ranking entries all open RankingListActivity; only the pageType constant
            // and the centerTitle string in the bundle differ.
            case R.id.lin_the_top_of_visit:
                Bundle bundle = new Bundle();
                bundle.putInt("pageType", RankingListActivity.PAGE_OF_VISIT);
                bundle.putString("centerTitle", "拜访达人");
                RankingListActivity.openActivity(getActivity(), RankingListActivity.class, bundle);
                break;
            case R.id.lin_the_top_of_sales:
                Bundle bundle1 = new Bundle();
                bundle1.putInt("pageType", RankingListActivity.PAGE_OF_ORDER);
                bundle1.putString("centerTitle", "销售达人");
                RankingListActivity.openActivity(getActivity(), RankingListActivity.class, bundle1);
                break;
            case R.id.lin_the_top_of_client:
                Bundle bundle2 = new Bundle();
                bundle2.putInt("pageType", RankingListActivity.PAGE_OF_CUSTOMER);
                bundle2.putString("centerTitle", "开拓达人");
                RankingListActivity.openActivity(getActivity(), RankingListActivity.class, bundle2);
                break;
        }
    }

    //初始化饼图
    private void initPieChart() {
        // Values are shown as percentages, but per-slice values and labels are hidden later, so
        // only the center text carries a number.
        mPieChart.setUsePercentValues(true);
        mPieChart.setDescription((Description) null);
        mPieChart.setDragDecelerationFrictionCoef(0.95f);

        mPieChart.setDrawHoleEnabled(true);//饼状图中间可以添加文字
        mPieChart.setHoleColor(Color.WHITE);

        mPieChart.setTransparentCircleColor(Color.WHITE);
        mPieChart.setTransparentCircleAlpha(110);

        // Hole radius 80 with a transparent ring radius of 80 - 22 = 58.
        mPieChart.setHoleRadius(80f);
        mPieChart.setTransparentCircleRadius(80f - 22);
        mPieChart.setDrawCenterText(true);

        mPieChart.setRotationAngle(0);
        // 触摸旋转
        mPieChart.setRotationEnabled(true);
        mPieChart.setHighlightPerTapEnabled(true);
        // Two zero slices give the chart data before the report arrives; with a total of 0 the
        // center reads 0.00%.
        setPieChartData(2, 100f, null);

        // Slices grow in over 1400 ms with an ease-in-out curve.
        mPieChart.animateY(1400, Easing.EasingOption.EaseInOutQuad);


        // Legend sits to the right of the pie, stacked vertically and drawn outside the chart
        // area.
        Legend l = mPieChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.CENTER);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(false);
        l.setXEntrySpace(7f);
        l.setYEntrySpace(0f);
        l.setYOffset(0f);
    }


    /**
     * Uses info directly as the entry list when given; when info is null, builds count zero-valued
     * slices instead. Needs at least two entries because the center text reads indexes 0 and 1.
     */
    private void setPieChartData(int count, float range, ArrayList<PieEntry> info) {

        ArrayList<PieEntry> entries = new ArrayList<>();
        String[] mParties = new String[]{
                "已交", "未交",
        };
        if (info != null) {
            entries = info;
        } else {
            // Labels alternate through the two names by modulo: count 2 gives 已交, 未交, and a third
            // slice would be labelled 已交 again.
            for (int i = 0; i < count; i++) {
                entries.add(new PieEntry(0, mParties[i % mParties.length]));
            }
        }

        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setSliceSpace(3f);
        dataSet.setSelectionShift(5f);

        // Slice 0 gets colorTextBlue and slice 1 gets colorBlueL, matching the submitted and
        // unsubmitted order set by setReportInfo.
        ArrayList<Integer> colors = new ArrayList<>();
        colors.add(getResources().getColor(R.color.colorTextBlue));
        colors.add(getResources().getColor(R.color.colorBlueL));

        dataSet.setColors(colors);

        dataSet.setDrawValues(false);
        PieData data = new PieData(dataSet);
        mPieChart.setData(data);
        // Clears any highlight left from a tap on the previous data.
        mPieChart.highlightValues(null);
        mPieChart.setDrawEntryLabels(false);
        // Center text is the first slice over the sum of the first two slices: submitted 6 and
        // unsubmitted 4 give 6 / 10 * 100, printed as 60.00%.
        float yValue0 = entries.get(0).getValue();
        float yValue1 = entries.get(0).getValue();
        float total = yValue1 + entries.get(1).getValue();
        // 总数为0时显示0%
        float value = total == 0 ? 0 : yValue0 / total * 100;
        mPieChart.setCenterText(String.format("%.2f", value) + "%");
        mPieChart.setCenterTextColor(Color.BLACK);
        mPieChart.setCenterTextSize(20);
        // Redraws at once, because the data object was replaced outside an animation.
        mPieChart.invalidate();
    }

    /**
     * Touch and drag stay on but scaling is off. The left axis starts fixed at 0–100, and
     * setOrderChartinfo later replaces the top from the data. The right axis is hidden.
     */
    private void initLineChart() {
        mLineChart.getDescription().setEnabled(false);
        mLineChart.setTouchEnabled(true);
        mLineChart.setDragEnabled(true);
        mLineChart.setScaleEnabled(false);
        mLineChart.setPinchZoom(true);
        mLineChart.setBackgroundColor(Color.WHITE);

        LimitLine llXAxis = new LimitLine(10f, "Index 10");
        llXAxis.setLineWidth(4f);
        llXAxis.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
        llXAxis.setTextSize(10f);

        XAxis xAxis = mLineChart.getXAxis();
        xAxis.setTextColor(getResources().getColor(android.R.color.black));
        xAxis.enableGridDashedLine(10f, 10f, 0f);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        // X values are entry indexes starting at 0, so adding 1 labels the first point 1. The int
        // cast truncates: 4.0 gives "5" and 2.5 gives "3".
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                int result = (int) (value + 1);
                return String.valueOf(result);
            }
        });
        YAxis leftAxis = mLineChart.getAxisLeft();
        leftAxis.setTextColor(getResources().getColor(android.R.color.black));
        leftAxis.removeAllLimitLines(); // reset all limit lines to avoid overlapping lines
        leftAxis.setAxisMaximum(100f);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setDrawZeroLine(false);
        leftAxis.setDrawGridLines(false);
        leftAxis.setDrawLimitLinesBehindData(true);

        mLineChart.getAxisRight().setEnabled(false);

        Legend l = mLineChart.getLegend();
        l.setPosition(Legend.LegendPosition.ABOVE_CHART_LEFT);
        l.setFormSize(8f);
        l.setFormLineWidth(8f);
        // Thirty zero points let the axes draw before the order response arrives.
        setData(30, null);
    }

    /**
     * Turns dataValues into entries at x = index, or 30 zero points when the list is null or
     * empty. If the chart already has a data set, only its values are swapped, so the styling from
     * first creation stays. Otherwise a new filled orange set without value labels is built. The
     * caller must invalidate to redraw.
     */
    private void setData(int count, List<Float> dataValues) {
        ArrayList<Entry> values = new ArrayList<>();
        if (dataValues == null || dataValues.size() == 0) {
            for (int i = 0; i < 30; i++) {
                float val = 0;
                values.add(new Entry(i, val));
            }
        } else {
            for (int i = 0; i < dataValues.size(); i++) {
                values.add(new Entry(i, dataValues.get(i)));
                Log.i("result", "--value--" + values.get(i).getY());
            }
        }
        // Reuse path: notifyDataChanged recalculates the data's bounds and notifyDataSetChanged
        // makes the chart recompute its axes from them.
        if (mLineChart.getData() != null &&
                mLineChart.getData().getDataSetCount() > 0) {
            LineDataSet set1 = (LineDataSet) mLineChart.getData()
                    .getDataSetByIndex(0);
            set1.setValues(values);
            mLineChart.getData().notifyDataChanged();
            mLineChart.notifyDataSetChanged();
        } else {
            LineDataSet set1;
            set1 = new LineDataSet(values, "金额（元）");
            set1.setLineWidth(2f);
            set1.setColor(getResources().getColor(R.color.colorOrangeD));
            set1.setCircleColor(getResources().getColor(R.color.colorOrangeD));
            // The line ends up 1f wide, because this call comes after the 2f one above.
            set1.setLineWidth(1f);
            set1.setCircleRadius(3);
            set1.setDrawCircleHole(false);
            set1.setDrawValues(false);
            set1.setDrawFilled(true);
            // MPAndroidChart only draws fill drawables from API 18, so older devices get a solid
            // black fill color instead.
            if (Utils.getSDKInt() >= 18) {
                // Loading a color resource as a drawable yields a plain color drawable for the
                // area under the line.
                Drawable drawable = ContextCompat.getDrawable(getContext(), R.color.colorOrangeL);
                set1.setFillDrawable(drawable);
            } else {
                set1.setFillColor(Color.BLACK);
            }
            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1); // add the datasets
            LineData data = new LineData(dataSets);
            mLineChart.setData(data);
        }
    }

    /**
     * Base settings shared by both bar charts: no shadows, values above bars, separate x and y
     * scaling with pinch zoom off, a left axis from 0, a hidden right axis and a legend at the top
     * left.
     */
    private void initBarChat(BarChart barChart) {
        barChart.setDrawBarShadow(false);
        barChart.setDrawValueAboveBar(true);
        barChart.getDescription().setEnabled(false);
        barChart.setDrawGridBackground(false);

        // scaling can now only be done on x- and y-axis separately
        barChart.setTouchEnabled(true);
        barChart.setDragEnabled(true);
        barChart.setScaleEnabled(true);
        barChart.setPinchZoom(false);

        XAxis xAxis = barChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        barChart.getAxisRight().setEnabled(false);
        barChart.getAxisLeft().setAxisMinimum(0);
        barChart.getAxisLeft().setDrawGridLines(false);

        Legend l = barChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        l.setFormSize(9f);
        l.setTextSize(11f);
        l.setXEntrySpace(4f);
    }

    /**
     * Applies the base setup, labels x positions 0 to 4 with fixed strings and logs any other
     * position with an empty label. The count of 3 is raised to 10 in setBarChartData, giving ten
     * zero bars.
     */
    private void setBarChartOfVisit() {
        initBarChat(mBarChartOfVisit);
        mBarChartOfVisit.setMaxVisibleValueCount(20);
        mBarChartOfVisit.getXAxis().setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                String name = "";
                if (value == 0)
                    name = "小明";
                else if (value == 1)
                    name = "诸葛";
                else if (value == 2)
                    name = "小东";
                else if (value == 3)
                    name = "令狐";
                else if (value == 4)
                    name = "东方";
                else
                    Log.i("result", "----barChart----" + value);
                return name;
            }
        });
        setBarChartData(3, null, mBarChartOfVisit, getResources().getColor(R.color.colorOrangeL));

    }

    /**
     * Same setup for the customer chart; a count of 10 gives ten zero bars.
     */
    private void setBarChartOfClient() {
        initBarChat(mBarChartOfClient);
        mBarChartOfClient.setMaxVisibleValueCount(20);
        mBarChartOfClient.getXAxis().setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                String name = "";
                if (value == 0)
                    name = "小明";
                else if (value == 1)
                    name = "诸葛";
                else if (value == 2)
                    name = "小东";
                else if (value == 3)
                    name = "令狐";
                else if (value == 4)
                    name = "东方";
                else
                    Log.i("result", "----barChart----" + value);
                return name;
            }
        });
        setBarChartData(10, null, mBarChartOfClient, getResources().getColor(R.color.colorOrangeL));
    }

    /**
     * Fills barChart from info, or with count zero bars when info is null. Count is raised to at
     * least 10 first, so 3 becomes 10 and 15 stays 15, but it only matters for the placeholder
     * path. As in setData, an existing first data set just gets new values, so color only takes
     * effect when the set is first created.
     */
    private void setBarChartData(int count, ArrayList<BarEntry> info, BarChart barChart, int color) {
        if (count < 10)
            count = 10;
        ArrayList<BarEntry> yVals1 = new ArrayList<>();
        if (info != null) {
            yVals1 = info;
        } else {
            for (int i = 0; i < count; i++) {
                yVals1.add(new BarEntry(i, 0f));
            }
        }

        BarDataSet set1;

        if (barChart.getData() != null &&
                barChart.getData().getDataSetCount() > 0) {
            set1 = (BarDataSet) barChart.getData().getDataSetByIndex(0);
            set1.setValues(yVals1);
            barChart.getData().notifyDataChanged();
            barChart.notifyDataSetChanged();
        } else {
            set1 = new BarDataSet(yVals1, null);
            set1.setColor(color);
            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);

            BarData data = new BarData(dataSets);
            data.setValueTextSize(10f);
            // Bars take 0.9 of each x step, leaving a 0.1 gap between neighbours.
            data.setBarWidth(.9f);

            barChart.setData(data);
        }
    }

    /**
     * Posts dept id, today's date as yyyy-MM-dd, user id and token. An isOk failure message or a
     * network exception is shown as a toast; a parsed body goes to setViewOfDept.
     */
    private void getAttendanceStaByDept() {
        Map map = new HashMap<>();
        map.put("deptId", mUser.getDeptId());
        map.put("yearMonthDay", DateUtil.getThisTime("yyyy-MM-dd"));
        map.put("userId", mUser.getId());
        map.put("loginCode", ReturnUtil.getToken(getContext()));
        OkGoBase.postNetInfo(getContext(), "http://203.0.113.1:8080/attendance/attendance/attendanceStaByDept", map, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Log.i("result", "---" + s);
                ReturnUtil.isOk(getActivity(), s, new ReturnUtil.IsOkCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        AttendanceParse attendanceParse = ReturnUtil.gsonFromJson(result, AttendanceParse.class);
                        if (attendanceParse != null) {
                            // The body may be null here; setViewOfDept checks for that.
                            setViewOfDept(attendanceParse.getBody());
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        showToast(msg);
                    }
                });
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                showToast(e.getMessage());
            }
        });
    }

    /**
     * The detail link is shown and wired even when attendance is null; the counts are written only
     * when data is present, each followed by the unit 人.
     */
    private void setViewOfDept(Attendance attendance) {
        String unit = "人";
        mAttendanceView.setDetailVisibility(View.VISIBLE);
        mAttendanceView.setDetailOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AttendanceStatisticsActivity.openActivity(getActivity(), AttendanceStatisticsActivity.class, null);
            }
        });
        if (attendance != null) {
            mAttendanceView.setmTv_signInNormal(attendance.getNormalPersNum(), unit);
            mAttendanceView.setmTv_notSign(attendance.getMissCardPersNum(), unit);
            mAttendanceView.setmTv_beLate(attendance.getLatePersNum(), unit);
            mAttendanceView.setmTv_leave_early(attendance.getLeaveEarlyPersNum(), unit);
            mAttendanceView.setmTv_absenteeism(attendance.getAbsenteeismPersNum(), unit);
            mAttendanceView.setmTv_leave(attendance.getLeavePersNum(), unit);
            mAttendanceView.setmTv_businessTrip(attendance.getBusinessTravelPersNum(), unit);
            // Reads signed-in over total, e.g. 18 signed of 20 shows 本日签到18/20人.
            mTv_attendanceTime.setText("本日签到" + attendance.getSignPersonNum() + "/" + attendance.getAcountPesNum() + "人");
        }
    }

    /**
     * The request is skipped entirely when id is empty; the map then reads the dept id from mUser
     * again, which is the same value initData passes. dateType "2" is sent with the first day of
     * the current month.
     */
    private void getOrderList(String id) {
        if (!TextUtils.isEmpty(id)) {
            Map map = new HashMap();
            map.put("deptId", mUser.getDeptId());
            map.put("dateType", "2");
            // yyyy-MM plus "-01" gives the first day of the current month in yyyy-MM-dd form.
            map.put("queryDate", DateUtil.getThisTime("yyyy-MM") + "-01");
            map.put("id", mUser.getId());
            map.put("loginCode", ReturnUtil.getToken(getContext()));

            String url = "http://203.0.113.1:8080/attendance/statistics/order";
            OkGoBase.postNetInfo(getContext(), url, map, new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    Log.i("result", "---getOrderList---" + s);
                    ReturnUtil.isOk(getActivity(), s, new ReturnUtil.IsOkCallBack() {
                        @Override
                        public void onSuccess(String result) {
                            OrderChartParse orderChartParse = ReturnUtil.gsonFromJson(result, OrderChartParse.class);
                            if (orderChartParse != null) {
                                setOrderChartinfo(orderChartParse.getBody());
                            }
                        }

                        @Override
                        public void onFailure(String msg) {
                            showToast(msg);
                        }
                    });
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    showErrorToast(e.getMessage());
                }
            });
        }
    }

    /**
     * Writes the three order totals, then plots each order item's num as one point in list order.
     * The loop assumes getOrders() is not null.
     */
    private void setOrderChartinfo(OrderChart orderChartinfo) {
        if (orderChartinfo != null) {
            mTv_orderMoney.setText("订单金额：" + orderChartinfo.getMoney());
            mTv_orderNumber.setText("订单数量：" + orderChartinfo.getNum());
            mTv_todayMoney.setText("今日订单金额：" + orderChartinfo.getNowdayMoney() + "元");
            List<ChartItem> orders = orderChartinfo.getOrders();
            List<Float> values = new ArrayList<>();
            for (ChartItem chartItem : orders) {
                values.add(Float.valueOf(chartItem.getNum()));
            }
            // Scans for the largest value so the axis top can be set to max + max / 4. A largest
            // value of 80 gives 100, leaving headroom above the highest point; an empty or
            // all-zero list gives 0.
            float max = 0;
            for (int ii = 0, size = values.size(); ii < size; ii++) {
                if (values.get(ii) > max) {
                    max = values.get(ii);
                }
            }
            mLineChart.getAxisLeft().setAxisMaximum(max + max / 4.0f);

            Log.i("result", "--setOrderCharInfo--" + values.size());
            // setData swaps values into the existing set built by initLineChart, and invalidate
            // redraws with the new axis maximum.
            setData(values.size(), values);
            mLineChart.invalidate();
        }
    }

    /**
     * Each side of the switch re-requests the report for its period; the response replaces the pie
     * data through setReportInfo.
     */
    @Override
    public void onCheckedLeft(int checkedId) {
        Log.i("result", "---left---");
        getStatisticsReport("1");
    }

    @Override
    public void onCheckedRight(int checkedId) {
        Log.i("result", "---right---");
        getStatisticsReport("2");
    }

    /**
     * An empty period skips the request. Otherwise posts dept id, period, today's date, user id
     * and token, and passes the parsed body to setReportInfo.
     */
    private void getStatisticsReport(String day) {
        if (!TextUtils.isEmpty(day)) {
            Map map = new HashMap();
            map.put("deptId", mUser.getDeptId());
            map.put("dayed", day);
            map.put("queryDate", DateUtil.getThisTime("yyyy-MM-dd"));
            map.put("id", mUser.getId());
            map.put("loginCode", ReturnUtil.getToken(getContext()));

            String statisticsUrl = "http://203.0.113.1:8080/attendance/statistics/reports";
            OkGoBase.postNetInfo(getContext(), statisticsUrl, map, new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    ReturnUtil.isOk(getActivity(), s, new ReturnUtil.IsOkCallBack() {
                        @Override
                        public void onSuccess(String result) {
                            ReportParse reportParse = ReturnUtil.gsonFromJson(result, ReportParse.class);
                            if (reportParse != null) {
                                setReportInfo(reportParse.getBody());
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
     * Two slices: submitted getNowrea and the rest getAcount minus getNowrea. A total of 10 with 6
     * submitted gives slices of 6 and 4.
     */
    private void setReportInfo(Reports reportInfo) {
        if (reportInfo != null) {
            ArrayList<PieEntry> values = new ArrayList<>();
            values.add(new PieEntry(reportInfo.getNowrea(), "已交"));
            values.add(new PieEntry(reportInfo.getAcount() - reportInfo.getNowrea(), "未交"));
            Log.i("result", "--setReportInfo--" + values.size());

            // A non-null list is passed, so setPieChartData plots it as is and the count argument
            // builds nothing.
            setPieChartData(values.size(), 100f, values);
        }
    }

    /**
     * Posts dept id, today's date, dateType "3", user id and token; the parsed body goes to
     * setVisitInfo.
     */
    private void getVisitInfo() {
        Map map = new HashMap();
        map.put("deptId", mUser.getDeptId());
        map.put("queryDate", DateUtil.getThisTime("yyyy-MM-dd"));
        map.put("dateType", "3");
        map.put("id", mUser.getId());
        map.put("loginCode", ReturnUtil.getToken(getContext()));

        String url = "http://203.0.113.1:8080/attendance/statistics/visit";
        OkGoBase.postNetInfo(getContext(), url, map, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                ReturnUtil.isOk(getActivity(), s, new ReturnUtil.IsOkCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        VisitParse visitParse = ReturnUtil.gsonFromJson(result, VisitParse.class);
                        if (visitParse != null) {
                            setVisitInfo(visitParse.getBody());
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

    /**
     * Sets today's visitor and visit counts, then builds one bar per visiter at x = index with
     * height num. The value-count limit is the largest num plus 10, so nums 3, 7 and 5 give 17. A
     * null list leaves no bars and blank labels.
     */
    private void setVisitInfo(Visit visitInfo) {
        if (visitInfo != null) {
            mTv_visitPersonNumber.setText("今日出访人数：" + visitInfo.getVisitPersons() + "人");
            mTv_visitaNum.setText("今日出访次数：" + visitInfo.getVisitSize() + "次");
            List<Visiter> visiters = visitInfo.getVisits();
            initBarChat(mBarChartOfVisit);
            ArrayList<BarEntry> values = new ArrayList<>();
            if (visiters != null) {
                int max = 0;
                for (int i = 0, size = visiters.size(); i < size; i++) {
                    Visiter v = visiters.get(i);
                    if (v.getNum() > max) {
                        max = v.getNum();
                    }
                    values.add(new BarEntry(i, v.getNum()));
                }
                mBarChartOfVisit.setMaxVisibleValueCount(max + 10);
                // Maps an x value to the visiter at that exact index: 1.0 gives the second name,
                // and fractional or out-of-range values give an empty label.
                mBarChartOfVisit.getXAxis().setValueFormatter(new IAxisValueFormatter() {
                    @Override
                    public String getFormattedValue(float value, AxisBase axis) {
                        String name = "";
                        for (int ii = 0, size = visiters.size(); ii < size; ii++) {
                            if (value == ii) {
                                name = visiters.get(ii).getName();
                                break;
                            }
                        }
                        return name;
                    }
                });
            } else {
                mBarChartOfVisit.setMaxVisibleValueCount(20);
                mBarChartOfVisit.getXAxis().setValueFormatter(new IAxisValueFormatter() {
                    @Override
                    public String getFormattedValue(float value, AxisBase axis) {
                        return "";
                    }
                });
            }
            Log.i("result", "--setVisitInfo--" + values.size());
            // When visiters is null, values is an empty but non-null list, so setBarChartData
            // plots no bars instead of ten placeholder ones.
            setBarChartData(values.size(), values, mBarChartOfVisit, getResources().getColor(R.color.colorOrangeL));
        }
    }

    /**
     * A GET request with dept id, id and token in the query string, unlike the posted maps used
     * above.
     */
    private void getCustomer() {
        String customerUrl = "http://203.0.113.1:8080/attendance/statistics/customer" + "?deptId=" + mUser.getDeptId() + "&id=" + mUser.getId() + "&loginCode=" + ReturnUtil.getToken(getContext());
        OkGoBase.getNetInfo(getContext(), customerUrl, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                ReturnUtil.isOk(getActivity(), s, new ReturnUtil.IsOkCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        CustomerParse customerParse = ReturnUtil.gsonFromJson(result, CustomerParse.class);
                        if (customerParse != null) {
                            setCustomerInfo(customerParse.getBody());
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

    /**
     * Mirrors setVisitInfo on the customer chart: texts first, then one bar per item from
     * getCustomers, a limit of largest num plus 10, and labels by exact index.
     */
    private void setCustomerInfo(Customer customerInfo) {
        if (customerInfo != null) {
            mTv_newCustomer.setText("今日新增客户" + customerInfo.getNewCuntomers() + "人");
            mTv_totalCustomer.setText("总客户数" + customerInfo.getCustomerCount() + "人");

            initBarChat(mBarChartOfClient);
            List<Visiter> customers = customerInfo.getCustomers();
            ArrayList<BarEntry> data = new ArrayList<BarEntry>();
            if (customers != null) {
                int max = 0;
                for (int ii = 0, size = customers.size(); ii < size; ii++) {
                    data.add(new BarEntry(ii, customers.get(ii).getNum()));
                    if (customers.get(ii).getNum() > max) {
                        max = customers.get(ii).getNum();
                    }
                }
                mBarChartOfClient.setMaxVisibleValueCount(max + 10);
                mBarChartOfClient.getXAxis().setValueFormatter(new IAxisValueFormatter() {
                    @Override
                    public String getFormattedValue(float value, AxisBase axis) {
                        String name = "";
                        for (int i = 0, size = customers.size(); i < size; i++) {
                            if (value == i) {
                                name = customers.get(i).getName();
                                break;
                            }
                        }
                        return name;
                    }
                });
            } else {
                mBarChartOfClient.setMaxVisibleValueCount(20);
                mBarChartOfClient.getXAxis().setValueFormatter(new IAxisValueFormatter() {
                    @Override
                    public String getFormattedValue(float value, AxisBase axis) {
                        return "";
                    }
                });
            }
            Log.i("result", "--setCustomerInfo--" + data.size());
            setBarChartData(data.size(), data, mBarChartOfClient, getResources().getColor(R.color.colorOrangeL));
        }

    }

    /**
     * GET with query parameters, like getCustomer. An isOk failure is ignored here, leaving the
     * three top texts as they were.
     */
    private void getAchievement() {
        String achievementUrl = "http://203.0.113.1:8080/attendance/statistics/achievement" + "?deptId=" + mUser.getDeptId() + "&id=" + mUser.getId() + "&loginCode=" + ReturnUtil.getToken(getContext());

        OkGoBase.getNetInfo(getContext(), achievementUrl, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                ReturnUtil.isOk(getActivity(), s, new ReturnUtil.IsOkCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        VisiterParse achievementParse = ReturnUtil.gsonFromJson(result, VisiterParse.class);
                        if (achievementParse != null) {
                            setAchievement(achievementParse.getBody());
                        }
                    }

                    @Override
                    public void onFailure(String msg) {

                    }
                });
            }
        });
    }

    /**
     * Picks one number per type: "1" for visits, "2" for sales amount and "3" for new clients.
     * Other types are ignored, a repeated type keeps the last entry, and a missing type stays 0. A
     * list holding only type 2 with num 500 shows 出访次数0次, 销售金额500元 and 新增客户0人.
     */
    private void setAchievement(List<Visiter> visiter) {
        if (visiter != null) {
            int visit = 0;
            int salesAmount = 0;
            int client = 0;
            for (Visiter v : visiter) {
                if ("1".equals(v.getType())) {
                    visit = v.getNum();
                } else if ("2".equals(v.getType())) {
                    salesAmount = v.getNum();
                } else if ("3".equals(v.getType())) {
                    client = v.getNum();
                }
            }
            mTv_topOfVisit.setText("出访次数" + visit + "次");
            mTv_topOfSalesAmount.setText("销售金额" + salesAmount + "元");
            mTv_topOfClient.setText("新增客户" + client + "人");
        }
    }
}
