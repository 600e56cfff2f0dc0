/*
 * Form screen for submitting a leave, business-trip or overtime request. The "pageCode" extra
 * picks the page labels and the "type" value that is sent. One shared time picker fills the start
 * and end times, and a popup fills the leave kind. Two image grids hold the attached photos and
 * the chosen approvers. Submitting validates the form, uploads any photos first, and then posts
 * the form with the returned file URLs and approver ids. Approvers picked in
 * OrganizationChartActivity are read back from a list held by HKApplication, and that list is
 * cleared when this activity is destroyed.
 */
package cn.galteza.hkoffice.mvc.workspace.controller;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.galteza.hkoffice.HKApplication;
import cn.galteza.hkoffice.ImagePickerAdapter;
import cn.galteza.hkoffice.R;
import cn.galteza.hkoffice.base.BaseActivity;
import cn.galteza.hkoffice.mvc.client.view.ChooseUnitPopupwindow;
import cn.galteza.hkoffice.mvc.mianpage.controller.OrganizationChartActivity;
import cn.galteza.hkoffice.mvc.mycenter.model.FileUrl;
import cn.galteza.hkoffice.mvc.mycenter.model.FileUrlPares;
import cn.galteza.hkoffice.mvc.mycenter.model.User;
import cn.galteza.hkoffice.util.DateUtil;
import cn.galteza.hkoffice.util.NetUtil;
import cn.galteza.hkoffice.util.ReturnUtil;

import com.lanletix.lib_pickerview.TimePickerView;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.io.File;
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
 * Acts as the item-click listener for both grid adapters. onItemClick tells them apart by
 * comparing the adapter reference it receives.
 */
public class LeaveOrBusinessTripActivity extends BaseActivity implements ImagePickerAdapter.OnRecyclerViewItemClickListener {
    /**
     * These are the values expected in the "pageCode" extra. Each one selects one of the three
     * page setups in onReceiveRequestIntent.
     */
    public static final int PAGE_CODE_LEAVE = 0x3302;
    public static final int PAGE_CODE_BUSINESS = 0x3301;
    public static final int PAGE_CODE_OVERTIME = 0x3305;
    @Bind(R.id.tv_leave_type_title)
    TextView mTv_typeTitle;
    @Bind(R.id.rv_report_defect_photo)
    RecyclerView recyclerViewPhoto;
    @Bind(R.id.rv_approve)
    RecyclerView rv_approve;
    @Bind(R.id.et_leave_type)
    EditText mEt_type;
    @Bind(R.id.tv_leave_start_time)
    TextView mTv_startTime;
    @Bind(R.id.tv_leave_end_time)
    TextView mTv_endTime;
    @Bind(R.id.et_leave_content)
    EditText mEt_content;
    @Bind(R.id.img_right)
    ImageView img_right;
    @Bind(R.id.tv_leave_type)
    TextView mTv_leave;
    /**
     * Holds the picked photos shown by mAdapter. Its size is kept within maxImgCount by the
     * picker's select limit.
     */
    List<ImageItem> list;
    /**
     * approveList and approveItemList are parallel lists: entry i of approveItemList is the head
     * photo of approver i. Removal in onItemClick relies on the same index in both lists.
     */
    List<User> approveList;
    List<ImageItem> approveItemList;
    ImagePickerAdapter mAdapter;
    ImagePickerAdapter mHeaderAdapter;
    private final int maxImgCount = 6;
    /**
     * These request codes let onActivityResult tell photo selection apart from the approver chart
     * result.
     */
    private final int REQUEST_CODE_SELECT = 13059;
    public static final int REQUEST_CODE = 13060;
    private TimePickerView mTimePickerView;
    /**
     * Uses the same pattern that init uses for the default times, so both time fields always read
     * "MM-dd HH:mm". postInfo prepends the year to that text.
     */
    private DateFormat mDateformat = new SimpleDateFormat("MM-dd HH:mm");
    /**
     * Records which time row was tapped last. The picker callback reads it to decide which field
     * to fill.
     */
    private int chooseId;
    private ChooseUnitPopupwindow mPopu;
    private List<String> mList;
    private int pageCode;
    private User mUser;
    private String type;
    /**
     * Holds the leave kind as a 1-based index in string form. It is set only by the leave-type
     * popup, so on the business and overtime pages it stays null and postInfo omits it.
     */
    private String leaveType;


    /**
     * The start and end rows store their id before opening the shared picker. The type row opens
     * the popup only on the leave page; on the other pages it does nothing.
     */
    @OnClick({R.id.lin_leave_start,R.id.lin_leave_end,R.id.rel_leave_or_business_choose_type})
    public void onClick(View view) {
        if (R.id.lin_leave_start == view.getId()) {
            chooseId = view.getId();
            showTimePicker();
        } else if (R.id.lin_leave_end == view.getId()) {
            chooseId = view.getId();
            showTimePicker();
        }else if(R.id.rel_leave_or_business_choose_type==view.getId()){
            if(pageCode==PAGE_CODE_LEAVE) {
                showPopu(mList, mTv_leave);
            }
        }
    }


    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_leave_or_business_trip;
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        initImagePicker();
        init();
    }

    @Override
    protected void onReceiveRequestIntent(Intent intent) {
        super.onReceiveRequestIntent(intent);
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            pageCode = bundle.getInt("pageCode");
            if (pageCode == PAGE_CODE_LEAVE) {
                type="6";
                setLeavePageInfo();
            } else if (pageCode == PAGE_CODE_BUSINESS) {
                type="8";
                setBusinessPageInfo();
            }else if(pageCode==PAGE_CODE_OVERTIME){
                type="9";
                setOvertime();
            }
        }
    }

    /**
     * 初始化界面数据
     */
    private void init() {
        // mUser supplies the department id used when opening the approver chart, and the userId
        // sent by postInfo.
        mUser = ReturnUtil.getUserInfo(this);
        setNavigationRight("提交", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                postPhoto();
            }
        });
        // The order of this list defines the leaveType numbers. For example, choosing "病假" at
        // index 1 stores leaveType "2".
        if (pageCode == PAGE_CODE_LEAVE) {
            mList = new ArrayList<>();
            mList.add("事假");
            mList.add("病假");
            mList.add("年假");
            mList.add("调休");
            mList.add("婚假");
            mList.add("产假");
            mList.add("陪产假");
            mList.add("路途假");
            mList.add("其他");
        }
        // Both times default to the current moment, in the same pattern the picker writes.
        mTv_startTime.setText(DateUtil.getThisTime("MM-dd HH:mm"));
        mTv_endTime.setText(DateUtil.getThisTime("MM-dd HH:mm"));
    }

    /**
     * 显示时间选择器对话框
     */
    private void showTimePicker() {
        // The picker is built once. Its listener reads chooseId at selection time, so one instance
        // serves both the start row and the end row.
        if (mTimePickerView == null) {
            mTimePickerView = new TimePickerView(this, TimePickerView.Type.MONTH_DAY_HOUR_MIN);
            mTimePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date) {
                    if (chooseId == R.id.lin_leave_start) {
                        mTv_startTime.setText(mDateformat.format(date));
                    } else if (chooseId == R.id.lin_leave_end) {
                        mTv_endTime.setText(mDateformat.format(date));
                    }
                }
            });
        }
        mTimePickerView.show();
    }

    /**
     * 显示PopuWindow
     */
    private void showPopu(List list, View view) {
        // The popup is built with the first list it receives; later calls only refresh its items.
        // The item listener always writes to mTv_leave, whatever view the popup is anchored to.
        if (mPopu == null) {
            mPopu = new ChooseUnitPopupwindow(this, list, new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    mTv_leave.setText((String) mPopu.getItem(position));
                    // The stored value is the position plus one, as text. For example, position 0
                    // ("事假") becomes "1".
                    leaveType=(position+1)+"";
                }
            });
            mPopu.setListBackground(getResources().getColor(R.color.colorBlackAlph));
            mPopu.setTextColor(Color.WHITE);
            mPopu.setAnimationStyle(R.style.AnimFade);
        } else {
            mPopu.refresh(list);
        }
        mPopu.showAsDropDown(view);
    }

    /**
     * 设置请假界面
     */
    private void setLeavePageInfo() {
        setNavigationCenter("请假");
        mTv_typeTitle.setText("请假类型");
        setEtInit(mEt_type);
    }
    /**
     * 隐藏输入框，显示类型文本
     */
    private void setEtInit(EditText et){
        // On the leave and overtime pages the kind is chosen or fixed rather than typed, so the
        // input box is swapped for the text view.
        et.setVisibility(View.GONE);
        mTv_leave.setVisibility(View.VISIBLE);
    }

    /**
     * 设置出差界面
     */
    private void setBusinessPageInfo() {
        setNavigationCenter("出差");
        mTv_typeTitle.setText("出差地点");
        mEt_content.setHint("请输入出差内容");
        // img_right is hidden on the pages where tapping the type row opens no popup.
        img_right.setVisibility(View.GONE);
    }

    /**
     * 设置加班界面
     */
    private void setOvertime(){
        setNavigationCenter("加班");
        mTv_typeTitle.setText("类型");
        // Overtime shows a fixed kind and never sets leaveType. mEt_type is hidden here, so no
        // address is sent either.
        mTv_leave.setText("加班");
        setEtInit(mEt_type);
        img_right.setVisibility(View.GONE);
        mEt_content.setHint("请输入加班事由");
    }

    private void initImagePicker() {
        list = new ArrayList<>();
        // The photo grid allows up to maxImgCount items. The approver grid allows up to 10 and
        // uses its own add icon and the item_header_image layout.
        mAdapter = new ImagePickerAdapter(this, list, maxImgCount);
        mAdapter.setOnItemClickListener(this);
        approveList = new ArrayList<>();
        approveItemList = new ArrayList<>();
        mHeaderAdapter = new ImagePickerAdapter(this, approveItemList, 10, R.mipmap.icn_add_image) {
            @Override
            public SelectedPicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new SelectedPicViewHolder(LayoutInflater.from(LeaveOrBusinessTripActivity.this).inflate(R.layout.item_header_image, parent, false));
            }
        };
        mHeaderAdapter.setOnItemClickListener(this);
        // Photos are laid out four per row and approver heads five per row.
        recyclerViewPhoto.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerViewPhoto.setHasFixedSize(true);
        recyclerViewPhoto.setAdapter(mAdapter);
        rv_approve.setLayoutManager(new GridLayoutManager(this, 5));
        rv_approve.setHasFixedSize(true);
        rv_approve.setAdapter(mHeaderAdapter);
    }

    @Override
    public void onItemClick(View view, int position, ImagePickerAdapter adapter) {
        switch (position) {
            // IMAGE_ITEM_ADD is the position reported for the add cell. In the photo grid it opens
            // the image picker; in the approver grid it opens the organization chart.
            case ImagePickerAdapter.IMAGE_ITEM_ADD:
                if (adapter == mAdapter) {
                    // The select limit is the remaining room. For example, with 2 photos already
                    // picked, the picker allows 4 more.
                    ImagePicker.getInstance().setSelectLimit(maxImgCount - list.size());
                    Intent intent = new Intent(this, ImageGridActivity.class);
                    startActivityForResult(intent, REQUEST_CODE_SELECT);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("pageCode", 1537);
                    bundle.putString("title", "组织架构");
                    bundle.putString("id", mUser.getFirstDeptId());
                    bundle.putBoolean("multiple", true);
                    // Opens the chart at the user's first department with multiple selection
                    // enabled. Its result arrives in onActivityResult under REQUEST_CODE.
                    OrganizationChartActivity.openActivity(this, OrganizationChartActivity.class, REQUEST_CODE, bundle);
                }
                break;
            default:
                if (adapter == mAdapter) {
                    // The current photo list and the tapped position are passed to the preview.
                    // The preview's result replaces the whole list in onActivityResult.
                    Intent intentPreview = new Intent(this, ImagePreviewDelActivity.class);
                    intentPreview.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, (ArrayList<ImageItem>) adapter.getImages());
                    intentPreview.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
                    intentPreview.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);
                    startActivityForResult(intentPreview, ImagePicker.REQUEST_CODE_PREVIEW);
                } else {
                    // approveList.get(position) runs before approveList.remove(position), so
                    // HKApplication drops the same user who is removed locally. Removing from
                    // approveItemList first does not shift approveList.
                    approveItemList.remove(position);
                    HKApplication hkApplication = (HKApplication) getApplication();
                    hkApplication.removeApprove(approveList.get(position));
                    approveList.remove(position);
                    mHeaderAdapter.setImages(approveItemList);
                }
                break;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker results carry ImagePicker's own result codes rather than RESULT_OK, so those
        // codes are checked first. The approver result is checked separately below.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                // Newly picked images are appended to the existing ones, then the adapter receives
                // the updated list.
                this.list.addAll(images);
                //每次通知Adapter数据发生了变化，并传入最新的图片选择集合，因为这个框架有一个删除图片的功能
                mAdapter.setImages(this.list);
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            //预览图片返回
            if (data != null && requestCode == ImagePicker.REQUEST_CODE_PREVIEW) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                // The preview can delete photos, so its returned list replaces the current one
                // instead of being merged into it.
                this.list.clear();
                this.list.addAll(images);
                /** 预览的时候做了删除操作 */
                //每次通知Adapter数据发生了变化，并传入最新的图片选择集合，因为这个框架有一个删除图片的功能
                mAdapter.setImages(this.list);
            }
        }
        // Both approver lists are rebuilt from HKApplication's list in the same order, which keeps
        // their indexes aligned. A null list leaves both lists empty. Each approver's head photo
        // path becomes the grid image.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE) {
            HKApplication hkApplication = (HKApplication) getApplication();
            List<User> list = hkApplication.getApproveList();
            approveList.clear();
            approveItemList.clear();
            if (list != null) {
                for (User u : list) {
                    ImageItem imageItem = new ImageItem();
                    imageItem.path = u.getHeadphoto();
                    approveItemList.add(imageItem);
                }
                approveList.addAll(list);
            }
            mHeaderAdapter.setImages(approveItemList);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        HKApplication hkApplication = (HKApplication) getApplication();
        // Clearing the shared approver list here means the next opening of this screen does not
        // start with approvers left over from this one.
        hkApplication.clearApproveList();
    }

    /**
     * 提交
     */
    private void postPhoto() {
        // Validation runs in order and stops at the first failure: approvers are always required,
        // a leave kind only on the leave page, and a place only on the business page.
        if(approveList==null||approveList.size()==0){
            showToast("请选择审批人");
            return;
        }
        if(pageCode==PAGE_CODE_LEAVE){
            if(TextUtils.isEmpty(leaveType)){
                showToast("请选择请假类型");
                return;
            }
        }else if(pageCode==PAGE_CODE_BUSINESS){
            // On the business page mEt_type stays visible and holds the trip location.
            if(TextUtils.isEmpty(mEt_type.getText().toString())){
                showToast("请输入地点");
                return;
            }
        }
        showProgress();
        // Approver ids are collected before the upload so the asynchronous callback can pass them
        // on to postInfo.
        final List<String> approves=new ArrayList<>();
        if(approveList!=null){
            for(User u:approveList){
                approves.add(u.getId());
            }
        }
        // When photos exist they are uploaded first. The form is posted only after the server
        // returns their file URLs.
        if(list!=null&&list.size()!=0) {
            Map map = new HashMap();
            List<File> files = new ArrayList<>();
            for (ImageItem imageItem : list) {
                files.add(new File(imageItem.path));
            }
            map.put("type", "2");
            map.put("loginCode", ReturnUtil.getToken(this));
            NetUtil.postFile(this, map, files, new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    Log.i("result", "---postPhoto---" + s);
                    ReturnUtil.isOk(LeaveOrBusinessTripActivity.this, s, new ReturnUtil.IsOkCallBack() {
                        @Override
                        public void onSuccess(String result) {
                            // A parse result of null counts as a failed upload. Otherwise the URLs
                            // keep the order of the response body, and a null body yields an empty
                            // list.
                            FileUrlPares pares = ReturnUtil.gsonFromJson(result, FileUrlPares.class);
                            if (pares != null) {
                                List<FileUrl> list = pares.getBody();
                                List<String> urls = new ArrayList<String>();
                                if (list != null) {
                                    for (FileUrl url : list) {
                                        urls.add(url.getFile());
                                    }
                                }
                                // The progress dialog stays open here; postInfo dismisses it when
                                // its own request finishes.
                                postInfo(urls, approves);
                            } else {
                                dismissProgress();
                                showToast("图片上传失败");
                            }
                        }

                        @Override
                        public void onFailure(String msg) {
                            dismissProgress();
                        }
                    });
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    showToast(e.getMessage());
                    dismissProgress();
                }
            });
        }else{
            // Without photos the form is posted immediately, with urls set to null.
            postInfo(null,approves);
        }
    }

    /**
     * 提交信息
     */
    private void postInfo(List<String> urls,List<String> approves) {
        Map map=new HashMap();
        map.put("type",type);
        map.put("userId",mUser.getId());
        // The picker and the defaults carry no year, so the current year plus "-" is prepended.
        // "MM-dd HH:mm" becomes "yyyy-MM-dd HH:mm".
        map.put("starttime", DateUtil.getThisTime("yyyy")+"-"+mTv_startTime.getText().toString());
        map.put("endttime",DateUtil.getThisTime("yyyy")+"-"+mTv_endTime.getText().toString());
        Log.i("result","--date--"+DateUtil.getThisTime("yyyy")+"-"+mTv_endTime.getText().toString());
        if(!TextUtils.isEmpty(leaveType)) {
            map.put("leaveType", leaveType);
        }
        // The address is sent only for type "8", which onReceiveRequestIntent assigns to the
        // business page.
        if(type.equals("8")) {
            if(!TextUtils.isEmpty(mEt_type.getText().toString())) {
                map.put("address", mEt_type.getText().toString());
            }
        }
        map.put("reason",mEt_content.getText().toString());
        map.put("loginCode",ReturnUtil.getToken(OkGo.getContext()));
        OkGo.getInstance().post("http://203.0.113.10:8080/attendance/approve/addApprove")
                .params(map)
                .tag(this)
                .addUrlParams("photos",urls)
                .addUrlParams("approveUserIds",approves)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        ReturnUtil.isOk(LeaveOrBusinessTripActivity.this, s, new ReturnUtil.IsOkCallBack() {
                            @Override
                            public void onSuccess(String result) {
                                showToast("上传成成功");
                                dismissProgress();
                                // On success the activity finishes, which leads to onDestroy
                                // clearing the shared approver list.
                                finish();
                            }

                            @Override
                            public void onFailure(String msg) {
                                // On failure the activity stays open with its form intact, so the
                                // user can submit again.
                                showToast(msg);
                                dismissProgress();
                            }
                        });

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        showToast(e.getMessage());
                        dismissProgress();
                    }
                });
    }


}
