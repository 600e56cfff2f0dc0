/*
 * Overtime request screen: the user picks a start and an end time, chooses approvers from the
 * organization chart screen, types a reason, and submits everything as one POST. A single lazily
 * built time picker serves both rows, and chooseId tells its callback which date to fill.
 * Approvers live in two index-aligned lists: User objects in approveList and their avatars as
 * ImageItems in approveItemList, which the grid shows. The chosen users pass through a shared list
 * on HKApplication, which is read back on activity result, trimmed on removal and cleared on
 * destroy.
 */
package cn.galteza.hkoffice.mvc.workspace.controller;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.galteza.hkoffice.HKApplication;
import cn.galteza.hkoffice.ImagePickerAdapter;
import cn.galteza.hkoffice.R;
import cn.galteza.hkoffice.base.BaseActivity;
import cn.galteza.hkoffice.mvc.mianpage.controller.OrganizationChartActivity;
import cn.galteza.hkoffice.mvc.mycenter.model.User;
import cn.galteza.hkoffice.util.DateUtil;
import cn.galteza.hkoffice.util.ReturnUtil;

import com.lanletix.lib_pickerview.TimePickerView;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 *
 * 加班申请
 */
public class OverTimeActivity extends BaseActivity implements ImagePickerAdapter.OnRecyclerViewItemClickListener {

    /**
     * Duration from DateUtil.calculateTime after the latest selection; shown in mTv_all and sent
     * as longtime.
     */
    private long longTime;
    /**
     * Both dates stay null until picked in the time picker.
     */
    private Date startDate;
    private Date endDate;

    @OnClick({R.id.rel_over_time_start, R.id.rel_over_time_end})
    public void onClick(View view) {
        if (R.id.rel_over_time_start == view.getId()) {
            // chooseId has to be set before showTimePicker, because the shared picker callback
            // reads it at selection time.
            chooseId = view.getId();
            showTimePicker();
        } else if (R.id.rel_over_time_end == view.getId()) {
            chooseId = view.getId();
            showTimePicker();
        }
    }

    @Bind(R.id.tv_over_time_start_time)
    TextView mTv_startTime;
    @Bind(R.id.tv_over_time_end_time)
    TextView mTv_endTime;
    @Bind(R.id.tv_over_time_all)
    TextView mTv_all;
    @Bind(R.id.rv_approve)
    RecyclerView rv_approve;
    @Bind(R.id.et_over_time_content)
    EditText mEt_content;

    /**
     * Holds the id of the row that last opened the picker.
     */
    private int chooseId;
    private TimePickerView timePickerView;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_over_time;
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        // initImagePicker creates the lists and adapter before init runs, and init sets mUser,
        // which onItemClick and postInfo use later.
        initImagePicker();
        init();
    }

    private void showTimePicker() {
        // The picker is built once and reused; its listener does not capture which row opened it
        // and reads chooseId when a time is chosen.
        if (timePickerView == null) {
            timePickerView = new TimePickerView(this, TimePickerView.Type.ALL);

            timePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date) {
                    if (R.id.rel_over_time_start == chooseId) {
                        mTv_startTime.setText(dateFormat.format(date));
                        startDate = date;
                    } else if (R.id.rel_over_time_end == chooseId) {
                        mTv_endTime.setText(dateFormat.format(date));
                        endDate = date;
                    }
                    // Recomputed from both stored dates after either one changes.
                    longTime = DateUtil.calculateTime(OverTimeActivity.this, startDate, endDate);

                    mTv_all.setText(String.valueOf(longTime) + "分");
                }
            });
        }
        timePickerView.show();
    }

    private User mUser;

    //审批人
    List<ImageItem> approveItemList;
    List<User> approveList;
    private void init() {
        mUser = ReturnUtil.getUserInfo(this);
        setNavigationCenter("加班");
        setNavigationRight("提交", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                postPhoto();
            }
        });
    }

    ImagePickerAdapter mHeaderAdapter;

    private void initImagePicker() {
        approveList = new ArrayList<>();
        approveItemList = new ArrayList<>();

        // The adapter is given the same approveItemList instance the activity edits, and every
        // change is pushed back through setImages.
        mHeaderAdapter = new ImagePickerAdapter(this, approveItemList, 10,R.mipmap.icn_add_image) {

            @Override
            public SelectedPicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new SelectedPicViewHolder(LayoutInflater.from(OverTimeActivity.this).
                        inflate(R.layout.item_header_image, parent, false));
            }
        };

        mHeaderAdapter.setOnItemClickListener(this);
        // Approver avatars are laid out five per row.
        rv_approve.setLayoutManager(new GridLayoutManager(this, 5));
        rv_approve.setHasFixedSize(true);
        rv_approve.setAdapter(mHeaderAdapter);
    }

    @Override
    public void onItemClick(View view, int position, ImagePickerAdapter adapter) {
        switch (position) {
            // The add tile opens the organization chart in multiple-selection mode at the user's
            // first department; the picks come back through onActivityResult under REQUEST_CODE.
            case ImagePickerAdapter.IMAGE_ITEM_ADD:
            Bundle bundle = new Bundle();
            bundle.putInt("pageCode", 1537);
            bundle.putString("title", "组织架构");
            bundle.putString("id", mUser.getFirstDeptId());
            bundle.putBoolean("multiple", true);
            OrganizationChartActivity.openActivity(this, OrganizationChartActivity.class, REQUEST_CODE, bundle);
                break;
            default:
                // The same position is removed from both lists to keep them aligned, and the
                // removed User is also dropped from the application's shared list so it does not
                // return on the next result.
                approveItemList.remove(position);
                HKApplication hkApplication = (HKApplication) getApplication();
                hkApplication.removeApprove(approveList.remove(position));
                mHeaderAdapter.setImages(approveItemList);
                break;
        }
    }
    private final int maxImgCount = 6;
    private final int REQUEST_CODE_SELECT = 21507;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both lists are cleared and rebuilt from the application's list, so a new pick replaces
        // earlier approvers instead of adding to them; for example, three users give three
        // ImageItems holding their head photo paths and three entries in approveList.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE) {
            HKApplication hkApplication = (HKApplication) getApplication();
            List<User> list = hkApplication.getApproveList();
            approveList.clear();
            approveItemList.clear();
            if (list != null) {
                for (User user :
                        list) {
                    ImageItem item = new ImageItem();
                    item.path = user.getHeadphoto();
                    approveItemList.add(item);
                }
                approveList.addAll(list);
            }
            mHeaderAdapter.setImages(approveItemList);
        }
    }

    public static final int REQUEST_CODE = 0x5404;

    @Override
    public void onDestroy() {
        super.onDestroy();
        HKApplication hkApplication = (HKApplication) getApplication();
        // Clearing the shared list here keeps these approvers from carrying over into the next
        // screen that uses it.
        hkApplication.clearApproveList();
    }

    private void postPhoto() {
        // Submission checks three things in order (approvers, a nonzero duration, a non-empty
        // reason) and stops at the first one that fails.
        if (approveList == null || approveList.size() == 0) {
            showToast("请选择审批人");
            return;
        }
        // A zero duration returns without a toast.
        if (DateUtil.calculateTime(this, startDate, endDate) == 0) {
            return;
        }
        if (TextUtils.isEmpty(mEt_content.getText().toString())) {
            showToast("请输入加班原因");
            return;
        }
        // The progress indicator is dismissed in the success, failure and error callbacks.
        showProgress();
        List<String> approves = new ArrayList<>();
        if (approveList != null) {
            for (User u :
                    approveList) {
                approves.add(u.getId());
            }
        }
        postInfo(null, approves);
    }

    /**
     * Controls the text of both time views, and postInfo sends that text as starttime and
     * endttime.
     */
    private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    private String type = "9";
    private void postInfo(List<String> urls, List<String> approves) {
        // The times are read from the displayed text, not from startDate and endDate.
        Map<String, String> map = new HashMap<>();
        map.put("type", type);
        map.put("userId", mUser.getId());
        map.put("starttime", mTv_startTime.getText().toString());
        map.put("endttime", mTv_endTime.getText().toString());
        map.put("reason", mEt_content.getText().toString());
        map.put("longtime", String.valueOf(longTime));
        map.put("loginCode",ReturnUtil.getToken(this));
        OkGo.getInstance();
        // The request is tagged with this activity, and each list is added to the URL as repeated
        // photos and approveUserIds parameters.
        OkGo.post("http://203.0.113.10:8080/attendance/approve/addApprove")
                .params(map)
                .tag(this)
                .addUrlParams("photos", urls)
                .addUrlParams("approveUserIds", approves)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        // ReturnUtil.isOk judges the response body; only its success branch
                        // finishes the activity, while a failure keeps the form open with the
                        // message shown.
                        ReturnUtil.isOk(OverTimeActivity.this, body, new ReturnUtil.IsOkCallBack() {
                            @Override
                            public void onSuccess(String result) {
                                showToast("上传成成功");
                                dismissProgress();
                                finish();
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
                        // Network or HTTP errors show the exception message and leave the screen
                        // open for another try.
                        super.onError(call, response, e);
                        showToast(e.getMessage());
                        dismissProgress();
                    }
                });
    }
}
