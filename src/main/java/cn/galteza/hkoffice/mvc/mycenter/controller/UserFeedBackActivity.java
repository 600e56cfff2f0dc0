/*
 * Feedback form where the user types content, capped at 250 characters with a live counter, and a
 * phone number, and picks up to six images in a four-column grid. Submit shows progress and checks
 * that both fields are filled. It then uploads the image files, collects the returned file URLs
 * into fileUrls, and posts the feedback with the user id, the token and those URLs, closing the
 * screen on success. list is shared with the adapter, and picker results update it in place. Every
 * failure path dismisses the progress dialog.
 */
package cn.galteza.hkoffice.mvc.mycenter.controller;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.galteza.hkoffice.ImagePickerAdapter;
import cn.galteza.hkoffice.R;
import cn.galteza.hkoffice.base.BaseActivity;
import cn.galteza.hkoffice.base.OkGoBase;
import cn.galteza.hkoffice.mvc.mycenter.model.FileUrl;
import cn.galteza.hkoffice.mvc.mycenter.model.FileUrlPares;
import cn.galteza.hkoffice.util.NetUtil;
import cn.galteza.hkoffice.util.ReturnUtil;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.lzy.okgo.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class UserFeedBackActivity extends BaseActivity implements ImagePickerAdapter.OnRecyclerViewItemClickListener {

    /**
     * Request code for the picker grid. onActivityResult accepts it only together with
     * RESULT_CODE_ITEMS.
     */
    private static final int REQUEST_CODE_SELECT = 6145;

    @Bind(R.id.rv_user_feedback)
    RecyclerView recyclerView;

    @Bind(R.id.et_user_feedback_content)
    EditText et_content;

    @Bind(R.id.et_user_feedback_phone)
    EditText et_phone;

    @Bind(R.id.tv_user_feedBack_number_of_words)
    TextView tv_textNumber;

    /**
     * Held by reference by mAdapter. onActivityResult changes it in place and then calls setImages
     * so that the grid redraws.
     */
    List<ImageItem> list;
    ImagePickerAdapter mAdapter;

    @OnClick({R.id.bt_user_feedBack_submit})
    public void onClick(View view) {
        if(R.id.bt_user_feedBack_submit==view.getId()){
           postImage();
        }

    }

    /**
     * Must run before any grid click or activity result, because both of those use list and
     * mAdapter. onCreateViewAfter calls it.
     */
    private void initImagePicker() {
        list=new ArrayList<>();
        mAdapter = new ImagePickerAdapter(this, list, maxImgCount);
        mAdapter.setOnItemClickListener(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * Also limits each picker round to the slots that remain. For example, with 2 images already
     * chosen the picker allows 4 more.
     */
    int maxImgCount = 6;               //允许选择图片最大数
    private  int textMaxNum=250;
    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_user_feedback;
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        setNavigationCenter("用户反馈");
        initImagePicker();
        initTextNumber();
    }

    @Override
    public void onItemClick(View view, int position, ImagePickerAdapter adapter) {
        // The adapter reports the add tile with the IMAGE_ITEM_ADD position. Any other position is
        // the index of an existing image, which opens the preview at that image.
        switch (position) {
            case ImagePickerAdapter.IMAGE_ITEM_ADD:
                //添加按钮：打开选择,本次允许选择的数量

                ImagePicker.getInstance().setSelectLimit(maxImgCount - list.size());
                Intent intent = new Intent(this, ImageGridActivity.class);
                startActivityForResult(intent, REQUEST_CODE_SELECT);
                break;
            default:
                //打开预览
                Intent intentPreview = new Intent(this, ImagePreviewDelActivity.class);
                intentPreview.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, (ArrayList<ImageItem>) adapter.getImages());
                intentPreview.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
                // The preview gets the full current list and returns what is left under
                // RESULT_CODE_BACK, which onActivityResult uses in place of list.
                intentPreview.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);
                startActivityForResult(intentPreview, ImagePicker.REQUEST_CODE_PREVIEW);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A grid pick appends the new images. A preview return replaces the whole list, so images
        // deleted in the preview disappear from the grid.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                list.addAll(images);
                mAdapter.setImages(list);
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            if (data != null && requestCode == ImagePicker.REQUEST_CODE_PREVIEW) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                // The returned list is the complete remaining set, so appending it without
                // clearing would duplicate images. Clearing in place keeps the same list object
                // that the adapter holds.
                list.clear();
                list.addAll(images);
                mAdapter.setImages(list);
            }
        }
    }


    /**
     * TextUtils.isEmpty treats both null and "" as empty, but whitespace-only text passes. The
     * toast is shown only on failure.
     */
    private boolean isOk(String content,String phone){
        if(!TextUtils.isEmpty(content)&&!TextUtils.isEmpty(phone)){
            return true;
        }else{
            showToast("内容或电话不能为空");
            return false;
        }
    }

    /**
     * Set only when an upload response carries a body list. Otherwise it keeps its earlier value,
     * which is null before the first upload, and postUserFeedBack sends it under "photos" as it
     * stands.
     */
    private List<String> fileUrls;
    /**
     * Sends the form fields together with the user id and token from ReturnUtil. A response that
     * ReturnUtil.isOk accepts closes the screen. A rejected one shows the server message, and a
     * network error only dismisses progress.
     */
    private void postUserFeedBack(){
        String contet=et_content.getText().toString();
        String phone=et_phone.getText().toString();

        Map<String,String> map=new HashMap<>();
        map.put("userId",ReturnUtil.getUserInfo(UserFeedBackActivity.this).getId());
        map.put("content",contet);
        map.put("phone",phone);
        map.put("loginCode",ReturnUtil.getToken(UserFeedBackActivity.this));

        OkGoBase.postNetInfo(UserFeedBackActivity.this, "http://203.0.113.10:8080/attendance/help/userReturn", map, "photos", fileUrls, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {

                Log.i("result","---postImage---"+s);
                ReturnUtil.isOk(UserFeedBackActivity.this, s, new ReturnUtil.IsOkCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        showToast("上传成功");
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
                Log.i("result","----error--"+e.toString());
                dismissProgress();
            }
        });
    }

    /**
     * 先上传图片，再提交反馈
     */
    private void postImage() {
        // Progress is shown before validation, so the invalid branch at the end has to dismiss it.
        showProgress();
        String contet=et_content.getText().toString();
        String phone=et_phone.getText().toString();
        if(isOk(contet,phone)) {
            if (list == null) {
                postUserFeedBack();
            } else {
                // Each chosen image is sent by its local path. The file list follows the current
                // order of list.
                List<File> files = new ArrayList<>();
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    File file = new File(list.get(i).path);
                    files.add(file);
                }
                Map<String, String> map = new HashMap<>();
                map.put("type", "2");
                map.put("loginCode", ReturnUtil.getToken(UserFeedBackActivity.this));
                NetUtil.postFile(UserFeedBackActivity.this, map, files, new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        ReturnUtil.isOk(UserFeedBackActivity.this, s, new ReturnUtil.IsOkCallBack() {
                            @Override
                            public void onSuccess(String result) {
                                // A response that cannot be parsed counts as a failed upload. A
                                // parsed response with no body list still goes on to post the
                                // feedback, with no new URLs.
                                FileUrlPares pares = ReturnUtil.gsonFromJson(result, FileUrlPares.class);
                                if (pares != null) {
                                    // This local list holds the upload results and hides the image
                                    // field of the same name inside this block.
                                    List<FileUrl> list = pares.getBody();
                                    if (list != null) {
                                        fileUrls = new ArrayList<>();
                                        for (FileUrl fileUrl : list) {
                                            fileUrls.add(fileUrl.getFile());
                                        }
                                    }
                                    // The progress dialog stays up across this chained call and is
                                    // dismissed by postUserFeedBack's own callbacks.
                                    postUserFeedBack();
                                } else {
                                    showToast("图片上传失败");
                                    dismissProgress();
                                }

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
                        Log.i("result","----error--"+e.toString());
                        showToast("图片上传失败");
                        dismissProgress();
                    }
                });
            }
        } else {
            dismissProgress();
        }
    }

    /**
     * Keeps the content at no more than textMaxNum characters by cutting off the excess, and
     * refreshes the counter on every change.
     */
    TextWatcher watcher=new TextWatcher() {
        private CharSequence temp;
        private int selectionStart;
        private int selectionEnd;
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            Editable editable = et_content.getText();
            int len = editable.length();
            // Pasting up to 260 characters keeps the first 250. The setText below fires this
            // method again with a length of 250, which only updates the counter.
            if(len > textMaxNum)
            {
                // The cursor position is saved first because setText replaces the text and resets
                // the selection.
                int selEndIndex = Selection.getSelectionEnd(editable);
                String str = editable.toString();
                //截取新字符串
                String newStr = str.substring(0,textMaxNum);
                et_content.setText(newStr);
                editable = et_content.getText();
                //新字符串的长度
                len = editable.length();
                //旧光标位置超过字符串长度
                if(selEndIndex > len)
                {
                    selEndIndex = editable.length();
                }
                //设置新光标所在的位置
                Selection.setSelection(editable, selEndIndex);
            }
            // Shows the current length against the cap, for example 37/250.
            tv_textNumber.setText(len+"/"+textMaxNum);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    private void initTextNumber(){
        // Registered after binding, so et_content is already set when the watcher first runs.
        et_content.addTextChangedListener(watcher);
    }

}
