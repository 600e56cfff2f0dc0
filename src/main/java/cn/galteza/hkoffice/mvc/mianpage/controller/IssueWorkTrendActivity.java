package cn.galteza.hkoffice.mvc.mianpage.controller;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import cn.galteza.hkoffice.ImagePickerAdapter;
import cn.galteza.hkoffice.R;
import cn.galteza.hkoffice.base.BaseActivity;
import cn.galteza.hkoffice.base.OkGoBase;
import cn.galteza.hkoffice.mvc.mianpage.model.Dynamic;
import cn.galteza.hkoffice.mvc.mianpage.model.WorkSpace;
import cn.galteza.hkoffice.mvc.mycenter.model.FileUrl;
import cn.galteza.hkoffice.mvc.mycenter.model.FileUrlPares;
import cn.galteza.hkoffice.util.NetUtil;
import cn.galteza.hkoffice.util.ReturnUtil;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.lzy.okgo.callback.StringCallback;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 发布工作圈动态：文字和图片（可选）。图片先上传，再发布；成功后把新动态（extra "dynamic"）返回给工作圈
 */
public class IssueWorkTrendActivity extends BaseActivity implements ImagePickerAdapter.OnRecyclerViewItemClickListener {

    private static final int REQUEST_CODE_SELECT = 0x9102;
    private static final int REQUEST_CODE_PREVIEW = 0x9103;
    private int maxImgCount = 9;               //允许选择图片最大数

    EditText mEt_content;
    RecyclerView mRecyclerView;
    List<ImageItem> list;
    ImagePickerAdapter mAdapter;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_issue_work_trend;
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        mEt_content = (EditText) findViewById(R.id.et_issue_work_trend_content);
        mRecyclerView = (RecyclerView) findViewById(R.id.rv_issue_work_trend_photo);
        setNavigationCenter("发布动态");
        setNavigationRight("发布", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                issue();
            }
        });
        initImagePicker();
    }

    private void initImagePicker() {
        list = new ArrayList<>();
        mAdapter = new ImagePickerAdapter(this, list, maxImgCount);
        mAdapter.setOnItemClickListener(this);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onItemClick(View view, int position, ImagePickerAdapter adapter) {
        if (position == ImagePickerAdapter.IMAGE_ITEM_ADD) {
            //添加按钮：打开选择，本次允许选择的数量
            ImagePicker.getInstance().setMultiMode(true);
            ImagePicker.getInstance().setSelectLimit(maxImgCount - list.size());
            startActivityForResult(new Intent(this, ImageGridActivity.class), REQUEST_CODE_SELECT);
        } else {
            //打开预览
            Intent intentPreview = new Intent(this, ImagePreviewDelActivity.class);
            intentPreview.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, (ArrayList<ImageItem>) adapter.getImages());
            intentPreview.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
            intentPreview.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);
            startActivityForResult(intentPreview, REQUEST_CODE_PREVIEW);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS && data != null && requestCode == REQUEST_CODE_SELECT) {
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
            list.addAll(images);
            mAdapter.setImages(list);
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK && data != null && requestCode == REQUEST_CODE_PREVIEW) {
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
            list.clear();
            list.addAll(images);
            mAdapter.setImages(list);
        }
    }

    /**
     * 有图片时先上传图片，再发布
     */
    private void issue() {
        final String content = mEt_content.getText().toString().trim();
        if (TextUtils.isEmpty(content) && list.isEmpty()) {
            showToast("请输入动态内容");
            return;
        }
        showProgress();
        if (list.isEmpty()) {
            addWorkCircle(content, new ArrayList<String>());
            return;
        }
        List<File> files = new ArrayList<>();
        for (ImageItem item : list) {
            files.add(new File(item.path));
        }
        Map<String, String> map = new HashMap<>();
        map.put("type", "2");
        map.put("loginCode", ReturnUtil.getToken(this));
        NetUtil.postFile(this, map, files, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                ReturnUtil.isOk(IssueWorkTrendActivity.this, s, new ReturnUtil.IsOkCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        FileUrlPares pares = ReturnUtil.gsonFromJson(result, FileUrlPares.class);
                        List<String> photos = new ArrayList<>();
                        if (pares != null && pares.getBody() != null) {
                            for (FileUrl fileUrl : pares.getBody()) {
                                photos.add(fileUrl.getFile());
                            }
                        }
                        addWorkCircle(content, photos);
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

    private void addWorkCircle(String content, List<String> photos) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", ReturnUtil.getUserInfo(this).getId());
        map.put("content", content);
        map.put("loginCode", ReturnUtil.getToken(this));
        OkGoBase.postNetInfo(this, "http://203.0.113.10:8080/attendance/news/addWorkCircle", map, "photos", photos, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Log.i("result", "---addWorkCircle---" + s);
                ReturnUtil.isOk(IssueWorkTrendActivity.this, s, new ReturnUtil.IsOkCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        dismissProgress();
                        try {
                            WorkSpace workSpace = ReturnUtil.gsonFromJson(new JSONObject(result).getJSONObject("body").toString(), WorkSpace.class);
                            Intent intent = new Intent();
                            intent.putExtra("dynamic", toDynamic(workSpace));
                            setResult(RESULT_OK, intent);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        showToast("发布成功");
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

    /**
     * 与工作圈列表一样把服务器的动态转成列表显示的动态
     */
    private Dynamic toDynamic(WorkSpace workSpace) {
        Dynamic dynamic = new Dynamic();
        dynamic.setId(workSpace.getId());
        dynamic.setContent(workSpace.getContent());
        dynamic.setHeaderUrl(workSpace.getHeadphoto());
        if (workSpace.getPhotos() != null) {
            ArrayList<String> urls = new ArrayList<>();
            for (String photo : workSpace.getPhotos()) {
                urls.add("http://203.0.113.10:8080/attendance" + photo);
            }
            dynamic.setUrls(urls);
        }
        dynamic.setUserName(workSpace.getName());
        dynamic.setObservers(workSpace.getComments());
        dynamic.setZanNum(workSpace.getDotNum());
        dynamic.setZan(workSpace.isDot());
        dynamic.setTime(workSpace.getTime());
        dynamic.setType(workSpace.getType());
        dynamic.setAddress(workSpace.getAddress());
        dynamic.setTask(!"1".equals(workSpace.getType()));
        return dynamic;
    }
}
