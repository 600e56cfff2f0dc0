/*
 * Screen for recording a store inspection: the user picks a client and an approver, takes photos
 * for three sections (storefront, product, price), adds optional remarks and submits. Each section
 * keeps its own ImageItem list shown by its own ImagePickerAdapter in a four-column grid, and
 * chooseId remembers which section started a camera capture or preview so the result lands in the
 * right list. On submit, each list is compressed on its own background thread and uploaded as a
 * separate batch. Once three uploads have succeeded, the returned file URLs are posted with the
 * form fields; the counters i and answered track those three batches.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.galteza.hkoffice.ImagePickerAdapter;
import cn.galteza.hkoffice.R;
import cn.galteza.hkoffice.base.BaseActivity;
import cn.galteza.hkoffice.mvc.mianpage.controller.OrganizationChartActivity;
import cn.galteza.hkoffice.mvc.mycenter.model.FileUrl;
import cn.galteza.hkoffice.mvc.mycenter.model.FileUrlPares;
import cn.galteza.hkoffice.mvc.mycenter.model.User;
import cn.galteza.hkoffice.mvc.reportforms.model.Client;
import cn.galteza.hkoffice.mvc.workspace.controller.ClientListActivity;
import cn.galteza.hkoffice.util.BitmapUtil;
import cn.galteza.hkoffice.util.NetUtil;
import cn.galteza.hkoffice.util.ReturnUtil;
import cn.galteza.hkoffice.util.ViewUtil;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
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
 * Serves as the item click listener for all three adapters and tells them apart by comparing the
 * adapter reference in onItemClick.
 */
public class StoreInspectionActivity extends BaseActivity implements ImagePickerAdapter.OnRecyclerViewItemClickListener {


    @Bind(R.id.rv_store_inspection_of_storefront)
    RecyclerView storefrontRecyclerView;
    @Bind(R.id.rv_store_inspection_of_product)
    RecyclerView productRecyclerView;
    @Bind(R.id.rv_store_inspection_of_price)
    RecyclerView priceRecyclerView;
    private ImagePickerAdapter storefrontAdapter;
    private ImagePickerAdapter productAdapter;
    private ImagePickerAdapter priceAdapter;
    private List<ImageItem> storefrontList;
    private List<ImageItem> productList;
    private List<ImageItem> priceList;
    /**
     * A caller passes this as the "pageCode" extra to let the user change the client from this
     * screen; 0x1304 is 4868.
     */
    public static final int PAGE_CODE = 0x1304;
    private int pageCode;
    /**
     * Layout id of the grid whose item was last clicked. It is saved in onSaveInstanceState
     * because the camera or preview activity may return after this activity has been recreated.
     */
    private int chooseId;
    /**
     * Shared by the picker's selection limit and each of the three adapters.
     */
    private final int maxImgCount = 6;
    /**
     * Set from the organization chart result; isOk refuses to submit while it is empty.
     */
    private String approverId;
    private final int REQUEST_CODE_SELECT = 0x1301;
    /**
     * Equals 4869, the same value as REQUEST_CODE_PHOTO below.
     */
    private final int REQUEST_CODE_CLIENT = PAGE_CODE + 1;
    private final int REQUEST_CODE = 0x1302;
    /**
     * Equals 4869. It is the request code for the client list and also for the camera permission
     * request. The permission outcome arrives through onRequestPermissionsResult, so a RESULT_OK
     * in onActivityResult with this code is handled as a client choice.
     */
    private final int REQUEST_CODE_PHOTO = PAGE_CODE + 1;
    @Bind(R.id.tv_store_inspection_clientName)
    TextView mTv_clientName;
    @Bind(R.id.tv_store_inspection_approver)
    TextView mTv_approver;
    @Bind(R.id.et_store_inspection_storefront_remark)
    EditText mEt_storefrontRemark;
    @Bind(R.id.et_store_inspection_product_remark)
    EditText mEt_productRemark;
    @Bind(R.id.et_store_inspection_price_remark)
    EditText mEt_priceRemark;
    @Bind(R.id.rel_client_name)
    RelativeLayout mRel_clientName;
    @Bind(R.id.img_right)
    ImageView img_right;
    /**
     * Taken from the "client" extra or from the client list result; postShopAdd reads its id.
     */
    private Client mClient;
    private User mUser;
    /**
     * Created fresh in postInfo and filled by the upload callbacks with the server's file
     * references for each section.
     */
    private List<String> storefrontUrls;
    private List<String> productUrls;
    private List<String> priceUrls;
    /**
     * Uri returned by ViewUtil.takePhoto for the pending capture. It is saved with the instance
     * state so the path can still be built if the activity is recreated while the camera is open.
     */
    private Uri imgUri;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_store_inspection;
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        // Restores the pending capture and section before the adapters are built, so a returning
        // camera result is still routed correctly.
        if (savedInstanceState != null) {
            imgUri = savedInstanceState.getParcelable("imgUri");
            chooseId = savedInstanceState.getInt("chooseId");
        }
        initTool();
        initImageAdapter();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("imgUri", imgUri);
        outState.putInt("chooseId", chooseId);
    }

    @Override
    protected void onReceiveRequestIntent(Intent intent) {
        // Only the PAGE_CODE entry makes the client row tappable and shows its arrow. Any other
        // entry, including one with no "pageCode" extra (getInt then gives 0), keeps whatever
        // client was passed in.
        super.onReceiveRequestIntent(intent);
        mUser = ReturnUtil.getUserInfo(this);
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            mClient = bundle.getParcelable("client");
            if (mClient != null) {
                mTv_clientName.setText(mClient.getName());
            }
            pageCode = bundle.getInt("pageCode");
        }
        if (pageCode == StoreInspectionActivity.PAGE_CODE) {
            img_right.setVisibility(View.VISIBLE);
            mRel_clientName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    if (mClient != null) {
                        bundle.putString("clientId", mClient.getId());
                    }
                    // Passes the current client's id when one is set; the chosen client comes back
                    // in onActivityResult under REQUEST_CODE_PHOTO.
                    ClientListActivity.openActivity(StoreInspectionActivity.this, ClientListActivity.class, REQUEST_CODE_PHOTO, bundle);
                }
            });
        }
    }

    private void initTool() {
        setNavigationCenter("巡店");
        // The right navigation button submits the form through postInfo.
        setNavigationRight("提交", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                postInfo();
            }
        });
    }

    @OnClick({R.id.rel_store_inspection_approver})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rel_store_inspection_approver:
                toChoosePerson();
                break;

        }
    }

    private void toChoosePerson() {
        Bundle bundle = new Bundle();
        bundle.putInt("pageCode", 1537);
        bundle.putString("title", "组织架构");
        // Opens the organization chart at the current user's first department. A RESULT_OK reply
        // carries "id" and "name" extras, which onActivityResult reads under REQUEST_CODE.
        bundle.putString("id", ReturnUtil.getUserInfo(this).getFirstDeptId());
        OrganizationChartActivity.openActivity(this, OrganizationChartActivity.class, REQUEST_CODE, bundle);
    }

    private void initImageAdapter() {
        // ImagePicker is reached through getInstance, so this limit is set on the shared picker
        // instance.
        ImagePicker.getInstance().setSelectLimit(maxImgCount);

        storefrontList = new ArrayList<>();
        productList = new ArrayList<>();
        priceList = new ArrayList<>();

        // Each adapter gets its own list object. addImageItem and refreshAdapter change that same
        // list and pass it back through setImages, so the field and the adapter's images stay in
        // step.
        storefrontAdapter = new ImagePickerAdapter(StoreInspectionActivity.this, storefrontList, maxImgCount);
        productAdapter = new ImagePickerAdapter(StoreInspectionActivity.this, productList, maxImgCount);
        priceAdapter = new ImagePickerAdapter(StoreInspectionActivity.this, priceList, maxImgCount);

        storefrontAdapter.setOnItemClickListener(this);
        productAdapter.setOnItemClickListener(this);
        priceAdapter.setOnItemClickListener(this);

        // Three separate GridLayoutManager instances are needed because a layout manager can be
        // attached to only one RecyclerView.
        RecyclerView.LayoutManager manager = new GridLayoutManager(this, 4);
        storefrontRecyclerView.setLayoutManager(manager);
        storefrontRecyclerView.setHasFixedSize(true);   //RecyclerView 尺寸不随内容变化，可以提高效率
        storefrontRecyclerView.setAdapter(storefrontAdapter);

        productRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        productRecyclerView.setHasFixedSize(true);
        productRecyclerView.setAdapter(productAdapter);

        priceRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        priceRecyclerView.setHasFixedSize(true);
        priceRecyclerView.setAdapter(priceAdapter);

    }

    public void permissionGen(String[] permissions) {
        // PermissionGen reports the outcome to the method annotated with the same request code:
        // onPermissionSuccess or onPermissionFail.
        PermissionGen.needPermission(StoreInspectionActivity.this, REQUEST_CODE_PHOTO, permissions);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwarding the result lets PermissionGen dispatch to the annotated success or fail
        // method.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @PermissionSuccess(requestCode = REQUEST_CODE_PHOTO)
    public void onPermissionSuccess() {
        // Keeps the capture Uri so onActivityResult can build the image path when
        // REQUEST_CODE_SELECT returns.
        imgUri = ViewUtil.takePhoto(this, REQUEST_CODE_SELECT);
    }

    @PermissionFail(requestCode = REQUEST_CODE_PHOTO)
    public void onPermissionFail() {
        showToast("摄像头权限打开失败");
    }

    @Override
    public void onItemClick(View view, int position, ImagePickerAdapter adapter) {
        List<ImageItem> imageItems;
        // Any adapter other than storefront or product falls through to the price branch.
        if (adapter == storefrontAdapter) {
            chooseId = R.id.rv_store_inspection_of_storefront;
            imageItems = storefrontList;
        } else if (adapter == productAdapter) {
            chooseId = R.id.rv_store_inspection_of_product;
            imageItems = productList;
        } else {
            chooseId = R.id.rv_store_inspection_of_price;
            imageItems = priceList;
        }
        // The add tile (IMAGE_ITEM_ADD) starts the camera flow after a permission check. Any other
        // position opens the preview-and-delete screen on that adapter's images, starting at the
        // clicked one.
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
                startActivityForResult(intentPreview, ImagePicker.REQUEST_CODE_PREVIEW);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_SELECT) {
            ImageItem imageItem = new ImageItem();
            // For a content Uri, the file path is rebuilt as the HKOfficeImg folder on external
            // storage plus the Uri's last segment. For example, a Uri ending in "a.jpg" gives
            // <external>/HKOfficeImg/a.jpg. For any other scheme, the Uri's own path is used.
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
            // chooseId picks the section; if it matches none of the three ids, the captured image
            // is dropped.
            if (chooseId == R.id.rv_store_inspection_of_price) {
                addImageItem(priceAdapter, priceList, imageItem);
            } else if (chooseId == R.id.rv_store_inspection_of_product) {
                addImageItem(productAdapter, productList, imageItem);
            } else if (chooseId == R.id.rv_store_inspection_of_storefront) {
                addImageItem(storefrontAdapter, storefrontList, imageItem);
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            if (data != null && requestCode == ImagePicker.REQUEST_CODE_PREVIEW) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                if (chooseId == R.id.rv_store_inspection_of_price) {
                    refreshAdapter(priceAdapter, priceList, images);
                } else if (chooseId == R.id.rv_store_inspection_of_product) {
                    refreshAdapter(productAdapter, productList, images);
                } else if (chooseId == R.id.rv_store_inspection_of_storefront) {
                    refreshAdapter(storefrontAdapter, storefrontList, images);
                }
            }
        }
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE) {
            approverId = data.getStringExtra("id");
            mTv_approver.setText(data.getStringExtra("name"));
        }
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_PHOTO) {
            mClient = data.getParcelableExtra("client");
            if (mClient != null) {
                mTv_clientName.setText(mClient.getName());
            }
        }

    }

    /**
     * Appends one captured photo, then hands the same list back to the adapter to redraw.
     */
    private void addImageItem(ImagePickerAdapter adapter, List<ImageItem> imageItems, ImageItem addImageItems) {
        imageItems.add(addImageItems);
        adapter.setImages(imageItems);
    }

    /**
     * Clears and refills the existing list instead of assigning a new one, so the field and the
     * adapter keep sharing one list object.
     */
    private void refreshAdapter(ImagePickerAdapter adapter, List<ImageItem> imageItems, List<ImageItem> newImageItems) {
        imageItems.clear();
        imageItems.addAll(newImageItems);
        adapter.setImages(imageItems);
    }

    /**
     * Resets answered and the three URL lists before starting, so a second submit does not mix in
     * URLs from an earlier attempt. The three compressions then run at the same time.
     */
    private void postInfo() {
        if (isOk()) {
            showProgress();
            answered = 0;
            storefrontUrls = new ArrayList<>();
            productUrls = new ArrayList<>();
            priceUrls = new ArrayList<>();
            compressPhoto(storefrontList, storefrontUrls);
            compressPhoto(productList, productUrls);
            compressPhoto(priceList, priceUrls);
        }
    }

    /**
     * Checks in a fixed order (client, storefront photos, product photos, price photos, approver)
     * and reports only the first missing item with a toast.
     */
    private boolean isOk() {
        if (mClient == null || TextUtils.isEmpty(mClient.getId())) {
            showToast("请选择客户");
            return false;
        }
        if (storefrontList == null || storefrontList.size() < 1) {
            showToast("请拍摄门头形象图片");
            return false;
        }
        if (productList == null || productList.size() < 1) {
            showToast("请拍摄堆头图片");
            return false;
        }
        if (priceList == null || priceList.size() < 1) {
            showToast("请拍摄价格执行图片");
            return false;
        }
        if (TextUtils.isEmpty(approverId)) {
            showToast("请选择审批人");
            return false;
        }
        return true;
    }

    /**
     * Each image is downsampled toward 720x1280, stamped with text by ViewUtil.drawTextToBitmap,
     * and written as JPEG at quality 50 into the cache directory. The work runs on a new thread.
     * The finished path list is handed to postPhoto on the UI thread. An IOException on any image
     * abandons that batch, dismisses progress and shows a toast.
     */
    private void compressPhoto(final List<ImageItem> list, final List<String> urls) {
        if (list != null) {
            showProgress();
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    try {
                        final List<String> paths = new ArrayList<>();
                        int size = list.size();
                        for (int i = 0; i < size; i++) {
                            Bitmap bitmap = BitmapUtil.decodeSampledBitmapFromFile(list.get(i).path, 720, 1280);
                            // The cache copy takes the source file's name; for example,
                            // <external>/HKOfficeImg/a.jpg becomes <cache>/a.jpg.
                            File file = new File(getCacheDir(), new File(list.get(i).path).getName());
                            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
                            try {
                                bitmap = ViewUtil.drawTextToBitmap(StoreInspectionActivity.this, bitmap, "示例品牌");
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 50, bos);
                                paths.add(file.getPath());
                                bos.flush();
                            } finally {
                                bos.close();
                            }
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // i is changed only inside runOnUiThread, so increments from the
                                // three threads are applied one at a time on the main thread. The
                                // third batch to finish sees i == 3, gets isEnd true and resets i
                                // to 0.
                                i++;
                                Log.i("result", "----" + i);
                                boolean isEnd = false;
                                if (i == 3) {
                                    isEnd = true;
                                    i = 0;
                                }
                                postPhoto(paths, urls, isEnd);
                            }
                        });

                    } catch (IOException e) {
                        e.printStackTrace();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissProgress();
                                showToast("图片上传失败");
                            }
                        });
                    }
                }
            }.start();
        } else {
            postPhoto(null, urls, false);
        }
    }

    /**
     * Counts compressed batches handed to postPhoto; it runs from 0 to 3 and resets at 3.
     */
    int i = 0;
    /**
     * Counts successful uploads in the current submit; reaching 3 starts postShopAdd.
     */
    int answered = 0;

    /**
     * Uploads one section's compressed files in a single multipart request with type "2" and the
     * login token. Each returned FileUrl's file value is appended to that section's URL list.
     */
    private void postPhoto(List<String> list, final List<String> urls, final boolean isEnd) {
        if (list != null) {
            Map<String, String> map = new HashMap<>();
            List<File> files = new ArrayList<>();
            for (String imageItem : list) {
                files.add(new File(imageItem));
            }
            map.put("type", "2");
            map.put("loginCode", ReturnUtil.getToken(this));
            NetUtil.postFile(this, map, files, new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    Log.i("result", "---postPhoto---" + s);
                    ReturnUtil.isOk(StoreInspectionActivity.this, s, new ReturnUtil.IsOkCallBack() {
                        @Override
                        public void onSuccess(String result) {
                            FileUrlPares pares = ReturnUtil.gsonFromJson(result, FileUrlPares.class);
                            if (pares != null) {
                                List<FileUrl> list = pares.getBody();
                                if (list != null) {
                                    for (FileUrl url : list) {
                                        urls.add(url.getFile());
                                    }
                                }
                                // The pre-increment compares the new value: the first success
                                // makes 1 and the third makes 3. The third resets the counter and
                                // submits, in whatever order the sections finish.
                                if (++answered == 3) {
                                    answered = 0;
                                    postShopAdd();
                                }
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
                    dismissProgress();
                }
            });
        }
    }

    /**
     * Sends the customer, user, approver and token. Each remark is added only when its text is
     * non-empty, so blank remarks are left out rather than sent as empty strings.
     */
    private void postShopAdd() {
        Map<String, String> map = new HashMap<>();
        map.put("customerId", mClient.getId());
        map.put("userId", mUser.getId());
        map.put("approveUserId", approverId);
        map.put("loginCode", ReturnUtil.getToken(this));
        if (!TextUtils.isEmpty(mEt_storefrontRemark.getText().toString())) {
            map.put("doorRemarks", mEt_storefrontRemark.getText().toString());
        }
        if (!TextUtils.isEmpty(mEt_productRemark.getText().toString())) {
            map.put("heapRemarks", mEt_productRemark.getText().toString());
        }
        if (!TextUtils.isEmpty(mEt_priceRemark.getText().toString())) {
            map.put("priceRemarks", mEt_priceRemark.getText().toString());
        }
        Log.i("result", "---storeInspection---" + storefrontUrls.size() + "---222---" + productUrls.size() + "--333--" + priceUrls.size());
        // The three URL lists go as repeated URL parameters under doorPhotos, heapPhotos and
        // pricePhotos. Tagging the request with the activity lets OkGo cancel it by that tag.
        OkGo.<String>post("http://203.0.113.10:8080/attendance/shop/add")
                .params(map)
                .tag(this)
                .addUrlParams("doorPhotos", storefrontUrls)
                .addUrlParams("heapPhotos", productUrls)
                .addUrlParams("pricePhotos", priceUrls)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.i("result", "---addShop---" + s);
                        ReturnUtil.isOk(StoreInspectionActivity.this, s, new ReturnUtil.IsOkCallBack() {
                            @Override
                            public void onSuccess(String result) {
                                // Success closes the screen. A failure keeps it open with the
                                // server message, so the user can submit again.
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
                        // On a network error the exception message is shown and the screen stays
                        // open.
                        super.onError(call, response, e);
                        showToast(e.getMessage());
                        dismissProgress();
                    }
                });
    }
}
