/*
 * Shows per-person visit statistics for a chosen date and period type as a bar chart above an
 * expandable list. initReport builds both widgets in code and adds them to container layouts. Each
 * getDateInfo call shows a progress indicator and sends two independent POST requests with the
 * same parameters. The summary reply feeds setVisitInfo, which rebuilds the bars and x-axis
 * labels. The detail reply feeds setmExListViewInfo, which creates or refreshes the adapter:
 * groups are people and children are their individual visits. Only the detail request's callbacks
 * hide the progress indicator.
 */
package cn.galteza.hkoffice.mvc.reportforms.controller;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.galteza.hkoffice.R;
import cn.galteza.hkoffice.base.OkGoBase;
import cn.galteza.hkoffice.mvc.client.model.Visit;
import cn.galteza.hkoffice.mvc.client.model.VisitParse;
import cn.galteza.hkoffice.mvc.client.model.Visiter;
import cn.galteza.hkoffice.mvc.client.model.VisiterParse;
import cn.galteza.hkoffice.mvc.mycenter.model.User;
import cn.galteza.hkoffice.util.ReturnUtil;

import com.bumptech.glide.Glide;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class VisitReportDetailActivity extends ReportDetailActivity {

    /**
     * Set by the view binder; it must already be bound when initReport runs, because the list is
     * added into it there.
     */
    @Bind(R.id.lin_listFragment)
    LinearLayout lin_listContainer;
    private ExpandableListView mExListView;
    private User mUser;
    private MyVisitExAdapter mAdapter;
    /**
     * Created once in initReport and reused for every later query; setBarChartData updates its
     * first data set in place.
     */
    BarChart mBarChart;

    @Override
    protected void initReport() {
        // The cached user supplies the department id and user id sent with both requests.
        mUser = ReturnUtil.getUserInfo(this);
        setNavigationCenter("拜访统计");

        //添加chart
        mBarChart = new BarChart(this);
        ViewGroup.LayoutParams mParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mLin_chartContainer.addView(mBarChart, mParams);
        initBarChat(mBarChart);
        //添加列表
        mExListView = new ExpandableListView(this);
        // A null indicator removes the default expand arrow; getGroupView draws its own arrow
        // image instead.
        mExListView.setGroupIndicator(null);
        ViewGroup.LayoutParams mParams2 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lin_listContainer.addView(mExListView, mParams2);
    }

    @Override
    protected void getDateInfo(String queryDate, String type) {
        // The two requests run concurrently and their replies can arrive in either order; only the
        // detail request's callbacks dismiss the indicator.
        showProgress();
        getVisitInfo(queryDate, type);
        getVisitReportDetail(queryDate, type);
    }

    private void getVisitInfo(String queryDate, String type) {
        // Nothing is sent when either argument is empty, so the chart keeps its previous content.
        if (TextUtils.isEmpty(queryDate) || TextUtils.isEmpty(type)) {
            return;
        }
        // The detail request below sends the same five parameters, so both replies describe the
        // same date and period.
        Map<String, String> params = new HashMap<>();
        params.put("deptId", mUser.getDeptId());
        params.put("queryDate", queryDate);
        params.put("dateType", type);
        params.put("id", mUser.getId());
        params.put("loginCode", ReturnUtil.getToken(VisitReportDetailActivity.this));
        OkGoBase.postNetInfo(OkGo.getContext(), "http://203.0.113.1:8080/attendance/statistics/visit", params, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Log.i("result", "---getVisit---" + s);
                // The raw reply goes through ReturnUtil.isOk, which calls back either onSuccess
                // with a result string or onFailure with a message that is shown as a toast.
                ReturnUtil.isOk(VisitReportDetailActivity.this, s, new ReturnUtil.IsOkCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        VisitParse parse = ReturnUtil.gsonFromJson(result, VisitParse.class);
                        if (parse != null) {
                            setVisitInfo(parse.getBody());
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

    private void setVisitInfo(Visit visitInfo) {
        if (visitInfo == null)
            return;
        // Final because the x-axis formatter below captures this list and reads names from it
        // whenever the axis is drawn.
        final List<Visiter> visiters = visitInfo.getVisits();
        ArrayList<BarEntry> entries = new ArrayList<>();
        if (visiters != null) {
            int max = 0;
            // Each entry's x value is its list index, so bar i belongs to visiters.get(i); max
            // tracks the largest count, e.g. counts 3, 7, 5 give max 7.
            for (int i = 0, len = visiters.size(); i < len; i++) {
                Visiter visiter = visiters.get(i);
                if (visiter.getNum() > max)
                    max = visiter.getNum();
                entries.add(new BarEntry(i, visiter.getNum()));
            }
            // The chart's value-label limit becomes the top count plus ten, 17 in that example.
            mBarChart.setMaxVisibleValueCount(max + 10);
            mBarChart.getXAxis().setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    String formatValue = "";
                    // Maps an axis value to a name only on an exact index match: 1.0 gives the
                    // second visitor's name, while 1.5 or a value past the list end gives an empty
                    // label.
                    for (int i = 0, len = visiters.size(); i < len; i++) {
                        if (value == i) {
                            formatValue = visiters.get(i).getName();
                            break;
                        }
                    }
                    return formatValue;
                }
            });
        } else {
            // With no visitor list there are no bars, and the formatter is replaced so no names
            // from an earlier query stay on the axis.
            mBarChart.setMaxVisibleValueCount(20);
            mBarChart.getXAxis().setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    return "";
                }
            });
        }

        // entries is never null here, so setBarChartData uses it as is; an empty list leaves the
        // chart with no bars.
        setBarChartData(entries.size(), entries, mBarChart, getResources().getColor(R.color.colorOrangeL));
        mBarChart.invalidate();
    }


    private void getVisitReportDetail(String queryDate, String type) {
        if (TextUtils.isEmpty(type) || TextUtils.isEmpty(queryDate)) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("deptId", mUser.getDeptId());
        params.put("dateType", type);
        params.put("queryDate", queryDate);
        params.put("id", mUser.getId());
        params.put("loginCode", ReturnUtil.getToken(VisitReportDetailActivity.this));
        Log.i("result", "---type---" + type + "--" + queryDate);
        OkGoBase.postNetInfo(VisitReportDetailActivity.this, "http://203.0.113.1:8080/attendance/statistics/visitDetails", params, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Log.i("result", "---getVisitDetail---" + s);
                ReturnUtil.isOk(VisitReportDetailActivity.this, s, new ReturnUtil.IsOkCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        VisiterParse parse = ReturnUtil.gsonFromJson(result, VisiterParse.class);
                        if (parse != null) {
                            setmExListViewInfo(parse.getBody());
                        }
                        // Dismissed after the list update, whether or not the reply parsed.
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
                // Transport failures reach onError instead of isOk, so the indicator is hidden
                // here as well.
                super.onError(call, response, e);
                dismissProgress();
            }
        });

    }


    private void setmExListViewInfo(List<Visiter> result) {
        // The first reply creates and attaches the adapter; later replies swap its list and
        // notify, keeping the same adapter instance.
        if (mAdapter == null) {
            mAdapter = new MyVisitExAdapter(VisitReportDetailActivity.this, result);
            mExListView.setAdapter(mAdapter);
        } else
            mAdapter.refreshDate(result);
    }

    /**
     * Sets up the chart's look once. Values are drawn above the bars, with no description and no
     * grid. Dragging and scaling are allowed, but pinch zoom is off.
     */
    private void initBarChat(BarChart barChart) {
        barChart.setDrawBarShadow(false);
        barChart.setDrawValueAboveBar(true);
        barChart.getDescription().setEnabled(false);
        barChart.setDrawGridBackground(false);
        barChart.setTouchEnabled(true);
        barChart.setDragEnabled(true);
        barChart.setScaleEnabled(true);
        barChart.setPinchZoom(false);

        XAxis xAxis = barChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);

        YAxis rightAxis = barChart.getAxisRight();
        // Only the left axis is shown, starting at zero so that all bar heights share one base.
        rightAxis.setEnabled(false);

        barChart.getAxisLeft().setAxisMinimum(0);
        barChart.getAxisLeft().setDrawGridLines(false);

        Legend l = barChart.getLegend();

        // The legend sits at the top left, above the chart, laid out horizontally outside the plot
        // area.
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        l.setFormSize(9f);
        l.setTextSize(11f);
        l.setXEntrySpace(4f);
    }

    /**
     * Loads entries into the chart's first data set. count is raised to at least 10 but is used
     * only for the zero-filled placeholder when info is null; e.g. a null info with count 3 yields
     * ten zero-height bars at x 0 to 9.
     */
    private void setBarChartData(int count, ArrayList<BarEntry> info, BarChart barChart, int color) {
        if (count < 10)
            count = 10;
        ArrayList<BarEntry> values1 = new ArrayList<>();
        if (info != null) {
            values1 = info;
        } else {
            for (int i = 0; i < count; i++) {
                values1.add(new BarEntry(i, 0));
            }
        }

        BarDataSet set1;

        // If a data set already exists, its values are replaced in place and the chart recomputes.
        // The color and styling from the first call stay, so color takes effect only when the set
        // is first created.
        if (barChart.getData() != null &&
                barChart.getData().getDataSetCount() > 0) {
            set1 = (BarDataSet) barChart.getData().getDataSetByIndex(0);
            set1.setValues(values1);
            barChart.getData().notifyDataChanged();
            barChart.notifyDataSetChanged();
        } else {
            set1 = new BarDataSet(values1, null);
            set1.setColor(color);
            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);

            BarData mData = new BarData(dataSets);
            mData.setValueTextSize(10f);
            // A width of 0.9 x units leaves a small gap between bars spaced one unit apart.
            mData.setBarWidth(0.9f);
            barChart.setData(mData);
        }
    }

    /**
     * Each group is a Visiter carrying a name, count, user id and avatar path, and its children
     * are that person's Visit records from getVisits.
     */
    public class MyVisitExAdapter extends BaseExpandableListAdapter {
        List<Visiter> date;
        Context context;

        public MyVisitExAdapter(Context context, List<Visiter> date) {
            this.date = date;
            this.context = context;
        }

        @Override
        public int getGroupCount() {
            return date == null ? 0 : date.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // A group whose visit list is null has zero children.
            return date.get(groupPosition).getVisits() == null ? 0 : date.get(groupPosition).getVisits().size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return date.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return date.get(groupPosition).getVisits().get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {

            // Uses the visit's id parsed as a long when present, otherwise the child position;
            // e.g. id "42" gives 42, and an empty id at position 3 gives 3. A non-numeric id makes
            // Long.parseLong throw NumberFormatException.
            return !TextUtils.isEmpty(date.get(groupPosition).getVisits().get(childPosition).getId()) ? Long.parseLong(date.get(groupPosition).getVisits().get(childPosition).getId()) : childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            // A recycled row already holds its holder in its tag; only a new row is inflated and
            // bound.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_user, parent, false);
                GroupViewHolder groupViewHolder = new GroupViewHolder(convertView);
                convertView.setTag(groupViewHolder);
            }

            GroupViewHolder groupViewHolder = (GroupViewHolder) convertView.getTag();

            Visiter mUser = date.get(groupPosition);
            // The name view is tagged with the user id before the row content is filled.
            groupViewHolder.mTv_name.setTag(mUser.getUserId());
            if (groupViewHolder.mTv_name.getTag().equals(mUser.getUserId())) {
                // The avatar path from the reply is appended to the server's attendance base path;
                // if the load fails, the default header icon is shown.
                Glide.with(context)
                        .load("http://203.0.113.1:8080/attendance" + mUser.getHeadportrait()).error(R.mipmap.icn_u_header).into(groupViewHolder.img_header);
                groupViewHolder.mTv_name.setText(mUser.getName());
                groupViewHolder.mTv_state.setText(mUser.getNum() + "次");
                groupViewHolder.img_right.setVisibility(View.VISIBLE);

                // The arrow follows the expansion state passed in, replacing the group indicator
                // that initReport turned off.
                if (isExpanded) {
                    groupViewHolder.img_right.setImageResource(R.mipmap.icn_arrow_down);
                } else {
                    groupViewHolder.img_right.setImageResource(R.mipmap.icn_arrow_right);
                }
            }

            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_my_visit, parent, false);
                ChildViewHolder childViewHolder = new ChildViewHolder(convertView);
                convertView.setTag(childViewHolder);
            }
            ChildViewHolder holder = (ChildViewHolder) convertView.getTag();
            // A child row shows one visit's customer name and sign time; tv_time is the view with
            // id tv_my_visit_state.
            Visit visit = date.get(groupPosition).getVisits().get(childPosition);
            holder.tv_name.setText(visit.getCustomername());
            holder.tv_time.setText(visit.getSigntime());
            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Child rows are reported as not selectable.
            return false;
        }

        /**
         * Stores the given list reference as is and redraws; a null list shows zero groups.
         */
        public void refreshDate(List<Visiter> date) {
            this.date = date;
            notifyDataSetChanged();
        }

        /**
         * Kept in a group row's tag; ButterKnife.bind fills its four views from the row layout.
         */
        public class GroupViewHolder {
            @Bind(R.id.img_user_header)
            ImageView img_header;
            @Bind(R.id.tv_user_name)
            TextView mTv_name;
            @Bind(R.id.tv_user_state)
            TextView mTv_state;
            @Bind(R.id.img_right)
            ImageView img_right;

            public GroupViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }

        /**
         * Kept in a child row's tag; it holds the customer-name and time views.
         */
        public class ChildViewHolder {
            @Bind(R.id.tv_item_my_visit_name)
            TextView tv_name;
            @Bind(R.id.tv_my_visit_state)
            TextView tv_time;

            public ChildViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
