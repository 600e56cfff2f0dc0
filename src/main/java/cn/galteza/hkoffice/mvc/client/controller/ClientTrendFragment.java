/*
 * Draws a twelve-point line chart of amounts per month for one client, fetched for the logged-in
 * user. initView builds and styles the chart and seeds it with twelve zero points. initData then
 * reads the client id from the arguments and starts a GET request. On success the body is laid
 * into a twelve-slot list by month, the left axis top is raised to the largest amount plus 50, and
 * the existing data set is refilled. A failed request leaves the zero line in place.
 */
package cn.galteza.hkoffice.mvc.client.controller;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;

import cn.galteza.hkoffice.R;
import cn.galteza.hkoffice.base.BaseFragment;
import cn.galteza.hkoffice.base.OkGoBase;
import cn.galteza.hkoffice.mvc.client.model.Trend;
import cn.galteza.hkoffice.mvc.client.model.TrendParse;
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
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class ClientTrendFragment extends BaseFragment {

    LineChart mChart;
    String mClientId;

    /**
     * Largest amount seen, truncated to int; as a field it is never lowered, so the axis top only
     * grows across loads.
     */
    private int max = 0;

    public static ClientTrendFragment getInstense(String id) {
        ClientTrendFragment trendFragment = new ClientTrendFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        trendFragment.setArguments(bundle);
        return trendFragment;
    }

    @Override
    protected int getRootViewLayout() {
        return R.layout.fragment_clinet_info_of_trend;
    }

    @Override
    protected void initView(View parentView) {
        // initView must run before initData, since the request callback writes into mChart.
        mChart = parentView.findViewById(R.id.lc_client_info_of_trend);
        initLineChart();
    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The request is sent only when arguments exist; without them the chart keeps its zero
            // points.
            mClientId = bundle.getString("id");
            getOrderTo();
        }
    }

    /**
     * 初始化线形图表
     */
    private void initLineChart() {
        // no description text
        mChart.getDescription().setEnabled(false);

        // enable touch gestures
        mChart.setTouchEnabled(true);

        // enable scaling and dragging
        mChart.setDragEnabled(true);
        mChart.setScaleEnabled(false);

        // if disabled, scaling can be done on x- and y-axis separately
        mChart.setPinchZoom(true);
        mChart.setBackgroundColor(Color.WHITE);

        LimitLine llXAxis = new LimitLine(10f, "Index 10");
        llXAxis.setLineWidth(4f);
        llXAxis.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
        llXAxis.setTextSize(10f);
        XAxis xAxis = mChart.getXAxis();
        xAxis.setTextColor(getResources().getColor(android.R.color.black));
        xAxis.enableGridDashedLine(10f, 10f, 0f);//网格实现形式
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//X轴显示位置
        xAxis.setDrawGridLines(false);
        //自定义x轴字符串
        xAxis.setValueFormatter(new IAxisValueFormatter() {

            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Turns the zero-based entry index into a one-based month label: x 0 prints "1"
                // and x 11 prints "12"; the cast truncates, so 2.6 prints "3".
                int result = (int) (value + 1);
                return String.valueOf(result);
            }
        });

        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setTextColor(getResources().getColor(android.R.color.black));
        leftAxis.removeAllLimitLines(); // reset all limit lines to avoid overlapping lines

        // Starting range is 0 to 100; tranList replaces the maximum once data arrives.
        leftAxis.setAxisMaximum(100f);
        leftAxis.setAxisMinimum(0);
        leftAxis.setDrawZeroLine(false);//是否绘制0所在的网格线

        // limit lines are drawn behind data (and not on top)
        leftAxis.setDrawGridLines(false);
        leftAxis.setDrawLimitLinesBehindData(true);

        mChart.getAxisRight().setEnabled(false);

        mChart.setBackgroundColor(getResources().getColor(R.color.colorAlph));

        Legend l = mChart.getLegend();
        l.setPosition(Legend.LegendPosition.ABOVE_CHART_LEFT);
        l.setFormSize(8f);
        l.setFormLineWidth(8f);
        // Seeds the chart with twelve zero points, so later setData calls refill this data set
        // instead of building a new one.
        setData(12, null);
    }

    /**
     * 设置数据
     *
     * @param count 显示曲线点的个数
     */
    private void setData(int count, List<Float> dataValues) {
        ArrayList<Entry> values = new ArrayList<>();

        // With no values, count zero entries are made; otherwise count is ignored and the list's
        // size sets the number of points.
        if (dataValues == null) {
            for (int i = 0; i < count; i++) {
                float val = 0;
                values.add(new Entry(i, val));
            }
        } else {
            for (int i = 0; i < dataValues.size(); i++) {
                values.add(new Entry(i, dataValues.get(i)));
                Log.i("result", "--value--" + values.get(i).getY());
            }
        }
        LineDataSet set1;
        // Reuses the first existing data set: new values are set and both the data and the chart
        // are notified so they recompute their ranges. The styling below is applied only when the
        // chart has no data yet.
        if (mChart.getData() != null && mChart.getData().getDataSetCount() > 0) {

            set1 = (LineDataSet) mChart.getData().getDataSetByIndex(0);
            set1.setValues(values);
            mChart.getData().notifyDataChanged();
            mChart.notifyDataSetChanged();
            Log.i("result", "--notify--" + set1.getValues().get(0).getY());
        } else {

            set1 = new LineDataSet(values, "金额（元）");

            set1.setLineWidth(2f);
            set1.setColor(getResources().getColor(R.color.colorOrangeD));
            set1.setCircleColor(getResources().getColor(R.color.colorOrangeD));
            set1.setLineWidth(1f);
            set1.setCircleRadius(3f);
            set1.setDrawCircleHole(false);//false实心点
            set1.setDrawValues(false);
            set1.setDrawFilled(true);

            // Fill drawables need API 18 or later; older devices get a solid black fill color
            // instead.
            if (Utils.getSDKInt() >= 18) {
                // fill drawable only supported on api level 18 and above
                Drawable drawable = ContextCompat.getDrawable(getContext(), R.color.colorOrangeL);
                set1.setFillDrawable(drawable);
            } else {
                set1.setFillColor(Color.BLACK);
            }
            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);

            LineData data = new LineData(dataSets);

            mChart.setData(data);
        }

    }

    /**
     * 根据后台返回的数据进行转化
     */
    private void tranList(List<Trend> list) {
        // Twelve slots, one per month, all starting at 0 so months without a record plot as zero.
        List<Float> data = new ArrayList<>();
        for (int i = 1; i < 13; i++) {
            data.add(0f);
        }
        if (list != null) {
            for (int i = 0, size = list.size(); i < size; i++) {
                Trend trend = list.get(i);
                // For example, amounts 120.7 and 80 give max 120 and an axis top of 170.
                if (trend.getAmountreived() > max) {
                    max = (int) trend.getAmountreived();
                }
                // getMonth() must be 1 to 12 because it indexes the list directly; March with 250
                // writes 250 into slot 2. A later record for the same month overwrites the earlier
                // one.
                data.set(trend.getMonth() - 1, (float) trend.getAmountreived());
            }
        }

        mChart.getAxisLeft().setAxisMaximum(max + 50);
        Log.i("result", "---list---" + data.size());
        setData(12, data);
        // Redraws so the new axis maximum and values are shown.
        mChart.invalidate();
    }

    /**
     * 获取客户趋势
     */
    private void getOrderTo() {
        // The user id, client id and login token travel as query parameters of a GET request.
        OkGoBase.getNetInfo(getContext(), "http://203.0.113.1:8080/attendance/customer/orderTo?id=" + ReturnUtil.getUserInfo(getContext()).getId() +
                "&customerId=" + mClientId + "&loginCode=" + ReturnUtil.getToken(getContext()), new StringCallback() {

            @Override
            public void onSuccess(String s, Call call, Response response) {
                Log.i("result", "----getOrder----" + s);
                ReturnUtil.isOk(getActivity(), s, new ReturnUtil.IsOkCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        TrendParse parse = ReturnUtil.gsonFromJson(result, TrendParse.class);
                        // Only a non-null parse updates the chart; a parse that yields null and
                        // the empty onFailure both leave the current chart unchanged.
                        if (parse != null) {
                            tranList(parse.getBody());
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
