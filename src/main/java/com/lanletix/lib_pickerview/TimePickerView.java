package com.lanletix.lib_pickerview;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.NumberPicker;

import com.lanletix.lib_pickerview.listener.OnDismissListener;

import cn.galteza.hkoffice.R;

import java.util.Calendar;
import java.util.Date;

/**
 * 时间选择器：底部弹出，按 Type 显示年、月、日、时、分的滚轮，"确定"把选中的时间交给 OnTimeSelectListener
 */
public class TimePickerView {

    public enum Type {
        ALL, YEAR_MONTH_DAY, HOURS_MINS, MONTH_DAY_HOUR_MIN, YEAR_MONTH, YEAR
    }

    private static final int START_YEAR = 1990;
    private static final int END_YEAR = 2100;

    private final Dialog mDialog;
    private final NumberPicker mYear, mMonth, mDay, mHour, mMin;
    private OnTimeSelectListener timeSelectListener;
    private OnDismissListener onDismissListener;

    public TimePickerView(Context context, Type type) {
        View view = LayoutInflater.from(context).inflate(R.layout.pickerview_time, null);
        mYear = (NumberPicker) view.findViewById(R.id.year);
        mMonth = (NumberPicker) view.findViewById(R.id.month);
        mDay = (NumberPicker) view.findViewById(R.id.day);
        mHour = (NumberPicker) view.findViewById(R.id.hour);
        mMin = (NumberPicker) view.findViewById(R.id.min);
        mYear.setMinValue(START_YEAR);
        mYear.setMaxValue(END_YEAR);
        mMonth.setMinValue(1);
        mMonth.setMaxValue(12);
        mDay.setMinValue(1);
        mHour.setMinValue(0);
        mHour.setMaxValue(23);
        mMin.setMinValue(0);
        mMin.setMaxValue(59);
        NumberPicker.OnValueChangeListener dayRange = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateDayRange();
            }
        };
        mYear.setOnValueChangedListener(dayRange);
        mMonth.setOnValueChangedListener(dayRange);

        boolean year = type == Type.ALL || type == Type.YEAR_MONTH_DAY || type == Type.YEAR_MONTH || type == Type.YEAR;
        boolean month = type != Type.HOURS_MINS && type != Type.YEAR;
        boolean day = type == Type.ALL || type == Type.YEAR_MONTH_DAY || type == Type.MONTH_DAY_HOUR_MIN;
        boolean time = type == Type.ALL || type == Type.HOURS_MINS || type == Type.MONTH_DAY_HOUR_MIN;
        view.findViewById(R.id.lin_year).setVisibility(year ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.lin_month).setVisibility(month ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.lin_day).setVisibility(day ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.lin_hour).setVisibility(time ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.lin_min).setVisibility(time ? View.VISIBLE : View.GONE);
        setTime(new Date());

        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(view);
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (onDismissListener != null) {
                    onDismissListener.onDismiss(TimePickerView.this);
                }
            }
        });
        view.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.btnSubmit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (timeSelectListener != null) {
                    timeSelectListener.onTimeSelect(getTime());
                }
                dismiss();
            }
        });
    }

    /**
     * 选择器打开时显示的时间，null 为现在
     */
    public void setTime(Date date) {
        Calendar calendar = Calendar.getInstance();
        if (date != null) {
            calendar.setTime(date);
        }
        mYear.setValue(calendar.get(Calendar.YEAR));
        mMonth.setValue(calendar.get(Calendar.MONTH) + 1);
        updateDayRange();
        mDay.setValue(calendar.get(Calendar.DAY_OF_MONTH));
        mHour.setValue(calendar.get(Calendar.HOUR_OF_DAY));
        mMin.setValue(calendar.get(Calendar.MINUTE));
    }

    private void updateDayRange() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(mYear.getValue(), mMonth.getValue() - 1, 1);
        mDay.setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    private Date getTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(mYear.getValue(), mMonth.getValue() - 1, mDay.getValue(), mHour.getValue(), mMin.getValue());
        return calendar.getTime();
    }

    public void setOnTimeSelectListener(OnTimeSelectListener timeSelectListener) {
        this.timeSelectListener = timeSelectListener;
    }

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    public void show() {
        mDialog.show();
    }

    public boolean isShowing() {
        return mDialog.isShowing();
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }
}
