/*
 * Customer totals report made of a bar chart above a list fragment, both fed by the logged-in
 * user's department and id. initReport hides the date controls, adds the chart, reads the user and
 * attaches ClientReportFragment. Each getDateInfo call then reloads the chart totals and asks the
 * fragment to refresh its list. Replies pass through ReturnUtil.isOk, and the parsed body becomes
 * one bar per customer, labelled by name on the x axis. A progress indicator is shown for each
 * request and dismissed on success, on a reported failure or on a network error.
 */
package cn.galteza.hkoffice.mvc.reportforms.controller;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import cn.galteza.hkoffice.R;
import cn.galteza.hkoffice.base.OkGoBase;
import cn.galteza.hkoffice.mvc.client.model.Visiter;
import cn.galteza.hkoffice.mvc.mycenter.model.User;
import cn.galteza.hkoffice.mvc.reportforms.model.Customer;
import cn.galteza.hkoffice.mvc.reportforms.model.CustomerParse;
import cn.galteza.hkoffice.util.ReturnUtil;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class ClientReportActivity extends ReportDetailActivity {
    /**
     * Created in code rather than from the layout, so it exists only after initReport has run.
     */
    BarChart mBarChart;
    private ClientReportFragment mFragment;
    /**
     * Read once in initReport. getDateInfo, addFragment and the request builder all read its
     * department and id, so initReport must run before any of them.
     */
    private User mUser;

    @Override
    protected void initReport() {
        // The date controls are hidden because getDateInfo ignores startTime and endTime; this
        // report always covers the user's overall totals.
        mTv_dateType.setVisibility(View.GONE);
        mTv_date.setVisibility(View.GONE);
        setNavigationCenter("客户总量统计");

        mBarChart = new BarChart(this);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mLin_chartContainer.addView(mBarChart, params);
        initBarChat(mBarChart);

        // Has to come before addFragment, which puts the user's department and id into the
        // fragment arguments.
        mUser = ReturnUtil.getUserInfo(this);

        addFragment();
    }

    @Override
    protected void getDateInfo(String startTime, String endTime) {
        getClientReportInfo();

        // setDeptId stores the ids and refreshes the list, so the list reloads alongside the
        // chart.
        if (mFragment != null) {
            mFragment.setDeptId(mUser.getDeptId(), mUser.getId());
        }
    }

    private void addFragment() {
        if (mFragment == null) {
            // A fragment restored into the container is reused here so a second copy is not added.
            // It keeps its saved arguments, and no new bundle is built.
            mFragment = (ClientReportFragment) getSupportFragmentManager().findFragmentById(R.id.lin_listFragment);
            if (mFragment != null) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("deptId", mUser.getDeptId());
            bundle.putString("userId", mUser.getId());

            mFragment = new ClientReportFragment();
            mFragment.setArguments(bundle);
            // commitAllowingStateLoss lets the add go ahead even after state has been saved, at
            // the cost of losing this transaction if state is restored.
            getSupportFragmentManager().beginTransaction().add(R.id.lin_listFragment, mFragment).commitAllowingStateLoss();
        }
    }

    private void getClientReportInfo() {
        showProgress();

        String url = "http://203.0.113.10:8080/attendance/statistics/customer"
                + "?deptId=" + mUser.getDeptId()
                + "&id=" + mUser.getId()
                + "&loginCode=" + ReturnUtil.getToken(this);
        OkGoBase.getNetInfo(this, url, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // isOk decides whether the reply counts as success. Only then is the text parsed
                // into CustomerParse and charted.
                ReturnUtil.isOk(ClientReportActivity.this, s, new ReturnUtil.IsOkCallBack() {
                    @Override
                    public void onSuccess(String returnStr) {
                        CustomerParse customerParse = ReturnUtil.gsonFromJson(returnStr, CustomerParse.class);
                        if (customerParse != null) {
                            setCustomerInfo(customerParse.getBody());
                        }
                        // Progress is dismissed whether or not parsing produced a body.
                        dismissProgress();
                    }

                    @Override
                    public void onFailure(String err) {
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

    private void setCustomerInfo(Customer info) {
        // A null Customer leaves the chart showing whatever it had before.
        if (info != null) {
            // The axis and legend settings are applied again before each fill. Setting the same
            // values twice leaves the same state.
            initBarChat(mBarChart);
            final List<Visiter> customers = info.getCustomers();
            ArrayList<BarEntry> barEntries = new ArrayList<>();
            if (customers != null) {
                int maxNum = 0;
                // Bar i sits at x = i with the customer's count as its height, while maxNum tracks
                // the largest count. For example, counts 3, 12 and 7 give bars at x 0, 1 and 2,
                // and maxNum 12.
                for (int i = 0, size = customers.size(); i < size; i++) {
                    barEntries.add(new BarEntry(i, customers.get(i).getNum()));
                    if (customers.get(i).getNum() > maxNum) {
                        maxNum = customers.get(i).getNum();
                    }
                }

                // The chart draws value labels only while the visible entry count stays below this
                // limit. With maxNum 12 the limit is 22.
                mBarChart.setMaxVisibleValueCount(maxNum + 10);
                mBarChart.getXAxis().setValueFormatter(new IAxisValueFormatter() {
                    @Override
                    public String getFormattedValue(float value, AxisBase axis) {
                        for (int i = 0, size = customers.size(); i < size; i++) {
                            // Axis values arrive as floats, and only a value exactly equal to an
                            // index gets that customer's name. For example, 1.0 gets
                            // customers[1]'s name, while 1.5 gets an empty label.
                            if (value == i) {
                                return customers.get(i).getName();
                            }
                        }
                        return "";
                    }
                });
            } else {
                // With no customer list the chart gets no bars and blank axis labels.
                mBarChart.setMaxVisibleValueCount(20);
                mBarChart.getXAxis().setValueFormatter(new IAxisValueFormatter() {
                    @Override
                    public String getFormattedValue(float value, AxisBase axis) {
                        return "";
                    }
                });
            }
            // barEntries is never null here, so setBarChartData uses it directly and the count
            // argument has no effect.
            setBarChartData(barEntries.size(), barEntries, mBarChart, getResources().getColor(R.color.colorOrangeL));

            mBarChart.invalidate();
        }
    }

    /**
     * Called when the chart is created and again before each data fill.
     */
    private void initBarChat(BarChart barChart) {
        barChart.setDrawBarShadow(false);
        barChart.setDrawValueAboveBar(true);
        barChart.getDescription().setEnabled(false);
        barChart.setDrawGridBackground(false);
        barChart.setTouchEnabled(true);
        barChart.setDragEnabled(true);
        barChart.setScaleEnabled(true);
        // With pinch zoom off, the x and y axes scale independently.
        barChart.setPinchZoom(false);

        XAxis xAxis = barChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);

        barChart.getAxisRight().setEnabled(false);

        // Pins the left axis at zero so every bar rises from the baseline.
        barChart.getAxisLeft().setAxisMinimum(0f);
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
     * 生成一个数据
     *
     * @param count
     * @param info
     * @param barChart
     */
    private void setBarChartData(int count, ArrayList<BarEntry> info, BarChart barChart, int color) {
        // Only the null-info branch uses count, padding it to at least ten zero-height bars. For
        // example, a count of 3 becomes 10 empty entries.
        count = count < 10 ? 10 : count;

        ArrayList<BarEntry> yVals1 = new ArrayList<>();

        if (info != null) {
            // The caller's list becomes the data set's values directly, with no copy.
            yVals1 = info;
        } else {
            for (int i = 0; i < count; i++) {
                float mult = 0;
                yVals1.add(new BarEntry(i, mult));
            }
        }

        // Reuses the existing data set so the colour and bar settings stay, then notifies both the
        // data and the chart so bounds are recomputed before the redraw.
        if (barChart.getData() != null && barChart.getData().getDataSetCount() > 0) {
            BarDataSet set1 = (BarDataSet) barChart.getData().getDataSetByIndex(0);
            set1.setValues(yVals1);
            barChart.getData().notifyDataChanged();
            barChart.notifyDataSetChanged();
        } else {
            BarDataSet set1;
            // The set has a null label, so its legend entry carries no text.
            set1 = new BarDataSet(yVals1, null);
            set1.setColor(color);

            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);

            BarData data = new BarData(dataSets);
            data.setValueTextSize(10f);
            // Bars are 0.9 x-units wide, which leaves a 0.1 gap between bars at consecutive
            // whole-number positions.
            data.setBarWidth(0.9f);

            barChart.setData(data);
        }
    }
}
