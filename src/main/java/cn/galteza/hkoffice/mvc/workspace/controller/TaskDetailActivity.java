/*
 * Shows one task read-only and lets the user move it to its next state with a single commit
 * button. The id and isReceived extras come from the launching intent, then getTaskInfo fetches
 * the task while a progress indicator is shown. setViewInfo displays the parsed Task: it maps the
 * numeric grade, type and state to labels and shortens the start and end times. getState also
 * writes into the state field the value that updateState later sends, so state is set only once a
 * task has been displayed. A successful update closes the screen.
 */
package cn.galteza.hkoffice.mvc.workspace.controller;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.galteza.hkoffice.R;
import cn.galteza.hkoffice.base.BaseActivity;
import cn.galteza.hkoffice.base.OkGoBase;
import cn.galteza.hkoffice.mvc.workspace.model.Task;
import cn.galteza.hkoffice.mvc.workspace.model.TaskParse;
import cn.galteza.hkoffice.util.ReturnUtil;

import com.lzy.okgo.callback.StringCallback;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import okhttp3.Call;
import okhttp3.Response;

public class TaskDetailActivity extends BaseActivity {

    /**
     * Task id from the intent extras; both requests send it as the acceptpersonId query parameter.
     */
    String id;
    /**
     * False unless the intent sets it; init uses it to show or hide the commit button, and
     * getState may hide the button again later.
     */
    boolean isReceived;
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

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_task_detail;
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        init();
    }

    private void init() {
        setNavigationCenter("任务详情");

        // Both text boxes are made read-only, so on this screen they only display the task.
        setEdInit(mEt_taskName);
        setEdInit(mEt_content);
        if (isReceived) {
            mBt_commit.setVisibility(View.VISIBLE);
        } else {
            mBt_commit.setVisibility(View.GONE);
        }
    }

    /**
     * Turning off enabled, clickable and focusable together keeps the box from taking focus or
     * accepting input.
     */
    private void setEdInit(EditText ed) {
        ed.setEnabled(false);
        ed.setClickable(false);
        ed.setFocusable(false);
    }

    @Override
    protected void onReceiveRequestIntent(Intent mIntent) {
        super.onReceiveRequestIntent(mIntent);
        Bundle mBundle = mIntent.getExtras();
        if (mBundle != null) {
            // Without extras, id and isReceived keep their current values, and getTaskInfo sends
            // nothing while id is null or empty.
            id = mBundle.getString("id");
            isReceived = mBundle.getBoolean("isReceived");
        }
        getTaskInfo();
    }

    /**
     * 1 maps to "低" and 2 to "中"; every other value, including 0 and negatives, falls through to
     * "高".
     */
    private String getGrady(int grady) {
        String gradyStr;
        if (grady == 1) {
            gradyStr = "低";
        } else if (grady == 2) {
            gradyStr = "中";
        } else {
            gradyStr = "高";
        }
        return gradyStr;
    }

    /**
     * Codes 1 to 5 each have their own label; any other code, such as 0 or 6, gets the catch-all
     * "其他".
     */
    private String getType(int type) {
        String str = "";
        switch (type) {
            case 1:
                str = "拜访";
                break;
            case 2:
                str = "巡店";
                break;
            case 3:
                str = "促销";
                break;
            case 4:
                str = "会议";
                break;
            case 5:
                str = "电话类型";
                break;
            default:
                str = "其他";
                break;

        }

        return str;
    }

    /**
     * Next state to send, written only in getState: "1" for a task in state 0, "3" for state 1 or
     * any unknown state, and left unchanged for state 3.
     */
    String state;
    @Bind(R.id.bt_task_commit)
    Button mBt_commit;

    // Returns the state label and sets the state the commit button will send next
    private String getState(int state) {
        String str;
        // For state 0 the button will send 1; for state 1 it will send 3. The button label changes
        // to match.
        if (state == 0) {
            this.state = "1";
            mBt_commit.setText("接收");
            str = "未接收";
        } else if (state == 1) {
            this.state = "3";
            mBt_commit.setText("完成");
            str = "已接收";
        } else if (state == 3) {
            // State 3 hides the button and does not touch this.state.
            mBt_commit.setVisibility(View.GONE);
            str = "完成";
        } else {
            // Any other state hides the button too, yet still sets this.state to "3".
            str = "未完成";
            this.state = "3";
            mBt_commit.setVisibility(View.GONE);
        }
        return str;
    }

    /**
     * Parses server timestamps in the "yyyy-MM-dd HH:mm:ss" pattern; setViewInfo then writes them
     * as "yyyy-MM-dd HH:mm", dropping the seconds.
     */
    private DateFormat mDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    private void setViewInfo(Task info) {
        if (info != null) {
            String start = "";
            String end = "";
            DateFormat mFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

            // Both conversions share one try block. If the start time fails to parse, the end time
            // is never tried and both stay empty; a bad end time leaves only the end empty.
            try {
                if (!TextUtils.isEmpty(info.getStart())) {
                    start = mFormat.format(mDateFormat.parse(info.getStart()));
                }
                if (!TextUtils.isEmpty(info.getEnd())) {
                    end = mFormat.format(mDateFormat.parse(info.getEnd()));
                }

            } catch (ParseException mE) {
                mE.printStackTrace();
            }

            mEt_taskName.setText(info.getName());
            mTv_grady.setText(getGrady(info.getGrade()));
            mTv_type.setText(getType(info.getType()));
            mTv_start_time.setText(start);
            mTv_endTime.setText(end);
            mTv_receivePerson.setText(info.getReceiveName());
            mEt_content.setText(info.getContent());
            mTv_send_dept.setText(info.getUserName());
            // getState runs here, so displaying a task is what sets the commit button's label and
            // visibility and the state to send.
            mTv_state.setText(getState(info.getState()));
        }

    }

    private void getTaskInfo() {
        // For a null or empty id the method returns without a request and without showing
        // progress.
        if (!TextUtils.isEmpty(id)) {
            showProgress();
            // The task is looked up by sending id as acceptpersonId, together with the login
            // token.
            OkGoBase.getNetInfo(this, "http://203.0.113.1:8080/attendance" + "/task/get" + "?acceptpersonId=" + id + "&loginCode=" + ReturnUtil.getToken(this)
                    , new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            ReturnUtil.isOk(TaskDetailActivity.this, s, new ReturnUtil.IsOkCallBack() {
                                @Override
                                public void onSuccess(String result) {
                                    TaskParse parse = ReturnUtil.gsonFromJson(result, TaskParse.class);
                                    if (parse != null) {
                                        setViewInfo(parse.getBody());
                                    }
                                    // The progress indicator is dismissed on every path: parsed or
                                    // not, on a server-side failure, and on a network error.
                                    dismissProgress();
                                }

                                @Override
                                public void onFailure(String error) {
                                    showToast(error);
                                    dismissProgress();
                                }
                            });
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            // Network errors show no toast here; only the progress indicator is
                            // dismissed.
                            super.onError(call, response, e);
                            dismissProgress();
                        }
                    });
        }
    }

    @OnClick({R.id.bt_task_commit})
    public void onClick(View view) {
        // Only the commit button's id is bound to this method, and the id check keeps other views
        // from triggering an update.
        if (R.id.bt_task_commit == view.getId()) {
            updateState();
        }
    }

    private void updateState() {
        showProgress();
        // Sends the stored state for this id; on success the reply is only checked with isOk, and
        // its body is not parsed.
        OkGoBase.getNetInfo(this, "http://203.0.113.1:8080/attendance" + "/task/updateState"
                + "?acceptpersonId=" + id + "&state=" + state + "&loginCode=" + ReturnUtil.getToken(this), new
                StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        ReturnUtil.isOk(TaskDetailActivity.this, s, new ReturnUtil.IsOkCallBack() {
                            @Override
                            public void onSuccess(String result) {
                                // A successful update closes the screen; a failure keeps it open
                                // and shows the error message.
                                finish();
                                dismissProgress();
                            }

                            @Override
                            public void onFailure(String error) {
                                showToast(error);
                                dismissProgress();
                            }
                        });
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        dismissProgress();
                    }
                });
    }
}
