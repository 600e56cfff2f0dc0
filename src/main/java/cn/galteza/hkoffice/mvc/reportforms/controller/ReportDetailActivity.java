/*
 * Base screen for year, month and day reports. It keeps the chosen date in mDate and the
 * granularity in dateType, where 1 means year, 2 month and 3 day. Changing the granularity in the
 * popup or choosing a date in the picker updates the shown text and then calls the subclass's
 * getDateInfo. The date is always passed as a full yyyy-MM-dd string together with dateType. init
 * sets month mode and today's date before initReport, and onStart requests data each time the
 * screen starts.
 */
package cn.galteza.hkoffice.mvc.reportforms.controller;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.galteza.hkoffice.R;
import cn.galteza.hkoffice.base.BaseActivity;
import cn.galteza.hkoffice.mvc.client.view.ChooseUnitPopupwindow;
import cn.galteza.hkoffice.util.DateUtil;

import com.lanletix.lib_pickerview.TimePickerView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 *  年 月 日 报表 基类
 *
 */
public abstract class ReportDetailActivity extends BaseActivity {

    /**
     * Holds the full selected date whatever the granularity, so switching from day to month and
     * back keeps the same day.
     */
    public Date mDate;
    @Bind(R.id.lin_chart_container)
    LinearLayout mLin_chartContainer;
    @Bind(R.id.tv_form_date)
    TextView mTv_date;
    @Bind(R.id.tv_form_date_type)
    TextView mTv_dateType;


    private TimePickerView.Type mType;
    private DateFormat mDateFormat;
    private DateFormat dateFormat1 = new SimpleDateFormat("yyyy");

    private DateFormat dateFormat2 = new SimpleDateFormat("yyyy-MM");
    public DateFormat dateFormat3 = new SimpleDateFormat("yyyy-MM-dd"); //  给其他子类获取 日期 使用
    private ChooseUnitPopupwindow mPopu;

    /**
     * Starts at "2" to match the month format and month picker type set in init.
     */
    public String dateType = "2"; // 1 年数据 2 月数据 3 日数据


    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_statistical_form;
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        init();
    }


    @OnClick({R.id.tv_form_date_type, R.id.tv_form_date})
    public void onClick(View view) {
        if (R.id.tv_form_date_type == view.getId()) {
            showPopu();
        }else if(R.id.tv_form_date == view.getId()){
            // Opens a picker of the current granularity, using the format that matches it.
            showTimePicker(mType,mDateFormat);
        }
    }

    private void showPopu() {
        // The popup and its listener are built once and reused on later clicks.
        if (mPopu == null) {

            List<String> list = new ArrayList<>();
            list.add("年");
            list.add("月");
            list.add("日");

            mPopu = new ChooseUnitPopupwindow(this, list, new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Positions 0, 1 and 2 follow the order of the list above: year, month, day.
                    // Each branch sets the display format, the picker type and dateType together,
                    // so the three always agree.
                    if (position == 0) {
                        mTv_date.setText(dateFormat1.format(mDate));
                        mType = TimePickerView.Type.YEAR;
                        mDateFormat = dateFormat1;

                        dateType = "1"; // 年数据
                    } else if (position == 1) {
                        mTv_date.setText(dateFormat2.format(mDate));
                        mType = TimePickerView.Type.YEAR_MONTH;
                        mDateFormat = dateFormat2;
                        dateType = "2"; // 月数据
                    } else if (position == 2) {
                        mTv_date.setText(dateFormat3.format(mDate));
                        // 选择之后 修改 时间
                        mType = TimePickerView.Type.YEAR_MONTH_DAY;
                        mDateFormat = dateFormat3;
                        dateType = "3"; // 日数据
                    }

                    // 选择日期之后 都将按照 日期 传走
                    getDateInfo(dateFormat3.format(mDate), dateType);

                }
            });
            mPopu.setListBackground(getResources().getColor(R.color.colorBlackAlph));
            mPopu.setTextColor(Color.WHITE);
            mPopu.setAnimationStyle(R.style.AnimFade);
        }
        mPopu.showAsDropDown(mTv_dateType);
    }

    private void showTimePicker(TimePickerView.Type type,final DateFormat dateFormat) {
        // A new picker is created on each click because the type can change between clicks.
        TimePickerView mTimePicker = new TimePickerView(this, type);
        // Opens the picker at the current selection instead of at today.
        mTimePicker.setTime(mDate);
        mTimePicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {

                // mDate takes the picked date before it is formatted and sent, so later unit
                // switches start from it.
                mDate = date;
                mTv_date.setText(dateFormat.format(date));
                // 获取图表数据
                getDateInfo(dateFormat3.format(mDate), dateType);
            }
        });
        mTimePicker.show();
    }

    private void init() {
        // mDate, mDateFormat and mType must be set before any click or onStart, because both use
        // them.
        mDate = Calendar.getInstance().getTime();
        mDateFormat = dateFormat2;
        mType = TimePickerView.Type.YEAR_MONTH;
        mTv_date.setText(DateUtil.getThisTime("yyyy-MM"));

        // 初始化 Report
        initReport();

    }

    /**
     * Runs after init on first launch, and again each time the screen returns to the foreground,
     * so data is reloaded each time.
     */
    @Override
    protected void onStart() {
        super.onStart();
        getDateInfo(dateFormat3.format(mDate), dateType);
    }

    // 初始化 图表 列表
    protected abstract void initReport();


    // 根据日期 获取 图表数据信息
    protected abstract void getDateInfo(String dateStr, String dateType);


}
