/*
 * Lets the user fill in a task and post it to the server. init fills in defaults: the start and
 * end times both get the current minute, and grade and type get the first entry of their lists.
 * Row taps reach onClick, which opens a drop-down list for grade or type, a time picker for the
 * end time, or the organisation chart for the receiver, whose pick comes back through
 * onActivityResult. The chosen codes are kept in the fields grady, type and approveId. postInfo
 * validates the form and posts those codes together with the text fields and the login token.
 */
package cn.galteza.hkoffice.mvc.workspace.controller;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.galteza.hkoffice.R;
import cn.galteza.hkoffice.base.BaseActivity;
import cn.galteza.hkoffice.base.OkGoBase;
import cn.galteza.hkoffice.mvc.client.view.ChooseUnitPopupwindow;
import cn.galteza.hkoffice.mvc.mianpage.controller.OrganizationChartActivity;
import cn.galteza.hkoffice.mvc.mycenter.model.User;
import cn.galteza.hkoffice.util.DateUtil;
import cn.galteza.hkoffice.util.ReturnUtil;

import com.lanletix.lib_pickerview.TimePickerView;
import com.lzy.okgo.callback.StringCallback;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class AddTaskActivity extends BaseActivity {
    @Bind(R.id.et_task_name)
    EditText mEt_taskName;
    @Bind(R.id.tv_task_grady)
    TextView mTv_grady;
    @Bind(R.id.tv_task_type)
    TextView mTv_type;
    @Bind(R.id.tv_task_end_time)
    TextView mTv_endTime;
    @Bind(R.id.tv_task_start_time)
    TextView mTv_start_time;
    @Bind(R.id.et_task_content)
    EditText mEt_content;
    @Bind(R.id.tv_task_receive_per)
    TextView mTv_receivePerson;
    @Bind(R.id.tv_send_dept)
    TextView mTv_send_dept;
    @Bind(R.id.tv_task_state)
    TextView mTv_state;
    @Bind(R.id.rel_task_send_per)
    RelativeLayout mRel_sendPer;
    @Bind(R.id.rel_task_state)
    RelativeLayout mRel_state;
    @Bind(R.id.bt_task_commit)
    Button mBt_commit;


    /**
     * Ties the organisation-chart call in toChoosePerson to the result check in onActivityResult;
     * both must use this same value.
     */
    private final int REQUEST_CODE=12545;
    @OnClick({R.id.rel_task_grady, R.id.rel_task_type, R.id.rel_task_end_time,
            R.id.rel_task_receive_per,R.id.bt_task_commit,R.id.rel_task_start_time})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.rel_task_grady:
                showGradyPopu();
                break;
            case R.id.rel_task_type:
                showTypePopu();
                break;
            case R.id.rel_task_end_time:
                showTimePicker();
                break;
            case R.id.rel_task_receive_per:
                toChoosePerson();
                break;
            case R.id.bt_task_commit:
                postInfo();
                break;
            case R.id.rel_task_start_time:
                break;
        }
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_task_detail;
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        init();
    }
    private User mUser;
    /**
     * Must run before postInfo, since mUser is read there for the user id; onCreateViewAfter calls
     * it after the base class's own step.
     */
    private void init() {
        setNavigationCenter("新增任务");
        // The sender and state rows are hidden because nothing in this form fills them.
        mRel_sendPer.setVisibility(View.GONE);
        mRel_state.setVisibility(View.GONE);
        // The start time is written with the same yyyy-MM-dd HH:mm pattern as mDateFormat, which
        // endTimeIsOk relies on to parse it back.
        mTv_start_time.setText(DateUtil.getThisTime("yyyy-MM-dd HH:mm"));
        mUser= ReturnUtil.getUserInfo(this);
        // These default texts match the default codes grady "3" and type "1", so a form sent
        // without opening either list sends the first choice of each.
        mTv_grady.setText("高");
        mTv_type.setText("拜访");
        mBt_commit.setText("发布");
        mTv_endTime.setText(DateUtil.getThisTime("yyyy-MM-dd HH:mm"));
    }


    /**
     * Built on first use and reused on later taps, so its listener and styling are set only once.
     */
    private ChooseUnitPopupwindow gradyPopu;
    private void showGradyPopu() {
        if (gradyPopu==null){
            final List<String> list=new ArrayList<>();
            list.add("高");
            list.add("中");
            list.add("低");
            gradyPopu=new ChooseUnitPopupwindow(this,list, new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // grade codes: high=3, medium=2, low=1
                    if (position==0){
                        grady="3";
                    }else if (position==1){
                        grady="2";
                    }else if (position==2){
                        grady="1";
                    }
                    mTv_grady.setText(list.get(position));

                }
            });
            gradyPopu.setListBackground(getResources().getColor(R.color.colorBlackAlph));
            gradyPopu.setTextColor(Color.WHITE);
            gradyPopu.setAnimationStyle(R.style.AnimFade);
        }
        gradyPopu.showAsDropDown(mTv_grady);
    }


    private ChooseUnitPopupwindow typePopu;
    private void showTypePopu() {
        if (typePopu==null){
            final List<String> list=new ArrayList<>();
            list.add("拜访");
            list.add("巡店");
            list.add("促销");
            list.add("会议");
            list.add("电话类型");
            list.add("其他");
            typePopu=new ChooseUnitPopupwindow(this,list, new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Type codes are the 1-based list position: picking the fourth entry, position
                    // 3, gives type "4".
                    type=(position+1)+"";
                    mTv_type.setText((String) typePopu.getItem(position));

                }
            });
            typePopu.setListBackground(getResources().getColor(R.color.colorBlackAlph));
            typePopu.setTextColor(Color.WHITE);
            typePopu.setAnimationStyle(R.style.AnimFade);
        }
        typePopu.showAsDropDown(mTv_type);
    }
    /**
     * Shared by the time picker's output and by endTimeIsOk's parsing of the start text, so both
     * sides use minute precision.
     */
    private DateFormat mDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private TimePickerView timePickerView;
    private void showTimePicker() {
        // The picker is created once. Its listener writes the chosen time first and clears it
        // again if endTimeIsOk rejects it, which leaves an empty end time that isOk refuses.
        if (timePickerView==null){
            timePickerView=new TimePickerView(this, TimePickerView.Type.ALL);
            timePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date) {
                    mTv_endTime.setText(mDateFormat.format(date));
                    if (!endTimeIsOk(date)){
                        mTv_endTime.setText("");
                    }
                }
            });
        }
        timePickerView.show();
    }

    /**
     * Returns false only when the start text parses and is at or after endDate. An empty start
     * text, or one that fails to parse, lets any end date pass. Because the check is >=, an end
     * time equal to the start is rejected too.
     */
    private boolean endTimeIsOk(Date endDate){
        if (!TextUtils.isEmpty(mTv_start_time.getText().toString())){
            Long start = null;
            try {
                start = mDateFormat.parse(mTv_start_time.getText().toString()).getTime();
                if (start >= endDate.getTime()) {
                    showToast("截止事件不能早于发布时间");
                    return false;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }

        }
        return true;
    }


    /**
     * Opens the organisation chart at the user's first department; the chosen person arrives in
     * onActivityResult under REQUEST_CODE.
     */
    private void toChoosePerson() {
        Bundle bundle=new Bundle();
        bundle.putInt("pageCode",1537);
        bundle.putString("title","组织架构");
        bundle.putString("id", ReturnUtil.getUserInfo(this).getFirstDeptId());
        OrganizationChartActivity.openActivity(this, OrganizationChartActivity.class, REQUEST_CODE ,bundle);
    }

    private String approveId;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from the chart request is used; a cancelled pick leaves the
        // previous receiver and approveId as they were.
        if (requestCode==REQUEST_CODE&&resultCode==RESULT_OK){
            // approveId is what isOk checks and what postInfo sends as acceptpersonUserIds; the
            // name is only displayed.
            approveId = data.getStringExtra("id");
            mTv_receivePerson.setText(data.getStringExtra("name"));
        }
    }

    private String grady="3";

    private String type="1";

    /**
     * Checks the fields in a fixed order and toasts only the first missing one. It returns true
     * only when the name, content, receiver and end time are all non-empty.
     */
    private boolean isOk() {
        boolean v = false;
        if (TextUtils.isEmpty(mEt_taskName.getText().toString())) {
            showToast("请输入任务名称");
        } else if (TextUtils.isEmpty(mEt_content.getText().toString())) {
            showToast("请输入任务内容");
        } else if (TextUtils.isEmpty(approveId)) {
            showToast("请选择接收人");
        } else if (TextUtils.isEmpty(mTv_endTime.getText().toString())) {
            showToast("请选择截止时间");
        } else {
            v = true;
        }
        return v;
    }
    /**
     * Posts only after isOk passes; the progress shown here is dismissed on every callback path
     * below.
     */
    private void postInfo() {
        if (isOk()){
            showProgress();
            Map map=new HashMap<>();
            map.put("userId",mUser.getId());
            map.put("name",mEt_taskName.getText().toString());
            map.put("start",mTv_start_time.getText().toString());
            map.put("end",mTv_endTime.getText().toString());
            map.put("acceptpersonUserIds",approveId);
            map.put("grade",grady);
            map.put("content",mEt_content.getText().toString());
            map.put("type",type);
            map.put("loginCode",ReturnUtil.getToken(this));
            OkGoBase.postNetInfo(this, "http://203.0.113.10:8080/attendance/task/add", map, new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    // The response text goes to ReturnUtil.isOk along with a callback that has a
                    // success path and a failure path, and each path dismisses the progress.
                    ReturnUtil.isOk(AddTaskActivity.this,s,new ReturnUtil.IsOkCallBack(){
                        @Override
                        public void onSuccess(String result) {
                            showToast("发布成功");
                            finish();
                            dismissProgress();
                        }

                        @Override
                        public void onFailure(String msg) {
                            showToast(msg);
                            dismissProgress();
                        }
                    });

                }
                // A network failure shows the exception message and clears the progress, leaving
                // the form filled so the user can try again.
                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    showToast(e.getMessage());
                    dismissProgress();
                }
            });
        }

    }
}
