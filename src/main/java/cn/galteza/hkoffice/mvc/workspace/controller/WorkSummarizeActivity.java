/*
 * Screen for writing a daily, weekly or monthly work report, attaching up to six photos, choosing
 * approvers and submitting the result. onReceiveRequestIntent turns the caller's pageCode into
 * dateType and the title text, and initImagePicker builds two grids that share this activity as
 * their click listener: one for photos and one for approver avatars. Approvers are picked in
 * OrganizationChartActivity and read back from the approve list held by HKApplication, and
 * onDestroy clears that shared list. On commit, postPhoto checks the input, uploads any photos,
 * and then postReport sends the report with the returned file URLs.
 */
package cn.galteza.hkoffice.mvc.workspace.controller;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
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
import cn.galteza.hkoffice.mvc.mycenter.model.FileUrl;
import cn.galteza.hkoffice.mvc.mycenter.model.FileUrlPares;
import cn.galteza.hkoffice.mvc.mycenter.model.User;
import cn.galteza.hkoffice.util.DateUtil;
import cn.galteza.hkoffice.util.NetUtil;
import cn.galteza.hkoffice.util.ReturnUtil;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class WorkSummarizeActivity extends BaseActivity implements ImagePickerAdapter.OnRecyclerViewItemClickListener{
    /**
     * Used both to start OrganizationChartActivity and to recognise its result in
     * onActivityResult.
     */
    public static final int REQUEST_CODE=0x1402;

    /**
     * Values expected in the caller's "pageCode" extra. Any other value, including 0 when the
     * extra is absent, selects the monthly branch.
     */
    public static final int PAGE_CODE_OF_DAILY = 0x1403;
    public static final int PAGE_CODE_OF_WEEKLY = 0x1404;
    public static final int PAGE_CODE_OF_MONTHLY = 0x1405;

    @Bind(R.id.tv_work_summarize_accomplish_title)
    TextView mTv_work_summarizeTitle;
    @Bind(R.id.et_work_summarize_accomplish)
    EditText mEt_workSummarize;
    @Bind(R.id.et_work_summarize_not_accomplish)
    EditText mEt_notAccomplish;
    @Bind(R.id.et_work_summarize_harmonize)
    EditText mEt_harmonize;
    @Bind(R.id.rv_report_defect_photo)
    RecyclerView recyclerView;
    @Bind(R.id.rv_approve)
    RecyclerView recyclerViewApprove;
    @Bind(R.id.et_work_summarize_remark)
    EditText mEt_remark;

    /**
     * Photo cap. The picker's select limit is this value minus the photos already chosen, for
     * example 6 - 2 = 4 more.
     */
    private final int maxImgCount=6;

    /**
     * Request code for ImageGridActivity. Its result is matched together with
     * ImagePicker.RESULT_CODE_ITEMS.
     */
    private final int REQUEST_CODE_SELECT = 0x1401;
    /**
     * onItemClick tells the photo grid (mAdapter) from the approver grid (mHeaderAdapter) by
     * comparing references.
     */
    ImagePickerAdapter mAdapter,mHeaderAdapter;
    private int pageCode;
    private String dateType;
    private User mUser;
    /**
     * approveItemList and approveList run in parallel: index i in each refers to the same
     * approver, and every add or remove below changes both at the same index.
     */
    List<ImageItem> list, approveItemList;
    List<User> approveList;
    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_work_summarize;
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        // init runs first so that mUser is loaded before the grids can start the approver picker,
        // which reads the user's department id.
        super.onCreateViewAfter(savedInstanceState);
        init();
        initImagePicker();
    }
    @Override
    protected void onReceiveRequestIntent(Intent callerIntent) {
        super.onReceiveRequestIntent(callerIntent);
        Bundle bundle = callerIntent.getExtras();
        if (bundle != null) {
            pageCode = bundle.getInt("pageCode");
        }
        // dateType "1", "2" or "3" is sent as the report's dateType field. This step writes to
        // mTv_work_summarizeTitle, so it needs the views already bound.
        if (pageCode == PAGE_CODE_OF_DAILY) {
            dateType = "1";
            mTv_work_summarizeTitle.setText("今日完成：");
            setNavigationCenter("日报");
        } else if (pageCode == PAGE_CODE_OF_WEEKLY) {
            dateType = "2";
            mTv_work_summarizeTitle.setText("本周完成：");
            setNavigationCenter("周报");
        } else {
            dateType = "3";
            mTv_work_summarizeTitle.setText("本月完成：");
            setNavigationCenter("月报");
        }
    }

    private void init() {
        // postReport and the approver picker both dereference mUser.
        mUser = ReturnUtil.getUserInfo(this);
    }

    private void initImagePicker() {
        list = new ArrayList<>();
        mAdapter = new ImagePickerAdapter(this, list, maxImgCount);
        mAdapter.setOnItemClickListener(this);

        approveList = new ArrayList<>();
        approveItemList = new ArrayList<>();
        // The approver grid allows up to 10 items, shows a custom add icon, and inflates
        // item_header_image for each cell.
        mHeaderAdapter = new ImagePickerAdapter(this, approveItemList, 10,R.mipmap.icn_add_image) {
            @Override
            public SelectedPicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

                return new SelectedPicViewHolder(LayoutInflater.from(WorkSummarizeActivity.this).inflate(R.layout.item_header_image, parent,
                        false));
            }
        };
        mHeaderAdapter.setOnItemClickListener(this);
        // Photos are laid out four per row and approver avatars five per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(mAdapter);
        recyclerViewApprove.setLayoutManager(new GridLayoutManager(this, 5));
        recyclerViewApprove.setHasFixedSize(true);
        recyclerViewApprove.setAdapter(mHeaderAdapter);
    }

    @OnClick({R.id.bt_commit})
    public void onClick(View v) {
        if (R.id.bt_commit == v.getId()) {
            postPhoto();
        }
    }

    @Override
    public void onItemClick(View view, int position, ImagePickerAdapter adapter) {
        // IMAGE_ITEM_ADD is the add cell; every other position indexes the clicked adapter's
        // items.
        switch (position) {
            // -1: the "add" item of an adapter
            case ImagePickerAdapter.IMAGE_ITEM_ADD:
                if (adapter==mAdapter) {
                    ImagePicker.getInstance().setSelectLimit(maxImgCount - list.size());
                    Intent intent = new Intent(WorkSummarizeActivity.this, ImageGridActivity.class);
                    startActivityForResult(intent, REQUEST_CODE_SELECT);
                }else {
                    // Opens the organisation chart with multiple selection, starting from the
                    // user's first department. The chosen users are read from HKApplication in
                    // onActivityResult, not from the result intent.
                    Bundle bundle = new Bundle();
                    bundle.putInt("pageCode", 1537);
                    bundle.putString("title", "组织架构");
                    bundle.putString("id", mUser.getFirstDeptId());
                    bundle.putBoolean("multiple", true);
                    OrganizationChartActivity.openActivity(this, OrganizationChartActivity.class, REQUEST_CODE, bundle);
                }
                break;
            default:
                if (adapter==mAdapter) {
                    //打开预览
                    Intent intentPreview = new Intent(this, ImagePreviewDelActivity.class);
                    // The preview screen can delete photos and sends the remaining list back with
                    // RESULT_CODE_BACK, which replaces list below.
                    intentPreview.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, (ArrayList<ImageItem>) adapter.getImages());
                    intentPreview.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
                    intentPreview.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);
                    startActivityForResult(intentPreview, ImagePicker.REQUEST_CODE_PREVIEW);
                }else {
                    // The same index is removed from both parallel lists, and the removed user is
                    // also dropped from the application's shared list so that list keeps matching
                    // approveList.
                    approveItemList.remove(position);
                    HKApplication hkApplication = (HKApplication) getApplication();
                    hkApplication.removeApprove(approveList.remove(position));
                    mHeaderAdapter.setImages(approveItemList);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker results are appended to the existing photos, while preview results replace them
        // because photos may have been deleted in the preview.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                list.addAll(images);
                mAdapter.setImages(list);
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            if (data != null && requestCode == ImagePicker.REQUEST_CODE_PREVIEW) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                list.clear();
                list.addAll(images);
                mAdapter.setImages(list);
            }
        }

        // This check runs separately from the photo branches. Both approver lists are rebuilt from
        // the application's list, and each avatar item takes the user's head photo as its path; a
        // null list leaves both empty.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE) {
            HKApplication hkApplication = (HKApplication) getApplication();
            // This local list shadows the photo field, so the photos are left untouched here.
            List<User> list = hkApplication.getApproveList();
            approveList.clear();
            approveItemList.clear();
            if (list != null) {
                for (User user : list) {
                    ImageItem imageItem = new ImageItem();
                    imageItem.path = user.getHeadphoto();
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
        // Clears the approvers held by the application so the selection made on this screen does
        // not outlive it.
        hkApplication.clearApproveList();
    }

    private void postPhoto() {
        // Approvers are checked first and then the completed-work text. Each failure shows a toast
        // and returns before showProgress, so no progress indicator is left open.
        if (approveList == null || approveList.size() == 0) {
            showToast("请选择审批人");
            return;
        }
        if (TextUtils.isEmpty(mEt_workSummarize.getText().toString())) {
            showToast("请输入完成工作");
            return;
        }
        showProgress();
        List<String> approves = new ArrayList<>();
        if (approveList != null) {
            for (User u : approveList) {
                approves.add(u.getId());
            }
        }
        // With no photos the report is posted straight away with null photo URLs.
        if (list == null || list.size() == 0) {
            postReport(null, null, approves);
            return;
        } else {
            //上传图片文件
            Map<String, String> map = new HashMap<>();
            List<File> files = new ArrayList<>();
            for (ImageItem imageItem : list) {
                files.add(new File(imageItem.path));
            }
            // The upload sends type "2" and the login token as form fields, plus one File for each
            // picked photo path.
            map.put("type", "2");
            map.put("loginCode", ReturnUtil.getToken(this));
            NetUtil.postFile(this, map, files, new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    Log.i("result", "---postPhoto---" + s);
                    // ReturnUtil.isOk decides whether the upload succeeded. On success the body's
                    // FileUrl entries become URLs in body order, and a null body gives an empty
                    // list but the report is still posted.
                    ReturnUtil.isOk(WorkSummarizeActivity.this, s, new ReturnUtil.IsOkCallBack() {
                        @Override
                        public void onSuccess(String result) {
                            FileUrlPares pares = ReturnUtil.gsonFromJson(result, FileUrlPares.class);
                            if (pares != null) {
                                List<FileUrl> list = pares.getBody();
                                List<String> urls = new ArrayList<>();
                                if (list != null) {
                                    for (FileUrl url : list) {
                                        urls.add(url.getFile());
                                    }
                                }
                                // The progress indicator stays up across both requests;
                                // postReport's callbacks dismiss it.
                                postReport(urls, null, approves);
                            } else {
                                dismissProgress();
                                showToast("图片上传失败");
                            }
                        }

                        @Override
                        public void onFailure(String msg) {
                            // Only the progress indicator is dismissed here, so the user stays on
                            // the form and can submit again.
                            dismissProgress();
                        }
                    });
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    dismissProgress();
                    showToast("图片上传失败");
                }
            });
        }
    }

    /**
     * The three list arguments become repeated URL parameters, and a null list, as passed for
     * photos without uploads and for enclosures from every caller here, is handed to addUrlParams
     * as is. The optional text fields are included only when the user filled them in.
     */
    private void postReport(List<String> urls, List<String> enclosures, List<String> approves) {
        Map<String, String> map = new HashMap<>();
        map.put("finishedwork", mEt_workSummarize.getText().toString());
        map.put("userId", mUser.getId());
        // The submission time is taken on the device when the report is posted, formatted as
        // yyyy-MM-dd HH:mm:ss.
        map.put("time", DateUtil.getThisTime("yyyy-MM-dd HH:mm:ss"));
        map.put("dateType", dateType);
        Log.i("result", "--postReport--" + DateUtil.getThisTime("yyyy-MM-dd HH:mm:ss"));
        if (!TextUtils.isEmpty(mEt_notAccomplish.getText().toString())) {
            map.put("unfinishedwork", mEt_notAccomplish.getText().toString());
        }
        if (!TextUtils.isEmpty(mEt_harmonize.getText().toString())) {
            map.put("needwork", mEt_harmonize.getText().toString());
        }
        if (!TextUtils.isEmpty(mEt_remark.getText().toString())) {
            map.put("remarks", mEt_remark.getText().toString());
        }
        map.put("loginCode", ReturnUtil.getToken(this));
        // tag(this) labels the request with this activity so OkGo can cancel it by tag.
        OkGo.getInstance().post("http://203.0.113.10:8080/attendance/report/add")
                .params(map)
                .tag(this)
                .addUrlParams("photos", urls)
                .addUrlParams("enclosures", enclosures)
                .addUrlParams("accepterUserIds", approves)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // On success the activity shows a toast, dismisses progress and finishes.
                        // On failure it shows the server's message and keeps the form open.
                        ReturnUtil.isOk(WorkSummarizeActivity.this, s, new ReturnUtil.IsOkCallBack() {
                            @Override
                            public void onSuccess(String result) {
                                showToast("提交成功");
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
                        // A transport error shows the exception's message and leaves the form open
                        // for another attempt.
                        super.onError(call, response, e);
                        dismissProgress();
                        showToast(e.getMessage());
                    }
                });
    }
}
