/*
 * Shows the daily report analysis for one day. A pie chart compares handed-in reports against
 * those not handed in, and a list fragment below it shows each person's status. The date text
 * starts at today, and picking a new date sends it down one path, getDateInfo. That method posts
 * the statistics request that refills the chart and passes the same date to the fragment so the
 * list reloads. The user and department id are read once in init and reused by every request and
 * by the fragment's arguments.
 */
package cn.galteza.hkoffice.mvc.reportforms.controller;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.galteza.hkoffice.R;
import cn.galteza.hkoffice.base.BaseActivity;
import cn.galteza.hkoffice.base.OkGoBase;
import cn.galteza.hkoffice.mvc.mycenter.model.User;
import cn.galteza.hkoffice.mvc.reportforms.model.ReportParse;
import cn.galteza.hkoffice.mvc.reportforms.model.Reports;
import cn.galteza.hkoffice.util.DateUtil;
import cn.galteza.hkoffice.util.ReturnUtil;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.lanletix.lib_pickerview.TimePickerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 *  日报分析
 *  1.图表+数据
 *  2.默认日期为 今日
 *  3.图表 展示 交回人数与 未交人数的比例
 *
 */
public class DailyPaperReportActivity extends BaseActivity {


    @Bind(R.id.lin_chart_container)
    LinearLayout mLin_chartContainer;
    @Bind(R.id.tv_form_date)
    TextView mTv_date;
    @Bind(R.id.tv_form_date_type)
    TextView mTv_dateType;


    /**
     * Stays null until addFragment runs, so date changes before that only refresh the chart.
     */
    private DailyPaperReportListFragment mFragment;

    private PieChart mPieChart;

    private TimePickerView mTimePicker;
    /**
     * Produces the same yyyy-MM-dd form the date text starts with, so dates picked later match the
     * initial one.
     */
    private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    private User mUser;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_statistical_form;
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        init();
    }


    private void init() {
        // Must be loaded before addFragment and any request, since both read the department id and
        // user id from it.
        mUser = ReturnUtil.getUserInfo(this);
        setNavigationCenter("日报分析");
        // The date-type selector is hidden on this screen because the daily report is always per
        // day.
        mTv_dateType.setVisibility(View.GONE);// 隐藏
        mTv_date.setText(DateUtil.getThisTime("yyyy-MM-dd"));
        mPieChart = new PieChart(this);
        // The chart is created in code and fills the container, so initPieChart must run after
        // this line, when mPieChart exists.
        mLin_chartContainer.addView(mPieChart, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        initPieChart();

       // The first load runs before addFragment, so mFragment is still null here and only the
       // chart request is sent; the fragment gets today's date through its arguments instead.
       getDateInfo(mTv_date.getText().toString());


        addFragment();
    }

    // 添加 列表 fragment
    private void addFragment() {
        // If a fragment is already attached under the list container, it is reused and not given
        // new arguments. This avoids adding a second copy when the activity is recreated.
        if (mFragment == null) {
            mFragment = (DailyPaperReportListFragment) getSupportFragmentManager().findFragmentById(R.id.lin_listFragment);
            if (mFragment != null) {
                return;
            }
            Bundle args = new Bundle();
            args.putString("deptId", mUser.getDeptId()); // 传部门id
            args.putString("queryDate", mTv_date.getText().toString()); // 查询日期
            mFragment = new DailyPaperReportListFragment();
            mFragment.setArguments(args);
            // Allowing state loss keeps the commit from throwing if it happens after the activity
            // state was saved.
            getSupportFragmentManager().beginTransaction().add(R.id.lin_listFragment, mFragment).commitAllowingStateLoss();
        }
    }


    @OnClick(R.id.tv_form_date)
    public void onClick(View view) {
        if (R.id.tv_form_date == view.getId()) {
           showTimePicker();
        }
    }

    private void showTimePicker() {
        // The picker is built once and reused, so the select listener is attached only a single
        // time.
        if (mTimePicker == null) {
            mTimePicker = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
            mTimePicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date) {
                    mTv_date.setText(dateFormat.format(date));
                    // Sets the text first, because getDateInfo reads the fragment's date back from
                    // mTv_date, not from its argument.
                    getDateInfo(dateFormat.format(date));
                }
            });
        }
        mTimePicker.show();
    }

    // 根据日期 刷新数据
    private void getDateInfo(String queryDate) {
        // The chart request uses the passed date while the fragment uses the date text; both hold
        // the same value because callers set the text first.
        getStatisticsReport(queryDate);
        if(mFragment != null){
            mFragment.setQueryDate(mTv_date.getText().toString());
        }
    }


    /**
     * 获取日报统计数据
     */
    private void getStatisticsReport(String queryDate) {
        // An empty date sends no request and leaves the chart unchanged.
        if (TextUtils.isEmpty(queryDate)) {
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("deptId", mUser.getDeptId());  // 部门id
        params.put("queryDate", queryDate); // 查询日期
        params.put("id", mUser.getId()); // 用户id
        params.put("loginCode", ReturnUtil.getToken(this)); // 登录 token

        OkGoBase.postNetInfo(OkGo.getContext(), "http://203.0.113.1:8080/attendance/statistics/reports", params, new StringCallback() {

            @Override
            public void onSuccess(String s, Call call, Response response) {

                // The response goes through ReturnUtil.isOk, which decides between success and
                // failure. On failure the message is only shown as a toast and the chart keeps its
                // previous values.
                ReturnUtil.isOk(DailyPaperReportActivity.this, s, new ReturnUtil.IsOkCallBack() {
                    @Override
                    public void onSuccess(String jsonObject) {
                        ReportParse parse = ReturnUtil.gsonFromJson(jsonObject, ReportParse.class);

                        // A response that fails to parse leaves the chart as it was.
                        if (parse != null) {
                            setReportInfo(parse.getBody());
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

    // 设置图表信息
    private void setReportInfo(Reports reportInfo) {
        // The second slice is the total minus those handed in. For example, nowrea 3 and acount 5
        // give slices of 3 and 2, and the centre text becomes 60.00%.
        if (reportInfo != null) {
            ArrayList<PieEntry> entries = new ArrayList<>();
            entries.add(new PieEntry(reportInfo.getNowrea(), "已交"));
            entries.add(new PieEntry(reportInfo.getAcount() - reportInfo.getNowrea(), "未交"));
            // The size and range arguments are ignored once a non-null entry list is passed; the
            // list itself is drawn.
            setPieChartData(entries.size(), 100, entries);
        }
    }


    // ======================= 设置 图表  start ============================
    /**
     * 初始化 饼状图
     */
    private void initPieChart() {
        // Percentage values make slice sizes relative, so the raw counts only matter as a ratio.
        mPieChart.setUsePercentValues(true);
        mPieChart.setDescription(null);
        mPieChart.setDragDecelerationFrictionCoef(0.95f);

        mPieChart.setDrawHoleEnabled(true);
        mPieChart.setHoleColor(Color.WHITE);

        mPieChart.setTransparentCircleColor(Color.WHITE);
        mPieChart.setTransparentCircleAlpha(110);

        mPieChart.setHoleRadius(80f);
        mPieChart.setTransparentCircleRadius(58f);

        mPieChart.setDrawCenterText(true);

        mPieChart.setRotationAngle(0);
        // enable rotation of the chart by touch
        mPieChart.setRotationEnabled(true);
        mPieChart.setHighlightPerTapEnabled(true);

        // Draws two zero-valued slices as a placeholder until the first response arrives. The
        // centre text then shows 0.00% because the total is zero.
        setPieChartData(2, 100, null);

        mPieChart.animateY(1400, Easing.EasingOption.EaseInOutQuad);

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
     * 初始化 图表数据
     */
    private void setPieChartData(int count, float range, ArrayList<PieEntry> pieEntryList) {
        ArrayList<PieEntry> entries = new ArrayList<>();
        String[] mParties = new String[]{"已交", "未交"};
        // A passed list is used as is. Without one, count zero-valued entries are created, with
        // labels cycling through the two party names.
        if (pieEntryList != null) {
            entries = pieEntryList;
        } else {
            for (int i = 0; i < count; i++) {
                entries.add(new PieEntry(0, mParties[i % mParties.length]));
            }
        }
        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setSliceSpace(3f);
        dataSet.setSelectionShift(5f);

        ArrayList<Integer> colors = new ArrayList<Integer>();
        // Colours are applied to slices in order, so the first colour marks "已交" and the second
        // marks "未交".
        colors.add(getResources().getColor(R.color.colorTextBlue));
        colors.add(getResources().getColor(R.color.colorBlueL));

        dataSet.setColors(colors);
        dataSet.setDrawValues(false); //不显示 值 显示 描述
        PieData data = new PieData(dataSet);
        mPieChart.setData(data);
        mPieChart.highlightValues(null);
        // 是否画标签 (扇形区 内名称)
        mPieChart.setDrawEntryLabels(false);
        // Reads exactly entries 0 and 1, so every caller must supply at least two entries. Both
        // callers in this class do.
        float allCount = entries.get(1).getValue() + entries.get(0).getValue();
        float currentCount = entries.get(0).getValue();

        float toPercent = allCount == 0 ? 0 : (currentCount / allCount) * 100; // 总数为0时显示0%（原先显示NaN%）
        // The centre text always shows the handed-in share with two decimals; for example, 1 of 3
        // gives 33.33%.
        mPieChart.setCenterText(String.format("%.2f", toPercent) + "%");
        mPieChart.setCenterTextColor(Color.BLACK);
        mPieChart.setCenterTextSize(20);
        mPieChart.invalidate();
    }

    // ======================= 设置 图表  end ============================


}
