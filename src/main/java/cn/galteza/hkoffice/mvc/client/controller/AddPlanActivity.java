/*
 * Screen for adding a plan for one customer: the user picks a day on a calendar, a begin and end
 * time, a plan type and an optional remark, then submits them to the server. The customer comes
 * from the "client" intent extra. The day comes from the calendar selection and defaults to today.
 * Each time comes from a picker that writes "HH:mm" text into its TextView, and those TextViews
 * are the only store of the chosen times: timeIsOk clears both when the end precedes the begin,
 * and isOk only checks that both are filled. addPlan posts the combined fields and closes the
 * screen once the server reports success.
 */
package cn.galteza.hkoffice.mvc.client.controller;

import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.galteza.hkoffice.R;
import cn.galteza.hkoffice.base.BaseActivity;
import cn.galteza.hkoffice.base.OkGoBase;
import cn.galteza.hkoffice.mvc.client.view.ChooseUnitPopupwindow;
import cn.galteza.hkoffice.mvc.mycenter.model.User;
import cn.galteza.hkoffice.mvc.reportforms.model.Client;
import cn.galteza.hkoffice.util.DateUtil;
import cn.galteza.hkoffice.util.ReturnUtil;

import com.lanletix.lib_pickerview.TimePickerView;
import com.lzy.okgo.callback.StringCallback;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class AddPlanActivity extends BaseActivity implements OnDateSelectedListener, OnMonthChangedListener {
    @Bind(R.id.materialCalendarView)
    MaterialCalendarView mMaterialCalendarView;
    /**
     * Used both to display picked times and, through DateUtil, to parse them back in timeIsOk, so
     * the two uses must stay on the same 24-hour form.
     */
    private DateFormat dateFormat = new SimpleDateFormat("HH:mm");
    /**
     * Default-locale date format used only for the action bar title in onDateSelected.
     */
    private DateFormat mDateFormat = SimpleDateFormat.getDateInstance();
    private boolean isFirstTime = true;

    private Client mClient;

    @Bind(R.id.tv_add_plan_choose_time_begin)
    TextView mTv_chooseTimeBegin;

    @Bind(R.id.tv_add_plan_choose_time_end)
    TextView mTv_chooseTimeEnd;

    @Bind(R.id.tv_add_plan_clientName)
    TextView mTv_clientName;

    @Bind(R.id.lin_parent)
    LinearLayout mParent;

    @Bind(R.id.tv_add_plan_type)
    TextView mTv_type;

    @Bind(R.id.et_add_plan_remark)
    EditText mEt_remark;

    private ChooseUnitPopupwindow mPopu;

    private String startTime;
    private String endTime;
    private int firstHour;
    private int firstMinute;

    private String chooseDate;

    private User mUser;
    /**
     * Plan type code sent to the server, 1 to 5 in the order of the popup list; the default 1
     * matches the "拜访" text that init puts on screen.
     */
    private int type = 1;

    @OnClick({R.id.rel_add_plan_choose_time_begin, R.id.rel_add_plan_chooseType, R.id.rel_add_plan_choose_time_end})
    public void onClick(View v) {
        if (R.id.rel_add_plan_choose_time_begin == v.getId()) {
            showTimePicker(mTv_chooseTimeBegin);
        } else if (R.id.rel_add_plan_chooseType == v.getId()) {
            showPopu();
        } else if (R.id.rel_add_plan_choose_time_end == v.getId()) {
            showTimePicker(mTv_chooseTimeEnd);
        }
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_add_plan;
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        initTool();
        chooseDay();
        init();
    }

    private void initTool() {

        setNavigationCenter("加入计划");

        setNavigationRight("提交", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //提交
                addPlan();
            }
        });

    }

    @Override
    protected void onReceiveRequestIntent(Intent intent) {
        super.onReceiveRequestIntent(intent);
        Bundle b = intent.getExtras();
        if (b != null) {
            mClient = b.getParcelable("client");
            // The name shown comes from the parcelled Client, and the same object supplies
            // customerId in addPlan.
            mTv_clientName.setText(mClient.getName());
        }
    }

    private void chooseDay() {
        mMaterialCalendarView.setOnDateChangedListener(this);
        mMaterialCalendarView.setOnMonthChangedListener(this);
        // Highlights today in the calendar to match the default chooseDate set in init.
        mMaterialCalendarView.setDateSelected(Calendar.getInstance(), true);
    }

    private void init() {
        //默认时间
        chooseDate = DateUtil.getThisTime("yyyy-MM-dd");

        mUser = ReturnUtil.getUserInfo(this);

        //默认拜访
        mTv_type.setText("拜访");
    }

    private void showPopu() {
        // The popup and its list are built once and reused on later taps.
        if (mPopu == null) {
            List<String> list = new ArrayList<>();
            list.add("拜访");
            list.add("下订单");
            list.add("退换货");
            list.add("巡店");
            list.add("报损");
            mPopu = new ChooseUnitPopupwindow(this, list, new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Positions are zero-based, so the first entry "拜访" gives type 1 and the
                    // fifth, "报损", gives type 5.
                    type = position + 1;
                    mTv_type.setText((String) mPopu.getItem(position));
                }
            });
            mPopu.setListBackground(getResources().getColor(R.color.colorBlackAlph));
            mPopu.setTextColor(getResources().getColor(android.R.color.white));
            mPopu.setAnimationStyle(R.style.AnimFade);
        }
        mPopu.showAsDropDown(mTv_type, 0, 0);
    }

    @Override
    public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected) {
        getSupportActionBar().setTitle(mDateFormat.format(date.getDate()));
        // CalendarDay months are zero-based here, hence the +1; a month index of 2 and a day of 5
        // end in "-3-5", with no zero padding.
        chooseDate = date.getYear() + "-" + (date.getMonth() + 1) + "-" + date.getDay();
        Log.i("result", "---date---" + chooseDate);
    }

    @Override
    public void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {
    }

    TimePickerDialog mTimePickerDialog;

    private void showTimePicker(final TextView tv) {
        // A new picker is created on every tap; the target TextView is captured, so the same
        // method serves both the begin and the end time.
        TimePickerView timePickerView = new TimePickerView(this, TimePickerView.Type.HOURS_MINS);
        timePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                tv.setText(dateFormat.format(date));
                // Validates the pair right after each pick, so an end before the begin is rejected
                // as soon as both are set.
                timeIsOk();
            }
        });
        Log.i("result", "---show--");
        timePickerView.show();
    }

    private boolean timeIsOk() {
        // Does nothing and returns false while either time is still empty.
        if (!TextUtils.isEmpty(mTv_chooseTimeBegin.getText()) && !TextUtils.isEmpty(mTv_chooseTimeEnd.getText().toString())) {
            Date startDate = DateUtil.getDateTimeByMillisecond(mTv_chooseTimeBegin.getText().toString(), "HH:mm");
            Date endDate = DateUtil.getDateTimeByMillisecond(mTv_chooseTimeEnd.getText().toString(), "HH:mm");

            // Both strings are parsed with the same pattern, so only hours and minutes are
            // compared, and equal times pass. Example: a begin of 10:00 and an end of 09:30 clear
            // both fields and show a toast.
            if (endDate.getTime() < startDate.getTime()) {
                showToast("结束时间不能早于开始时间");
                mTv_chooseTimeBegin.setHint("请选择");
                mTv_chooseTimeBegin.setText("");
                mTv_chooseTimeEnd.setText("");
                mTv_chooseTimeEnd.setHint("请选择");
                return false;
            }
            return true;
        }
        return false;
    }

    private boolean isOk() {
        // Checks only that both times are present; ordering was already enforced by timeIsOk,
        // which empties both fields on a bad pair.
        if (TextUtils.isEmpty(mTv_chooseTimeBegin.getText().toString())) {
            showToast("请选择起始时间");
            return false;
        } else if (TextUtils.isEmpty(mTv_chooseTimeEnd.getText().toString())) {
            showToast("请选择结束时间");
            return false;
        }
        return true;
    }

    private void addPlan() {
        if (isOk()) {
            // The progress indicator is dismissed in every callback path below, including a
            // server-reported failure and a network error.
            showProgress();
            Map<String, String> map = new HashMap<>();
            map.put("userId", mUser.getId());
            // mClient must have been set from the "client" extra before submitting.
            map.put("customerId", mClient.getId());
            // Each timestamp joins the chosen day and the picked time, such as the day part
            // followed by " 09:30"; both use chooseDate, so begin and end fall on the same day.
            map.put("starttime", chooseDate + " " + mTv_chooseTimeBegin.getText().toString());
            map.put("endtime", chooseDate + " " + mTv_chooseTimeEnd.getText().toString());
            map.put("type", "" + type);
            map.put("remarks", mEt_remark.getText().toString());
            map.put("loginCode", ReturnUtil.getToken(this));
            OkGoBase.postNetInfo(this, "http://203.0.113.1:8080/attendance/customer/addPlan", map, new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    Log.i("result", "---addPlan---" + s);
                    // ReturnUtil.isOk inspects the response body and calls onSuccess or onFailure,
                    // and the failure code is shown as a toast.
                    ReturnUtil.isOk(AddPlanActivity.this, s, new ReturnUtil.IsOkCallBack() {
                        @Override
                        public void onSuccess(String body) {
                            showToast("添加成功");
                            finish();
                            dismissProgress();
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
                    // Network or HTTP errors leave the screen open with its fields intact, so the
                    // user can submit again.
                    showToast(e.getMessage());
                    dismissProgress();
                }
            });
        }
    }
}
