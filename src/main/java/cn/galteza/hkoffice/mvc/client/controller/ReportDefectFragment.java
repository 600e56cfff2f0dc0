/*
 * Fragment that gathers a loss report: client, goods, quantity, unit price, computed total, camera
 * photos, remark and approver, and packages them into a Report on request. Picks made on other
 * screens (goods search, client list, organization chart, image preview) come back through
 * onActivityResult, keyed by request code. They fill both the widgets and fields such as mClient,
 * mChooseGoodsId and mApprover. Adding a photo first requests camera permission; the success
 * callback starts the camera and keeps the target Uri in imgUri, which survives recreation so the
 * result can still be resolved. getInfo reads the widgets back and returns null after a toast when
 * a required field is empty.
 */
package cn.galteza.hkoffice.mvc.client.controller;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galteza.hkoffice.ImagePickerAdapter;
import cn.galteza.hkoffice.R;
import cn.galteza.hkoffice.SeekActivity;
import cn.galteza.hkoffice.base.BaseFragment;
import cn.galteza.hkoffice.base.OkGoBase;
import cn.galteza.hkoffice.mvc.client.model.Goods;
import cn.galteza.hkoffice.mvc.client.model.Report;
import cn.galteza.hkoffice.mvc.client.view.ChooseUnitPopupwindow;
import cn.galteza.hkoffice.mvc.mianpage.controller.OrganizationChartActivity;
import cn.galteza.hkoffice.mvc.mycenter.model.User;
import cn.galteza.hkoffice.mvc.reportforms.model.Client;
import cn.galteza.hkoffice.mvc.workspace.controller.ClientListActivity;
import cn.galteza.hkoffice.mvc.workspace.model.Stock;
import cn.galteza.hkoffice.mvc.workspace.model.StockListParse;
import cn.galteza.hkoffice.util.ReturnUtil;
import cn.galteza.hkoffice.util.ViewUtil;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.lzy.okgo.callback.StringCallback;

import java.io.File;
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
 * 新增报损
 */

public class ReportDefectFragment extends BaseFragment implements ImagePickerAdapter.OnRecyclerViewItemClickListener, TextWatcher {
    /**
     * Target Uri of the pending camera capture, set in onPermissionSuccess and read when the
     * REQUEST_CODE_SELECT result arrives; saved in onSaveInstanceState because the fragment may be
     * recreated while the camera is in front.
     */
    private Uri imgUri;
    RecyclerView recyclerView;
    EditText mEt_goodsName;
    TextView mTv_clientName;
    EditText mEt_goodsNum;
    TextView mTv_price;
    TextView mTv_totalPrice;
    TextView mTv_approver;
    RelativeLayout mRel_approver;
    EditText mEt_remark;
    // 最多6张图
    private final int maxImgCount = 6;
    /**
     * Request codes that tell onActivityResult which screen answered; REQUEST_CODE_PHOTO instead
     * tags the camera permission request and must match the PermissionSuccess and PermissionFail
     * annotations below.
     */
    private final int REQUEST_CODE_SELECT = 5121;
    /**
     * Used for the approver pick started from onViewClick through OrganizationChartActivity.
     */
    public final static int REQUEST_CODE = 5122;
    private final int REQUEST_CODE_GOODS = 5123;
    private final int REQUEST_CODE_CLIENT = 5124;
    private final int REQUEST_CODE_PHOTO = 5125;
    
    ImagePickerAdapter mAdapter;
    /**
     * Attached images, shared with mAdapter; it is changed in place and then handed back to the
     * adapter with setImages so the grid redraws.
     */
    List<ImageItem> list;
    private User mApprover;
    private Client mClient;
    /**
     * Id of goods chosen on the search screen; getInfo replaces it with chooseStock's id when a
     * stock item was picked from the popup.
     */
    private String mChooseGoodsId;
    ImageView mImg_right;
    RelativeLayout mRel_clientName;
    private ChooseUnitPopupwindow mPopu;
    /**
     * Filled asynchronously by getStockAll and null until that request succeeds, so popup picks
     * made before then are ignored.
     */
    private List<Stock> stockList;
    private Stock chooseStock;
    private User mUser;

    /**
     * A non-null client fixes the report's client: initView shows its name and installs no
     * client-picker listener.
     */
    public static ReportDefectFragment getInstance(Client client) {
        ReportDefectFragment rdf = new ReportDefectFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("client", client);
        rdf.setArguments(bundle);
        return rdf;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the camera target so a photo taken before the fragment was recreated can still
        // be added.
        if (savedInstanceState != null) imgUri = savedInstanceState.getParcelable("imgUri");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("imgUri", imgUri);
    }

    @Override
    protected int getRootViewLayout() {
        return R.layout.fragment_report_defect;
    }

    @Override
    protected void initView(View parentView) {
        // Read before getStockAll, which needs the user's company id.
        mUser = ReturnUtil.getUserInfo(getContext());
        recyclerView = (RecyclerView) parentView.findViewById(R.id.rv_report_defect_photo);
        mEt_goodsName = (EditText) parentView.findViewById(R.id.et_report_defect_goodsName);
        mTv_clientName = (TextView) parentView.findViewById(R.id.tv_report_defect_clientName);
        mEt_goodsNum = (EditText) parentView.findViewById(R.id.et_report_defect_goodsNum);
        mTv_price = (TextView) parentView.findViewById(R.id.tv_report_defect_price);
        mTv_totalPrice = (TextView) parentView.findViewById(R.id.tv_report_defect_totalPrice);
        mTv_approver = (TextView) parentView.findViewById(R.id.tv_report_defect_approvers);
        mRel_approver = (RelativeLayout) parentView.findViewById(R.id.rel_report_defect_choosePerson);
        mEt_remark = (EditText) parentView.findViewById(R.id.et_report_defect_remark);
        mImg_right = (ImageView) parentView.findViewById(R.id.img_right);
        mRel_clientName = (RelativeLayout) parentView.findViewById(R.id.rel_client_name);
        
        // Every quantity edit reaches afterTextChanged and so recomputes the total.
        mEt_goodsNum.addTextChangedListener(this);
        // Clicks on the approver row are handled by the id check in onViewClick.
        mRel_approver.setOnClickListener(this);
        mEt_goodsName.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Acts only on finger release, so one tap opens the search once; returning false
                // lets the EditText still handle the touch itself.
                if (event.getAction()== MotionEvent.ACTION_UP) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("pageCode", SeekActivity.PAGE_CODE_OF_GOODS_SEARCH);
                    Intent i = new Intent(getActivity(),SeekActivity.class);
                    i.putExtras(bundle);
                    // The chosen goods come back under REQUEST_CODE_GOODS.
                    startActivityForResult(i, REQUEST_CODE_GOODS, bundle);
                }
                return false;
            }
        });
        
        initImagePicker();

        // Loads the first page of stock in the background for the stock chooser popup.
        getStockAll(1);
        Bundle bundle = getArguments();
        
        if (bundle!=null){
            mClient = bundle.getParcelable("client");
            if (mClient!=null) mTv_clientName.setText(mClient.getName());
        }
        // Without a client from the arguments, the client row shows an arrow and becomes a link to
        // the client list.
        if (mClient==null) {
            mImg_right.setVisibility(View.VISIBLE);
            mRel_clientName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 跳转至客户列表Activity
                    Bundle bundle = new Bundle();
                    // mClient is null on the first tap but set after an earlier pick, so the
                    // current choice is passed along.
                    if (mClient != null) {
                        bundle.putString("clientId", mClient.getId());
                    }
                    Intent intent = new Intent(getContext(), ClientListActivity.class);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, REQUEST_CODE_CLIENT);
                }
            });
        }
    }

    @Override
    protected void initData() {
    }

    /**
     * Builds the stock chooser once; it returns early when there are no names or a popup already
     * exists. A picked position indexes stockList, so the names must be in the same order as that
     * list.
     */
    private void showPopu(List<String> stockNameList) {
        if (stockNameList==null||mPopu!=null) return;
        // 选择商品
        mPopu = new ChooseUnitPopupwindow(getContext(), stockNameList, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (stockList!=null) {
                    chooseStock = stockList.get(position);
                    mEt_goodsName.setText(chooseStock.getSinglename());
                }
            }
        });
        mPopu.setListBackground(getResources().getColor(R.color.colorBlackAlph));
        mPopu.setTextColor(Color.WHITE);
        mPopu.setAnimationStyle(R.style.AnimFade);
    }

    /**
     * Image grid of four columns; the adapter is capped at maxImgCount images and reports taps to
     * onItemClick.
     */
    private void initImagePicker() {
        list = new ArrayList<>();
        mAdapter = new ImagePickerAdapter(getContext(), list, maxImgCount);
        mAdapter.setOnItemClickListener(this);

        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * Results come back through onRequestPermissionsResult, and PermissionGen then calls the
     * method annotated with REQUEST_CODE_PHOTO.
     */
    public void permissionGen(String[] per){
        PermissionGen.needPermission(this, REQUEST_CODE_PHOTO, per);
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Without this forwarding, PermissionGen never learns the outcome and neither annotated
        // callback runs.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @PermissionSuccess(requestCode = REQUEST_CODE_PHOTO)
    public void onPermissionSuccess(){
        // 拍照
        imgUri = ViewUtil.takePhoto(ReportDefectFragment.this, REQUEST_CODE_SELECT);
    }
    @PermissionFail(requestCode = REQUEST_CODE_PHOTO)
    public void onPermissionFail(){
        showToast("摄像头权限打开失败");
    }
    
    /**
     * 插图监听
     * @param view
     * @param position
     * @param adapter
     */
    @Override
    public void onItemClick(View view, int position, ImagePickerAdapter adapter) {
        // IMAGE_ITEM_ADD marks the add cell, which starts the camera; any other position is an
        // image index and opens the preview, where images can be deleted.
        switch (position) {
            // 添加图片
            case ImagePickerAdapter.IMAGE_ITEM_ADD:
                permissionGen(new String[]{Manifest.permission.CAMERA});
                break;
            default:
                //打开预览
                Intent intentPreview = new Intent(getContext(), ImagePreviewDelActivity.class);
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
        Log.i("result", requestCode+"--"+data+"---activityResult----"+(requestCode == REQUEST_CODE_SELECT));
        // Camera result: the path is rebuilt from imgUri, so this branch depends on imgUri set
        // earlier or restored in onCreate.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_SELECT) {
            ImageItem mImageItem = new ImageItem();
            // A content Uri gives no file path, so the path is built as the HKOfficeImg folder
            // under external storage plus the Uri's last segment; for example, a Uri ending in
            // pic.jpg gives .../HKOfficeImg/pic.jpg. The folder is created if it is absent.
            if (imgUri.getScheme()!=null&&"content".equals(imgUri.getScheme())){
                File sdcard = Environment.getExternalStorageDirectory();
                File photo = new File(sdcard.getAbsolutePath()+ "/HKOfficeImg");
                if (!photo.exists()) photo.mkdirs();
                mImageItem.path= photo.getAbsolutePath() + "/" + imgUri.getLastPathSegment();
                Log.i("result", "---imgUri---"+photo.getAbsolutePath() + "/" + imgUri.getLastPathSegment());
            } else {
                mImageItem.path = imgUri.getPath();
            }
            list.add(mImageItem);
            mAdapter.setImages(list);
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK && data != null && requestCode ==ImagePicker.REQUEST_CODE_PREVIEW) {
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
            list.clear();
            list.addAll(images);
            mAdapter.setImages(list);
        }
        // 审批人
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE) {
            mApprover = new User();
            mApprover.setId(data.getStringExtra("id"));
            mApprover.setName(data.getStringExtra("name"));
            mTv_approver.setText(data.getStringExtra("name"));
        }
        if (requestCode==REQUEST_CODE_GOODS&&resultCode==Activity.RESULT_OK){
            Goods mGoods = data.getParcelableExtra("goods");
            // The warehouse suffix is added only for display; getInfo splits on the same marker to
            // get the bare name back, e.g. "Bolt  （仓库：A)" yields "Bolt", so both strings must stay
            // identical.
            mEt_goodsName.setText(mGoods.getSinglename()+"  （仓库："+mGoods.getStoreName()+")");
            mTv_price.setText(mGoods.getUnitprice());
            mChooseGoodsId = mGoods.getId();
            // The price just changed, so the total is recomputed with the quantity already
            // entered.
            calculateTotal();
        }
        if (resultCode==Activity.RESULT_OK&&requestCode==REQUEST_CODE_CLIENT){// 客户
            mClient = data.getParcelableExtra("client");
            if (mClient!=null) mTv_clientName.setText(mClient.getName());
        }
    }

    /**
     * Returns null when isOk fails, after its toast. The goods id from the search screen is set
     * first, then replaced by chooseStock's id if one was picked. Each attached image's path goes
     * into urls in grid order, and the approver is set only when one was chosen.
     */
    public Report getInfo() {
        if (!isOk()) return null;
        Report report = new Report();
        report.setClientName(mTv_clientName.getText().toString());
        report.setGoodsName(mEt_goodsName.getText().toString().split("  （仓库：")[0]);
        report.setGoodsNum(mEt_goodsNum.getText().toString());
        report.setPrice(mTv_price.getText().toString());
        report.setTotalPrice(mTv_totalPrice.getText().toString());
        report.setGoodsId(mChooseGoodsId);
        // mClient is non-null here because isOk checks it first.
        report.setCustomerId(mClient.getId());
        if (chooseStock!=null) report.setGoodsId(chooseStock.getId());
        if (list!=null) {
            List<String> urls = new ArrayList<>();
            int len = list.size();
            for (int i = 0; i < len; i++) {
                urls.add(list.get(i).path);
            }
            report.setUrls(urls);
        }
        report.setRemark(mEt_remark.getText().toString());
        if (mApprover!=null) report.setApprover(mApprover);
        return report;
    }

    /**
     * Checks run in order and stop at the first failure, showing one toast at a time. mTv_price is
     * filled only by a goods pick, so an empty price means no goods were picked from search.
     */
    private boolean isOk() {
        if (mClient==null) {
            showToast("请选择客户");
            return false;
        } else if (TextUtils.isEmpty(mEt_goodsName.getText().toString())){
            showToast("请选择商品");
            return false;
        } else if (TextUtils.isEmpty(mEt_goodsNum.getText().toString())){
            showToast("请填写商品数量");
            return false;
        } else if (TextUtils.isEmpty(mTv_price.getText().toString())){
            showToast("请填写商品单价");
            return false;
        }
        return true;
    }

    /**
     * Changes only the shown text; mApprover, which getInfo sends, is untouched.
     */
    public void setApproverText(String text) {
        mTv_approver.setText(text);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after each edit of the quantity field.
        calculateTotal();
    }
    
    /**
     * Quantity must parse as an integer and price as a double; for example, 3 and "12.5" give
     * 37.5, formatted by ViewUtil.changTwo. Text that fails to parse, such as a quantity of "2.5",
     * clears the total. If either field is empty, the total keeps its last value.
     */
    private void calculateTotal(){
        // 总价
        if (!TextUtils.isEmpty(mEt_goodsNum.getText().toString())&&!TextUtils.isEmpty(mTv_price.getText().toString())){
            try {
                int c = Integer.parseInt(mEt_goodsNum.getText().toString());
                double p = Double.parseDouble(mTv_price.getText().toString());
                double total = c * p;
                mTv_totalPrice.setText(ViewUtil.changTwo(total));
            } catch (NumberFormatException e) {
                mTv_totalPrice.setText("");
            }
        }
    }

    @Override
    protected void onViewClick(View v) {
        super.onViewClick(v);
        // Opens the organization chart at the user's first department; the pick returns under
        // REQUEST_CODE and is read in onActivityResult.
        if (R.id.rel_report_defect_choosePerson == v.getId()) {
            Bundle bundle = new Bundle();
            bundle.putInt("pageCode", 1537);
            bundle.putString("title", "组织架构");
            bundle.putString("id", ReturnUtil.getUserInfo(getContext()).getFirstDeptId());
            OrganizationChartActivity.openActivity(getActivity(),OrganizationChartActivity.class, REQUEST_CODE,bundle);
        }
    }

    /**
     * Posts the company id, page, page size, a display flag and the login token. ReturnUtil.isOk
     * decides whether the reply counts as success; on success the body is parsed into
     * StockListParse and its stock list is stored, and otherwise its message is shown.
     */
    private void getStockAll(int page){
        Map<String,String> params = new HashMap<>();
        params.put("companyId",mUser.getCompanyId());
        params.put("page",page+"");
        params.put("pageNum","100");
        params.put("isShow","0");
        params.put("loginCode", ReturnUtil.getToken(getActivity()));

        OkGoBase.postNetInfo(getContext(), "http://203.0.113.10:8080/attendance/stock/getAll", params, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                ReturnUtil.isOk(getActivity(), s, new ReturnUtil.IsOkCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        StockListParse pares = ReturnUtil.gsonFromJson(result, StockListParse.class);
                        if (pares!=null){
                            stockList = pares.getBody().getStockList();
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        showToast(msg);
                    }
                });
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                showToast(e.getMessage());
            }
        });
    }

}
