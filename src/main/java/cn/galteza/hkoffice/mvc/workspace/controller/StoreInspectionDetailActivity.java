/*
 * Shows one store inspection record: the client name, the storefront, product and price remarks,
 * the approver, and three photo grids. onReceiveRequestIntent reads the record id from the "id"
 * extra and then calls getStoreInfo, which sends a request only when that id is non-empty. A
 * successful reply is parsed into an Inspection and passed to setViewInfo, which fills the text
 * views and builds one grid adapter per photo list through tranceList. Server-side failures and
 * network errors are shown as toasts.
 */
package cn.galteza.hkoffice.mvc.workspace.controller;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import butterknife.Bind;

import cn.galteza.hkoffice.NineGridViewClickAdapter;
import cn.galteza.hkoffice.R;
import cn.galteza.hkoffice.base.BaseActivity;
import cn.galteza.hkoffice.base.OkGoBase;
import cn.galteza.hkoffice.mvc.workspace.model.Inspection;
import cn.galteza.hkoffice.mvc.workspace.model.InspectionParse;
import cn.galteza.hkoffice.util.ReturnUtil;

import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class StoreInspectionDetailActivity extends BaseActivity {

    @Bind(R.id.tv_store_inspection_clientName)
    TextView mTv_clientName;
    @Bind(R.id.tv_store_inspection_storefront_remark)
    TextView mTv_doorRemark;
    @Bind(R.id.tv_store_inspection_product_remark)
    TextView mTv_productRemark;
    @Bind(R.id.tv_store_inspection_price_remark)
    TextView mTv_priceRemark;
    @Bind(R.id.tv_store_inspection_approve)
    TextView mTv_approve;
    @Bind(R.id.nineGridView_store)
    NineGridView mNineStore;
    @Bind(R.id.nineGridView_product)
    NineGridView mNineProduct;
    @Bind(R.id.nineGridView_price)
    NineGridView mNinePrice;

    /**
     * One adapter per grid, rebuilt each time setViewInfo runs, each holding the ImageInfo list
     * made by tranceList.
     */
    private NineGridViewClickAdapter doorAdapter;
    private NineGridViewClickAdapter productAdapter;
    private NineGridViewClickAdapter priceAdapter;

    /**
     * Record id taken from the launching intent; while it is null or empty, no request is sent and
     * the screen stays unfilled.
     */
    private String id;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_store_inspection_detail;
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        init();
    }

    @Override
    protected void onReceiveRequestIntent(Intent mIntent) {
        super.onReceiveRequestIntent(mIntent);
        // getExtras returns null when the intent has no extras; id then keeps its current value,
        // and getStoreInfo decides whether to fetch.
        Bundle mBundle = mIntent.getExtras();
        if (mBundle != null) {
            id = mBundle.getString("id");
        }
        getStoreInfo();
    }

    private void init() {
        setNavigationCenter("巡店详情");
    }

    private void setViewInfo(Inspection info) {
        // A null body leaves every view as it was.
        if (info != null) {
            mTv_clientName.setText(info.getCustomerName());
            // Null or empty remarks are turned into an empty string before display; the client
            // name and approver are passed through unchanged.
            mTv_doorRemark.setText(TextUtils.isEmpty(info.getDoorRemarks()) ? "" : info.getDoorRemarks());
            mTv_productRemark.setText(TextUtils.isEmpty(info.getHeapRemarks()) ? "" : info.getHeapRemarks());
            mTv_priceRemark.setText(TextUtils.isEmpty(info.getPriceRemarks()) ? "" : info.getPriceRemarks());
            mTv_approve.setText(info.getApproveUserName());

            // A null photo list gives an empty ImageInfo list, so that grid gets an adapter with
            // no images rather than no adapter.
            doorAdapter = new NineGridViewClickAdapter(this, tranceList(info.getDoorPhotos()));
            productAdapter = new NineGridViewClickAdapter(this, tranceList(info.getHeapPhotos()));
            priceAdapter = new NineGridViewClickAdapter(this, tranceList(info.getPricePhotos()));

            mNineStore.setAdapter(doorAdapter);
            mNineProduct.setAdapter(productAdapter);
            mNinePrice.setAdapter(priceAdapter);
        }

    }

    // Turns relative photo paths into full image URLs for the grid
    private List<ImageInfo> tranceList(List<String> list) {
        // Returns a new list that is empty for a null or empty input, otherwise one ImageInfo per
        // path in the same order.
        List<ImageInfo> mImageInfo = new ArrayList<>();
        if (list != null) {
            int length = list.size();
            for (int i = 0; i < length; i++) {
                ImageInfo info = new ImageInfo();
                // The large image and the thumbnail get the same URL: the fixed server base string
                // followed by the path as given, so a path "/a.jpg" becomes base + "/a.jpg" for
                // both.
                info.setBigImageUrl("http://203.0.113.1:8080/attendance" + list.get(i));
                info.setThumbnailUrl("http://203.0.113.1:8080/attendance" + list.get(i));
                mImageInfo.add(info);
            }
        }

        return mImageInfo;
    }

    private void getStoreInfo() {
        // For a null or empty id the method returns silently: no request, no toast.
        if (!TextUtils.isEmpty(id)) {
            Log.i("result", "--getStoreId--" + id);
            // The record id and the token from ReturnUtil.getToken go into the query string after
            // the fixed base and the "/shop/get" path.
            OkGoBase.getNetInfo(this, "http://203.0.113.1:8080/attendance" + "/shop/get" + "?id=" + id + "&loginCode=" + ReturnUtil.getToken(this), new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    Log.i("result", "---store---" + s);
                    // ReturnUtil.isOk receives the raw reply and calls back either onSuccess with
                    // a result string or onFailure with an error message.
                    ReturnUtil.isOk(StoreInspectionDetailActivity.this, s, new ReturnUtil.IsOkCallBack() {
                        @Override
                        public void onSuccess(String result) {
                            InspectionParse parse = ReturnUtil.gsonFromJson(result, InspectionParse.class);
                            // If the result does not parse into an InspectionParse, the screen is
                            // left unchanged.
                            if (parse != null) {
                                setViewInfo(parse.getBody());
                            }
                        }

                        @Override
                        public void onFailure(String error) {
                            showToast(error);
                        }
                    });
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    // The library's default error handling runs first, then the exception message
                    // is shown as a toast.
                    super.onError(call, response, e);
                    showToast(e.getMessage());
                }
            });
        }
    }
}
