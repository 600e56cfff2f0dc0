/*
 * Collects a reimbursement request and submits it in two stages. The request holds an amount, a
 * category, optional details, up to six photos and one or more approvers. If photos were picked,
 * they are uploaded first with NetUtil.postFile, and the file paths the server returns are sent
 * with the form fields to the approve endpoint; with no photos the form is sent straight away.
 * Approvers are picked in OrganizationChartActivity, which leaves its choice in HKApplication's
 * approve list. onActivityResult rebuilds this screen's approver lists from there, and onDestroy
 * clears it. Both grids use ImagePickerAdapter with this activity as the click listener, and
 * onItemClick tells them apart by comparing adapter references.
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

import butterknife.Bind;

import cn.galteza.hkoffice.HKApplication;
import cn.galteza.hkoffice.ImagePickerAdapter;
import cn.galteza.hkoffice.R;
import cn.galteza.hkoffice.base.BaseActivity;
import cn.galteza.hkoffice.mvc.mianpage.controller.OrganizationChartActivity;
import cn.galteza.hkoffice.mvc.mycenter.model.FileUrl;
import cn.galteza.hkoffice.mvc.mycenter.model.FileUrlPares;
import cn.galteza.hkoffice.mvc.mycenter.model.User;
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

public class ApplyForReimbursementActivity extends BaseActivity implements ImagePickerAdapter.OnRecyclerViewItemClickListener {
    @Bind(R.id.rv_report_defect_photo)
    RecyclerView recyclerViewPhoto;
    @Bind(R.id.rv_approve)
    RecyclerView rv_approve;
    @Bind(R.id.et_apply_for_money)
    EditText mEt_money;
    @Bind(R.id.et_apply_for_type)
    EditText mEt_type;
    @Bind(R.id.et_apply_for_content)
    EditText mEt_content;
    private User mUser;
    ImagePickerAdapter mAdapter, mHeaderAdapter;
    /**
     * Kept in step with approveItemList: index i in both lists refers to the same approver, so
     * additions and removals must touch both at the same position.
     */
    List<User> approveList;
    /**
     * `list` holds the picked photos and is the same instance given to mAdapter. approveItemList
     * holds one ImageItem per approver, whose path is the approver's head photo, and is shown by
     * mHeaderAdapter.
     */
    List<ImageItem> list,approveItemList;
    private final int maxImgCount = 6;              //允许选择图片最大数
    private final int REQUEST_CODE_SELECT = 12801;   //选择图片
    /**
     * Public so the request code is available outside this class; onActivityResult accepts
     * approver results only for this code together with RESULT_OK.
     */
    public final static int REQUEST_CODE = 12802;   //选择人员
    private String type;
    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_apply_for_reimbursement;
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        init();
        initImagePicker();
    }

    private void init() {
        mUser = ReturnUtil.getUserInfo(this);
        setNavigationCenter("报销");
        setNavigationRight("提交", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                postPhoto();
            }
        });
        // Sent as the "type" form field in postInfo.
        type = "7";

    }

    /**
     * Both grids share the click listener. The approver adapter accepts up to 10 items, uses
     * R.mipmap.icn_add_image for its add tile and inflates item_header_image for its cells. Photos
     * are laid out in 4 columns and approvers in 5.
     */
    private void initImagePicker() {
        list = new ArrayList<>();
        mAdapter = new ImagePickerAdapter(this, list, maxImgCount);
        mAdapter.setOnItemClickListener(this);
        approveList = new ArrayList<>();
        approveItemList = new ArrayList<>();
        mHeaderAdapter = new ImagePickerAdapter(this, approveItemList, 10, R.mipmap.icn_add_image) {
            @Override
            public SelectedPicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new SelectedPicViewHolder(LayoutInflater.from(ApplyForReimbursementActivity.this).inflate(R.layout.item_header_image, parent, false));
            }
        };
        mHeaderAdapter.setOnItemClickListener(this);
        recyclerViewPhoto.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerViewPhoto.setHasFixedSize(true);
        recyclerViewPhoto.setAdapter(mAdapter);
        rv_approve.setLayoutManager(new GridLayoutManager(this, 5));
        rv_approve.setHasFixedSize(true);
        rv_approve.setAdapter(mHeaderAdapter);
    }

    @Override
    public void onItemClick(View view, int position, ImagePickerAdapter adapter) {
        // IMAGE_ITEM_ADD marks the add tile. Any other position is the index of an existing item
        // in the tapped adapter.
        switch (position) {
            case ImagePickerAdapter.IMAGE_ITEM_ADD:
                if (adapter == mAdapter) {
                    // Lets the picker choose only the free slots: with 2 photos already picked,
                    // the limit becomes 6 - 2 = 4.
                    ImagePicker.getInstance().setSelectLimit(maxImgCount - list.size());
                    Intent intent = new Intent(this, ImageGridActivity.class);
                    startActivityForResult(intent, REQUEST_CODE_SELECT);

                } else {
                    // Opens the organization chart with multiple selection, starting from the
                    // current user's first department; the chosen users come back through
                    // HKApplication when REQUEST_CODE returns.
                    Bundle bundle = new Bundle();
                    bundle.putInt("pageCode", 1537);
                    bundle.putString("title", "组织架构");
                    bundle.putString("id", mUser.getFirstDeptId());
                    bundle.putBoolean("multiple", true);
                    OrganizationChartActivity.openActivity(ApplyForReimbursementActivity.this, OrganizationChartActivity.class, REQUEST_CODE, bundle);

                }
                break;
            default:
                //打开预览
                if (adapter == mAdapter) {
                    Intent intentPreview = new Intent(this, ImagePreviewDelActivity.class);
                    intentPreview.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, (ArrayList<ImageItem>) adapter.getImages());
                    intentPreview.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
                    intentPreview.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);
                    startActivityForResult(intentPreview, ImagePicker.REQUEST_CODE_PREVIEW);
                } else {
                    // Removes the approver at the same index from the display list, the
                    // application-wide list and approveList. The element is read from approveList
                    // before it is removed from that list, so the right user is taken out of the
                    // application list. That list must shrink too, because onActivityResult
                    // rebuilds this screen from it and would otherwise bring the removed approver
                    // back.
                    approveItemList.remove(position);
                    HKApplication application = (HKApplication) getApplication();
                    application.removeApprove(approveList.get(position));
                    approveList.remove(position);
                    mHeaderAdapter.setImages(approveItemList);
                }

                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker reports through its own result codes rather than RESULT_OK. A pick appends
        // the new images to the current ones. A return from preview replaces the whole list, so
        // images deleted in the preview drop out.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            //添加图片返回
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                list.addAll(images);
                mAdapter.setImages(list);
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            //预览图片返回
            if (data != null && requestCode == ImagePicker.REQUEST_CODE_PREVIEW) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                list.clear();
                list.addAll(images);
                mAdapter.setImages(list);
            }
        }
        // Inside this block `list` is the application's approver list, which hides the photo field
        // of the same name. Both local lists are cleared and rebuilt from it, so the application
        // list decides what is shown; if it is null, both stay empty.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE) {
            HKApplication application = (HKApplication) getApplication();
            List<User> list = application.getApproveList();
            approveList.clear();
            approveItemList.clear();
            if(list != null){
                for(User user : list){
                    ImageItem item = new ImageItem();
                    item.path = user.getHeadphoto();
                    approveItemList.add(item);
                }
                approveList.addAll(list);
            }
            mHeaderAdapter.setImages(approveItemList);
        }
    }

    @Override
    public void onDestroy() {
        // Clears the shared approver list so that the next time this screen opens, it starts with
        // no approvers.
        super.onDestroy();
        HKApplication application = (HKApplication) getApplication();
        application.clearApproveList();
    }

    /**
     * Checks in a fixed order (approvers, then amount, then category) and stops at the first
     * failure with a toast; the details field may be empty. Once showProgress has run, every path
     * below ends in dismissProgress, whether the photo upload succeeds, fails or errors, or the
     * final post completes.
     */
    private void postPhoto() {
        if (approveList == null || approveList.size() == 0) {
            showToast("请选择审批人");
            return;
        }
        if (TextUtils.isEmpty(mEt_money.getText().toString())) {
            showToast("请输入报销金额");
            return;
        }
        if (TextUtils.isEmpty(mEt_type.getText().toString())) {
            showToast("请输入类别");
            return;
        }
        showProgress();
        final List<String> approves = new ArrayList<>();
        if (approveList != null) {
            for (User user : approveList) {
                approves.add(user.getId());
            }
        }
        // With no photos the upload is skipped and postInfo receives null in place of URL strings.
        if (list == null || list.size() == 0) {
            postInfo(null, approves);
        } else {
            Map<String, String> map = new HashMap<>();
            List<File> files = new ArrayList<>();
            for (ImageItem image : list) {
                files.add(new File(image.path));
            }
            // The photo upload sends "type" as "2" along with the login token; the files are added
            // in the order the photos appear in the grid.
            map.put("type", "2");
            map.put("loginCode", ReturnUtil.getToken(this));
            NetUtil.postFile(this, map, files, new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    Log.i("result", "---postPhoto---" + s);
                    ReturnUtil.isOk(ApplyForReimbursementActivity.this, s, new ReturnUtil.IsOkCallBack() {
                        @Override
                        public void onSuccess(String result) {
                            // The server's file paths are collected in the order of the response
                            // body. A response without a body list still leads to a submission,
                            // with an empty URL list; only an unparseable response stops here.
                            FileUrlPares pares = ReturnUtil.gsonFromJson(result, FileUrlPares.class);
                            if (pares != null) {
                                List<FileUrl> list = pares.getBody();
                                List<String> urls = new ArrayList<>();
                                if (list != null) {
                                    for (FileUrl file : list) {
                                        urls.add(file.getFile());
                                    }
                                }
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
                    showToast("图片上传失败");
                    dismissProgress();
                }
            });
        }
    }

    /**
     * Sends the form fields, the user id and the token as parameters. addUrlParams with a list
     * adds one "photos" or "approveUserIds" query value for each element. tag(this) labels the
     * request with this activity so OkGo can cancel it by that tag. On success the screen closes;
     * on failure it stays open with the form intact, so the user can submit again.
     */
    private void postInfo(List<String> urls, List<String> approves) {
        Map<String, String> map = new HashMap<>();
        map.put("type", type);
        map.put("reimbursementType", mEt_type.getText().toString());
        map.put("reimbursementMoney", mEt_money.getText().toString());
        map.put("reimbursementDetailed", mEt_content.getText().toString());
        map.put("userId", mUser.getId());
        map.put("loginCode", ReturnUtil.getToken(this));
        OkGo.getInstance()
                .post("http://203.0.113.1:8080/attendance/approve/addApprove")
                .params(map)
                .tag(this)
                .addUrlParams("photos", urls)
                .addUrlParams("approveUserIds", approves)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        ReturnUtil.isOk(ApplyForReimbursementActivity.this, s, new ReturnUtil.IsOkCallBack() {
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
                        super.onError(call, response, e);
                        showToast(e.getMessage());
                        dismissProgress();
                    }
                });
    }

}
