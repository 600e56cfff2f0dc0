/*
 * Drives a check-in for a visit to one client. On start it locates the device, shows the address,
 * and asks the server for the distance to the client and whether signing is allowed; the answer
 * turns the sign button blue and enabled or grey and disabled. Photos are added with the camera
 * after a camera permission request, or removed through a preview screen, and are kept in list,
 * which backs the grid adapter. Pressing sign runs a chain: compress and stamp each photo on a
 * worker thread, upload the files, collect the returned file URLs, then post the visit record and
 * close the screen on success. mClient, mUser and mLocation are all read by both server requests.
 */
package cn.galteza.hkoffice.mvc.client.controller;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.galteza.hkoffice.ImagePickerAdapter;
import cn.galteza.hkoffice.R;
import cn.galteza.hkoffice.base.BaseActivity;
import cn.galteza.hkoffice.base.OkGoBase;
import cn.galteza.hkoffice.mvc.client.model.VisitParse;
import cn.galteza.hkoffice.mvc.mycenter.model.FileUrl;
import cn.galteza.hkoffice.mvc.mycenter.model.FileUrlPares;
import cn.galteza.hkoffice.mvc.mycenter.model.User;
import cn.galteza.hkoffice.mvc.reportforms.model.Client;
import cn.galteza.hkoffice.util.BitmapUtil;
import cn.galteza.hkoffice.util.LocationUtil;
import cn.galteza.hkoffice.util.NetUtil;
import cn.galteza.hkoffice.util.ReturnUtil;
import cn.galteza.hkoffice.util.ViewUtil;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClientOption;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.lzy.okgo.callback.StringCallback;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 拜访客户
 */
public class ClientVisitActivity extends BaseActivity implements ImagePickerAdapter.OnRecyclerViewItemClickListener {


    /**
     * Set only from the sign-location reply and read by setButtonState.
     */
    private boolean isCanSign;
    /**
     * Latest fix from the location callback; its coordinates feed both the distance check and the
     * visit post.
     */
    private AMapLocation mLocation;
    private Client mClient;
    private User mUser;
    /**
     * Distance string as the server returns it, shown in metres and sent back unchanged in the
     * visit record.
     */
    private String mDistance;

    @Bind(R.id.rv_client_visit_photo)
    RecyclerView recyclerView;
    /**
     * Built over list in initImagePicker; onActivityResult hands list back through setImages after
     * every change so the grid refreshes.
     */
    ImagePickerAdapter mAdapter;
    @Bind(R.id.et_client_visit_input)
    EditText mEt_input;
    @Bind(R.id.tv_client_visit_of_location_info)
    TextView mTv_location;
    @Bind(R.id.tv_client_visit_of_distance)
    TextView mTv_distance;
    @Bind(R.id.tv_client_visit_clientName)
    TextView mTv_clientName;
    @Bind(R.id.bt_client_visit_sign)
    Button mBt_sign;

    /**
     * Photos for this visit in display order; during compression each index becomes the suffix of
     * its cache file name.
     */
    List<ImageItem> list;
    /**
     * Camera target returned by takePhoto, saved across activity recreation so onActivityResult
     * can still read it when the camera returns.
     */
    private Uri imgUri;
    private final int maxImgCount = 6;
    /**
     * REQUEST_CODE_SELECT tags the camera result, REQUEST_CODE the camera permission request
     * matched by the PermissionGen annotations, and REQUEST_CODE_LOCATION the location permission
     * request.
     */
    private final int REQUEST_CODE_SELECT = 5377;
    //requestCode
    private final int REQUEST_CODE = 5378;
    private final int REQUEST_CODE_LOCATION = 5379;

    @OnClick({R.id.rel_client_visit_of_add_accessory, R.id.bt_client_visit_sign, R.id.rel_client_visit_of_client_name, R.id.rel_client_visit_of_special_review, R.id.rel_client_visit_of_take_photo, R.id.tv_client_visit_of_change_location})
    public void onClick(View view) {
        // Sign starts the compress-upload-post chain; change-location repeats the distance check,
        // which can flip the sign button.
        switch (view.getId()) {
            case R.id.bt_client_visit_sign:
                Log.i("result", "---onClick---");
                compressPhoto();
                break;
            case R.id.tv_client_visit_of_change_location:
                location();
                break;
        }
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_client_visit;
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        // initImagePicker builds list and mAdapter before any photo can be added; init then starts
        // locating and loads the stored user.
        super.onCreateViewAfter(savedInstanceState);
        initTitle();
        initImagePicker();
        init();
    }

    private void init() {
        location();
        mUser = ReturnUtil.getUserInfo(ClientVisitActivity.this);
    }

    private void initTitle() {
        setNavigationCenter("客户拜访");
    }

    @Override
    protected void onReceiveRequestIntent(Intent intent) {
        super.onReceiveRequestIntent(intent);
        Bundle bundle = intent.getExtras();
        // The client arrives as a Parcelable under the "client" key, and its id is later sent by
        // both server requests.
        if (bundle != null) {
            mClient = bundle.getParcelable("client");
            mTv_clientName.setText(mClient.getName());
        }
    }

    public void permissionGen(String[] permissions) {
        // PermissionGen reports the outcome by calling the method annotated with this same request
        // code, here onPermissionSuccess or onPermissionFail.
        PermissionGen.needPermission(this, REQUEST_CODE,
                permissions);
    }

    public void permissionLocation() {
        PermissionGen.needPermission(this, REQUEST_CODE_LOCATION,
                new String[]{
                        Manifest.permission.ACCESS_COARSE_LOCATION
                });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Passes the result to PermissionGen, which calls the annotated success or failure method
        // whose code equals requestCode.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @PermissionSuccess(requestCode = REQUEST_CODE)
    public void onPermissionSuccess() {
        // takePhoto starts the camera under REQUEST_CODE_SELECT, and its Uri is stored so
        // onActivityResult can turn it into an image path.
        imgUri = ViewUtil.takePhoto(this, REQUEST_CODE_SELECT);
    }


    @PermissionFail(requestCode = REQUEST_CODE)
    public void onPermissionFail() {
        showToast("摄像头权限打开失败");
    }

    private void location() {
        // The dialog is dismissed only inside the callback, so it stays up until a fix arrives.
        showProgress("正在定位");
        LocationUtil.location(this, AMapLocationClientOption.AMapLocationMode.Battery_Saving, true, new LocationUtil.OnLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                dismissProgress();
                // Each fix updates the shown address, stores the location and repeats the server
                // distance check, so the sign button follows the latest position.
                mTv_location.setText(aMapLocation.getAddress());
                mLocation = aMapLocation;
                getSignLocation();
            }
        });
    }

    private void initImagePicker() {
        list = new ArrayList<>();
        mAdapter = new ImagePickerAdapter(this, list, maxImgCount);
        mAdapter.setOnItemClickListener(this);
        // Four photo cells per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onItemClick(View view, int position, ImagePickerAdapter adapter) {
        // The adapter reports its add cell as IMAGE_ITEM_ADD; any other value is the index of an
        // existing photo.
        switch (position) {
            case ImagePickerAdapter.IMAGE_ITEM_ADD:
                permissionGen(new String[]{Manifest.permission.CAMERA});
                break;
            default:
                //打开预览
                Intent intentPreview = new Intent(this, ImagePreviewDelActivity.class);
                intentPreview.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, (ArrayList<ImageItem>) adapter.getImages());
                intentPreview.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
                intentPreview.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);
                // The preview screen can delete photos, and its result returns under
                // REQUEST_CODE_PREVIEW with RESULT_CODE_BACK.
                startActivityForResult(intentPreview, ImagePicker.REQUEST_CODE_PREVIEW);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A successful camera shot becomes one new ImageItem whose path is derived from imgUri.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_SELECT) {
            ImageItem imageItem = new ImageItem();
            // For a content Uri the path is rebuilt as the HKOfficeImg folder on external storage
            // plus the Uri's last segment, and the folder is created first if needed; a last
            // segment of a.jpg gives <external>/HKOfficeImg/a.jpg. Any other Uri uses its own path
            // directly.
            if (imgUri.getScheme() != null && "content".equals(imgUri.getScheme())) {
                File outputFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/HKOfficeImg");
                if (!outputFile.exists()) {
                    outputFile.mkdirs();
                }
                imageItem.path = outputFile.getAbsolutePath() + "/" + imgUri.getLastPathSegment();
                Log.i("result", "---imgUri---" + outputFile.getAbsolutePath() + "/" + imgUri.getLastPathSegment());
            } else {
                imageItem.path = imgUri.getPath();
            }
            list.add(imageItem);
            mAdapter.setImages(list);
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            // The preview returns the photos that were kept; list is cleared and refilled in
            // place, so the same list object stays in use across this class.
            if (data != null && requestCode == ImagePicker.REQUEST_CODE_PREVIEW) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                list.clear();
                list.addAll(images);
                mAdapter.setImages(list);
            }
        }
    }

    /**
     * 设置按钮
     */
    private void setButtonState() {
        // Background, enabled and clickable change together, so the button's look matches whether
        // a tap is accepted.
        if (isCanSign) {
            mBt_sign.setBackground(getResources().getDrawable(R.drawable.shape_button_bule_4));
            mBt_sign.setClickable(true);
            mBt_sign.setEnabled(true);
        } else {
            mBt_sign.setBackground(getResources().getDrawable(R.drawable.shape_gray_4));
            mBt_sign.setEnabled(false);
            mBt_sign.setClickable(false);
        }
    }

    private void getSignLocation() {
        // Asks the server whether the user is close enough to sign, using the user id, client id,
        // current coordinates and login token.
        Map<String, String> map = new HashMap<>();
        map.put("userId", mUser.getId());
        map.put("id", mClient.getId());
        map.put("lng", mLocation.getLongitude() + "");
        map.put("lat", mLocation.getLatitude() + "");
        map.put("loginCode", ReturnUtil.getToken(ClientVisitActivity.this));
        OkGoBase.postNetInfo(this, "http://203.0.113.10:8080/attendance/visit/signLocation", map, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Log.i("result", "----->" + s);
                VisitParse visitParse = ReturnUtil.gsonFromJson(s, VisitParse.class);
                // If the reply cannot be parsed, nothing on screen changes.
                if (visitParse != null && visitParse.getBody() == null) {
                    showToast(visitParse.getMessage()); // a refusal carries no distance
                } else if (visitParse != null) {
                    // Distance and permission are applied even when is_success is 0, in which case
                    // the server message is also shown; the button is then refreshed from
                    // isCanSign.
                    mDistance = visitParse.getBody().getDistance();
                    isCanSign = visitParse.getBody().isCanSign();
                    mTv_distance.setText("距离客户" + mDistance + "米");
                    if (visitParse.getIs_success() == 0) {
                        showToast(visitParse.getMessage());
                    }
                    setButtonState();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Only the exception message is shown; isCanSign and the button keep their
                // previous state.
                showToast(e.getMessage());
            }
        });
    }


    /**
     * Last step of the sign chain. urls are the server file URLs from postPhoto, or null when
     * postPhoto was given null; on success the progress dialog closes and the activity finishes.
     */
    private void visitPost(List<String> urls) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", mUser.getId());
        map.put("customerId", mClient.getId());
        map.put("distance", mDistance);
        map.put("lng", mLocation.getLongitude() + "");
        map.put("lat", mLocation.getLatitude() + "");
        map.put("address", mTv_location.getText().toString());
        map.put("loginCode", ReturnUtil.getToken(ClientVisitActivity.this));
        // summary is sent only for non-empty input, so blank input leaves the key out instead of
        // sending an empty value.
        if(!TextUtils.isEmpty(mEt_input.getText().toString()))
            map.put("summary", mEt_input.getText().toString());
        // The URL-encoded form appears only in the log line; the map holds the raw text.
        try {
            Log.i("result", "---summary---"+ URLEncoder.encode(mEt_input.getText().toString(),"UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The photo URL list is passed separately from the map, under the "photos" name.
        OkGoBase.postNetInfo(this, "http://203.0.113.10:8080/attendance/visit/add", map, "photos", urls, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Log.i("result", "---addVisit---"+s);
                // ReturnUtil.isOk judges the reply and calls onSuccess or onFailure; both paths
                // close the progress dialog opened earlier in the chain.
                ReturnUtil.isOk(ClientVisitActivity.this, s, new ReturnUtil.IsOkCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        showToast("拜访成功");
                        dismissProgress();
                        finish();
                    }

                    @Override
                    public void onFailure(String msg) {
                        dismissProgress();
                        showToast(msg);
                    }
                });
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                dismissProgress();
                showToast(e.getMessage());
            }
        });
    }

    /**
     * 多线程压缩图片的质量
     */
    private void compressPhoto() {
        // Decoding and encoding run on a new thread, and results come back through runOnUiThread
        // because postPhoto shows a dialog and touches the activity.
        if (list != null) {
            showProgress();
            new Thread() {
                public void run() {
                    super.run();
                    BufferedOutputStream bos;
                    try {
                        List<String> paths = new ArrayList<>();
                        int size = list.size();
                        for (int i = 0; i < size; i++) {
                            Log.i("result", list.get(i).path + "---onActivityResult---" + getContentResolver());
                            // Each photo is decoded down-sampled toward 720 by 1280 to bound
                            // memory before it is stamped with text and written.
                            Bitmap bitmap = BitmapUtil.decodeSampledBitmapFromFile(list.get(i).path, 720, 1280);
                            Log.i("result", "---bitmap---" + bitmap.getByteCount());
                            // Files are named by index in the cache dir, so each sign press
                            // overwrites the previous set; three photos give visit_0.jpg,
                            // visit_1.jpg and visit_2.jpg.
                            File file = new File(getCacheDir(), "visit_" + i + ".jpg");
                            bos = new BufferedOutputStream(new FileOutputStream(file));
                            try {
                                bitmap = ViewUtil.drawTextToBitmap(ClientVisitActivity.this, bitmap, "豆豆营销");
                                // Written as JPEG at quality 50, and the finally block closes the
                                // stream even when drawing or compressing throws.
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 50, bos);
                                Log.i("result", "---bitmap2---" + bitmap.getByteCount());
                                Log.i("result", "---path---" + file.getPath());
                                paths.add(file.getPath());
                                bos.flush();
                            } finally {
                                bos.close();
                            }
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                postPhoto(paths);
                            }
                        });
                    } catch (IOException e) {
                        // An IOException on any file abandons the whole batch: the dialog closes,
                        // a compression-failure toast appears and no upload starts.
                        e.printStackTrace();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissProgress();
                                showToast("图片压缩失败");
                            }
                        });
                    }
                }
            }.start();
        } else {
            postPhoto(null);
        }
    }

    /**
     * Uploads all compressed files in one request with type "2" and the login token, then turns
     * the reply into a list of server URLs for visitPost.
     */
    private void postPhoto(List<String> list) {
        showProgress();
        if (list != null) {
            Map<String, String> param = new HashMap<>();
            List<File> files = new ArrayList<>();
            for (String s : list) {
                files.add(new File(s));
            }
            param.put("type", "2");
            param.put("loginCode", ReturnUtil.getToken(ClientVisitActivity.this));
            NetUtil.postFile(ClientVisitActivity.this, param, files, new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    Log.i("result", "---image---" + s);
                    ReturnUtil.isOk(ClientVisitActivity.this, s, new ReturnUtil.IsOkCallBack() {
                        @Override
                        public void onSuccess(String result) {
                            // A null body yields an empty URL list rather than a failure, so the
                            // visit is still posted without photos.
                            FileUrlPares pares = ReturnUtil.gsonFromJson(result, FileUrlPares.class);
                            if (pares != null) {
                                List<String> urls = new ArrayList<>();
                                List<FileUrl> list = pares.getBody();
                                if (list != null) {
                                    for (FileUrl url : list) {
                                        urls.add(url.getFile());
                                    }
                                }
                                visitPost(urls);
                            } else {
                                // A reply that cannot be parsed ends the chain here with an
                                // upload-failure message.
                                dismissProgress();
                                showToast("图片上传失败");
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
                    showToast(e.getMessage());
                    dismissProgress();
                }
            });
        } else {
            visitPost(null);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the camera Uri if the activity is recreated while the camera app is in front;
        // onRestoreInstanceState reads it back under the same key.
        outState.putParcelable("imgUri", imgUri);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        imgUri = savedInstanceState.getParcelable("imgUri");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the location updates started by location().
        LocationUtil.stopLocation();
    }
}
