package cn.galteza.hkoffice.mvc.workspace.controller;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.galteza.hkoffice.R;
import cn.galteza.hkoffice.base.BaseActivity;
import cn.galteza.hkoffice.mvc.workspace.model.Attdept;
import cn.galteza.hkoffice.mvc.workspace.model.Group;

import com.lanletix.lib_pickerview.TimePickerView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 排班设置：班次数（一到三个）和每个班次的上下班时间，返回 startTime、endTime 两个列表
 */
public class AttendanceGroupRulesSettingArrangeActivity extends BaseActivity {

    private static final int[] ROWS = {R.id.lin_arrange_first, R.id.lin_arrange_second, R.id.lin_arrange_third};
    private static final int[] STARTS = {R.id.tv_arrange_first_start, R.id.tv_arrange_second_start, R.id.tv_arrange_third_start};
    private static final int[] ENDS = {R.id.tv_arrange_first_end, R.id.tv_arrange_second_end, R.id.tv_arrange_third_end};

    private String[] startTime = {"09:00", "13:00", "18:00"};
    private String[] endTime = {"12:00", "17:00", "21:00"};
    private int count = 1;
    private DateFormat dateFormat = new SimpleDateFormat("HH:mm");
    private DateFormat dateFormat1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_attendance_group_rules_setting_arrange;
    }

    @Override
    protected void onReceiveRequestIntent(Intent intent) {
        super.onReceiveRequestIntent(intent);
        Bundle bundle = intent.getExtras();
        Group group = bundle == null ? null : (Group) bundle.getParcelable("group");
        if (group != null && group.getAttdeptclasses() != null && !group.getAttdeptclasses().isEmpty()) {
            List<Attdept> att = group.getAttdeptclasses();
            count = Math.min(att.size(), 3);
            for (int i = 0; i < count; i++) {
                try {
                    startTime[i] = dateFormat.format(dateFormat1.parse(att.get(i).getStarttime()));
                    endTime[i] = dateFormat.format(dateFormat1.parse(att.get(i).getEndtime()));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        setNavigationCenter("排班设置");
        setNavigationRight("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> starts = new ArrayList<>();
                ArrayList<String> ends = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    if (endTime[i].compareTo(startTime[i]) <= 0 || (i > 0 && startTime[i].compareTo(endTime[i - 1]) < 0)) {
                        showToast("班次" + (i + 1) + "的时间不正确");
                        return;
                    }
                    starts.add(startTime[i]);
                    ends.add(endTime[i]);
                }
                Intent intent = new Intent();
                intent.putStringArrayListExtra("startTime", starts);
                intent.putStringArrayListExtra("endTime", ends);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        RadioGroup rg = (RadioGroup) findViewById(R.id.rg_arrange_count);
        rg.check(count == 1 ? R.id.rb_arrange_one : count == 2 ? R.id.rb_arrange_two : R.id.rb_arrange_three);
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                count = checkedId == R.id.rb_arrange_one ? 1 : checkedId == R.id.rb_arrange_two ? 2 : 3;
                showRows();
            }
        });
        for (int i = 0; i < 3; i++) {
            final int index = i;
            findViewById(STARTS[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pickTime(index, true);
                }
            });
            findViewById(ENDS[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pickTime(index, false);
                }
            });
        }
        showRows();
    }

    private void showRows() {
        for (int i = 0; i < 3; i++) {
            findViewById(ROWS[i]).setVisibility(i < count ? View.VISIBLE : View.GONE);
            ((TextView) findViewById(STARTS[i])).setText(startTime[i]);
            ((TextView) findViewById(ENDS[i])).setText(endTime[i]);
        }
    }

    private void pickTime(final int index, final boolean isStart) {
        TimePickerView picker = new TimePickerView(this, TimePickerView.Type.HOURS_MINS);
        picker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                if (isStart) {
                    startTime[index] = dateFormat.format(date);
                } else {
                    endTime[index] = dateFormat.format(date);
                }
                showRows();
            }
        });
        picker.show();
    }
}
