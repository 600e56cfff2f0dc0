/*
 * Shows a sales report screen made of a line chart of order amounts, with a list fragment of
 * per-person sales below it. Both follow the date and date type chosen in ReportDetailActivity.
 * initReport builds the chart and, only when permission code "70" is granted, styles it and adds
 * the list; otherwise it shows the notice layout. Each getDateInfo call posts a statistics
 * request, whose reply replaces the chart points and rescales the left axis. It also hands the
 * same date, type and ids to the fragment so the list reloads.
 */
package cn.galteza.hkoffice.mvc.reportforms.controller;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.galteza.hkoffice.R;
import cn.galteza.hkoffice.base.OkGoBase;
import cn.galteza.hkoffice.mvc.mycenter.model.User;
import cn.galteza.hkoffice.mvc.reportforms.model.ChartItem;
import cn.galteza.hkoffice.mvc.reportforms.model.OrderChart;
import cn.galteza.hkoffice.mvc.reportforms.model.OrderChartParse;
import cn.galteza.hkoffice.util.ReturnUtil;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Utils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 功能描述: 销售报表详情
 **/

public class SalesReportDetailActivity extends ReportDetailActivity {

    /**
     * Created in code in initReport rather than bound from the layout, then added at full size to
     * the inherited chart container.
     */
    private LineChart mLineChart;
    @Bind(R.id.rel_has_no_jurisdiction)RelativeLayout mRel_attention;
    @Bind(R.id.tv_text_error)TextView mTv_attention;
    /**
     * Found in the container or created in addFragment; stays null without the permission, so
     * getDateInfo reloads it only when present.
     */
    private SalesReportDetailListFragment mFragment;

    private User mUser;

    @Override
    protected void initReport() {
        setNavigationCenter("销售报表");

        mUser = ReturnUtil.getUserInfo(this);

        mLineChart = new LineChart(this);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        mLin_chartContainer.addView(mLineChart,params);

        initAttention();
    }

    private void initAttention() {

        // Without the permission the chart keeps its default look and no list is added, but
        // getDateInfo still requests chart data.
        if (ReturnUtil.hasJurisdiction(this,"70")){
            initLineChart();
            addFragment();
        }else {
            mRel_attention.setVisibility(View.VISIBLE);
            mTv_attention.setText(R.string.attention_text);
        }
    }

    @Override
    protected void getDateInfo(String date, String type) {
        // The chart request goes first, then the list gets the same date and type; both read
        // mUser, so initReport must have run.
        getOrderList(date,type);
        Log.i("result","---getDateInfo---"+mFragment);
        if (mFragment != null){
            mFragment.setDateInfo(type,mUser.getDeptId(),mUser.getId(),date);
        }
    }

    private void addFragment() {
        // A fragment already in the container is kept with its own arguments, and no second one is
        // added.
        if (mFragment == null){
            mFragment = (SalesReportDetailListFragment) getSupportFragmentManager().findFragmentById(R.id.lin_listFragment);
            if (mFragment != null){
                return;
            }
            // Initial arguments use the inherited dateType and mDate, formatted by dateFormat3, so
            // the list starts on the chart's period.
            Bundle bundle = new Bundle();
            bundle.putString("deptId",mUser.getDeptId());
            bundle.putString("dateType",dateType);
            bundle.putString("queryDate",dateFormat3.format(mDate));
            bundle.putString("userId",mUser.getId());
            mFragment = new SalesReportDetailListFragment();
            mFragment.setArguments(bundle);
            Log.i("result","--addFragment--");
            getSupportFragmentManager().beginTransaction().add(R.id.lin_listFragment,mFragment).commitAllowingStateLoss();
        }
    }

    //订单统计
    private void getOrderList(String date,final String dateType) {
        // No date means no request, and the chart keeps its current points.
        if (TextUtils.isEmpty(date))return;
        Map<String,String> map = new HashMap<>();
        map.put("deptId",mUser.getDeptId());
        map.put("dateType",dateType);
        map.put("queryDate",date);
        map.put("id",mUser.getId());
        map.put("loginCode", ReturnUtil.getToken(this));
        OkGoBase.postNetInfo(OkGo.getContext(), "http://203.0.113.10:8080/attendance/statistics/order", map, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Log.i("result","---getOrderList---"+s);
                // ReturnUtil.isOk splits the reply into a body or a failure message; a null parse
                // result leaves the chart unchanged.
                ReturnUtil.isOk(SalesReportDetailActivity.this, s, new ReturnUtil.IsOkCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        OrderChartParse parse = ReturnUtil.gsonFromJson(result, OrderChartParse.class);
                        if (parse != null){
                            setOrderChartinfo(parse.getBody());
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
                // Network errors only show a toast of the exception message; the chart is not
                // cleared.
                showToast(e.getMessage());
            }
        });
    }

    /**
     * Turns the reply's order amounts into chart points. Each ChartItem num becomes a Float, and
     * the largest one plus 50 sets the top of the left axis. Example: nums 20, 80 and 35 give
     * upNum 80 and an axis maximum of 130. An empty or missing list keeps upNum at 0, giving a
     * maximum of 50 and count zero points.
     */
    private void setOrderChartinfo(OrderChart orderChartinfo) {
        if (orderChartinfo != null){
            List<ChartItem> orders = orderChartinfo.getOrders();
            List<Float> orderNumList = new ArrayList<>();
            float upNum = 0f;

            if (orders != null){
                int size = orders.size();
                for (int i= 0;i<size;i++){
                    orderNumList.add(Float.valueOf(orders.get(i).getNum()));
                }
            }
            for (int i =0;i<orderNumList.size();i++){
                if (orderNumList.get(i) > upNum){
                    upNum = orderNumList.get(i);
                }
            }

            mLineChart.getAxisLeft().setAxisMaximum(upNum+50);
            int count;
            // Reads the inherited dateType field, not getOrderList's parameter. "1" gives 12, "2"
            // gives 30 and anything else 24. count matters only when there are no values.
            if (dateType.equals("1")){
                count =12;
            }else if (dateType.equals("2")){
                count = 30;
            }else {
                count = 24;
            }
            setData(count,orderNumList);
            mLineChart.invalidate();
        }
    }

    /**
     * Sets the fixed look of the chart: dragging on, scaling off, a bottom X axis and a left axis
     * from 0 to 100 that setOrderChartinfo later resets. It ends with 30 zero points, so a data
     * set exists before any reply arrives.
     */
    private void initLineChart() {
        mLineChart.getDescription().setEnabled(false);

        // enable touch gestures  设置 是否可以触摸
        mLineChart.setTouchEnabled(true);

        // enable scaling and dragging 是否可以拖拽
        mLineChart.setDragEnabled(true);
        mLineChart.setScaleEnabled(false);

        mLineChart.setPinchZoom(true);

        // set an alternative background color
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
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Entry x values start at 0, so adding 1 makes the labels 1-based; an entry at x
                // 11 is labelled 12.
                int value1 = (int) (value+1);
                return String.valueOf(value1);
            }
        });

        YAxis leftAxis =mLineChart.getAxisLeft();
        leftAxis.setTextColor(getResources().getColor(android.R.color.black));
        leftAxis.removeAllLimitLines(); // reset all limit lines to avoid overlapping lines
        leftAxis.setAxisMaximum(100f);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setDrawZeroLine(false);
        leftAxis.setDrawGridLines(false);

        // limit lines are drawn behind data (and not on top)
        leftAxis.setDrawLimitLinesBehindData(true);

        mLineChart.getAxisRight().setEnabled(false);

        Legend l = mLineChart.getLegend();
        l.setPosition(Legend.LegendPosition.ABOVE_CHART_LEFT);
        l.setFormSize(8);
        l.setFormLineWidth(8);

        setData(30,null);
    }

    /**
     * Builds entries at x 0, 1, 2 and so on. With no values it makes count points at y 0;
     * otherwise it makes one point per value and ignores count. Only the first call creates and
     * styles a data set. Later calls refill that first set and notify the chart, so the styling is
     * kept.
     */
    private void setData(int count, List<Float> dataValues) {
        ArrayList<Entry> values = new ArrayList<>();
        if (dataValues == null || dataValues.size()==0){
            for (int i = 0; i < count; i++) {
                float val = 0;
                values.add(new Entry(i, val));
            }
        }else {
            for (int i = 0; i < dataValues.size(); i++) {
                values.add(new Entry(i, dataValues.get(i)));
                Log.i("result","--value--"+values.get(i).getY());
            }
        }

        if (mLineChart.getData() != null &&
                mLineChart.getData().getDataSetCount() > 0) {
            LineDataSet set1 = (LineDataSet) mLineChart.getData().getDataSetByIndex(0);
            set1.setValues(values);
            mLineChart.getData().notifyDataChanged();
            mLineChart.notifyDataSetChanged();
        } else {
            // create a dataset and give it a type
            LineDataSet set1 = new LineDataSet(values, "金额（元）");
            set1.setLineWidth(2f);
            set1.setColor(getResources().getColor(R.color.colorOrangeD));
            set1.setCircleColor(getResources().getColor(R.color.colorOrangeD));
            set1.setLineWidth(1f);
            set1.setCircleRadius(3f);
            set1.setDrawCircleHole(false);
            set1.setDrawValues(false);
            set1.setDrawFilled(true);

            if (Utils.getSDKInt() >= 18) {
                // fill drawable only supported on api level 18 and above
                Drawable drawable = ContextCompat.getDrawable(OkGo.getContext(), R.color.colorOrangeL);
                set1.setFillDrawable(drawable);
            }
            else {
                set1.setFillColor(Color.BLACK);
            }

            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1); // add the datasets

            // create a data object with the datasets
            LineData data = new LineData(dataSets);

            // set data
            mLineChart.setData(data);
        }
    }
}
