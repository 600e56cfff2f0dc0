/*
 * Shows one client visit: client name, summary, a photo grid and an address.
 * onReceiveRequestIntent reads the visit id and fetches the visit. setViewInfo fills the texts and
 * photo grid, then starts an asynchronous reverse geocode of the visit's coordinates, and
 * onRegeocodeSearched writes the address. The progress indicator opened before the request is
 * closed wherever the chain stops: a failed or empty response, or the end of geocoding.
 * setViewInfo relies on the mGeocodeSearch created in init.
 */
package cn.galteza.hkoffice.mvc.workspace.controller;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.Bind;

import cn.galteza.hkoffice.NineGridViewClickAdapter;
import cn.galteza.hkoffice.R;
import cn.galteza.hkoffice.base.BaseActivity;
import cn.galteza.hkoffice.base.OkGoBase;
import cn.galteza.hkoffice.mvc.workspace.model.VisitDetail;
import cn.galteza.hkoffice.mvc.workspace.model.VisitDetailParse;
import cn.galteza.hkoffice.util.ReturnUtil;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class VisitDetailActivity extends BaseActivity implements GeocodeSearch.OnGeocodeSearchListener{
    @Bind(R.id.tv_client_visit_clientName)
    TextView mTv_clientName;
    @Bind(R.id.tv_client_visit_of_location_info)
    TextView mTv_vistAddress;
    @Bind(R.id.nineGridView_store)
    NineGridView mNineGrdview;
    @Bind(R.id.tv_client_visit_input)
    TextView mTv_remark;

    private GeocodeSearch mGeocodeSearch;

    /**
     * Taken from the "visitId" extra; it stays null without extras, and then no request is made.
     */
    private String visitId;
    private NineGridViewClickAdapter mAdapter;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_visit_detail;
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);

        init();
    }

    @Override
    protected void onReceiveRequestIntent(Intent intent) {
        super.onReceiveRequestIntent(intent);
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            visitId = bundle.getString("visitId");
        }

        getVisitDetail(visitId);
    }

    private void init() {
        setNavigationCenter("拜访详情");

        mGeocodeSearch = new GeocodeSearch(this);
        mGeocodeSearch.setOnGeocodeSearchListener(this);
    }

    private void setViewInfo(VisitDetail viewInfo) {
        if (viewInfo != null) {
            mTv_clientName.setText(viewInfo.getCustomername());
            mTv_remark.setText((viewInfo.getSummary()));
            mAdapter = new NineGridViewClickAdapter(this, tranceList(viewInfo.getPhotos()));
            mNineGrdview.setAdapter(mAdapter);

            LatLonPoint point = new LatLonPoint(viewInfo.getLat(), viewInfo.getLng());
            // Asks for the address within a radius of 200 around the visit's latitude and
            // longitude, in the AMap coordinate type.
            RegeocodeQuery query = new RegeocodeQuery(point, 200, GeocodeSearch.AMAP);
            mGeocodeSearch.getFromLocationAsyn(query);
        } else {
            // A null body ends the chain here, so the spinner is closed without geocoding.
            dismissProgress();
        }
    }

    /**
     * Turns relative photo paths into image entries, using the same prefixed URL for both full
     * image and thumbnail. A null list yields an empty grid, and two paths give two entries in
     * path order.
     */
    private List<ImageInfo> tranceList(List<String> list) {
        List<ImageInfo> imageInfoList = new ArrayList<>();
        if (list != null) {
            for (int i = 0, size = list.size(); i < size; ++i) {
                ImageInfo info = new ImageInfo();
                info.setBigImageUrl("http://203.0.113.10:8080/attendance" + list.get(i));
                info.setThumbnailUrl("http://203.0.113.10:8080/attendance" + list.get(i));
                imageInfoList.add(info);
            }
        }
        return imageInfoList;
    }

    private void getVisitDetail(String visitId) {
        // An empty id skips the request entirely, and no progress indicator is shown.
        if (!TextUtils.isEmpty(visitId)) {
            showProgress();
            OkGoBase.getNetInfo(this, "http://203.0.113.10:8080/attendance/visit/get?id=" + visitId + "&loginCode=" + ReturnUtil.getToken(this), new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    ReturnUtil.isOk(VisitDetailActivity.this, s , new ReturnUtil.IsOkCallBack() {
                        @Override
                        public void onSuccess(String result) {
                            VisitDetailParse parse = ReturnUtil.gsonFromJson(result, VisitDetailParse.class);
                            // If parsing gives null, the spinner still has to be closed, because
                            // setViewInfo won't run.
                            if (parse != null){
                                setViewInfo(parse.getBody());
                            } else {
                                dismissProgress();
                            }
                        }

                        @Override
                        public void onFailure(String msg) {
                            dismissProgress();
                            showToast(msg);
                        }
                    });
                }
            });
        }
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
        // The address is written only for result code 1000. The spinner closes for any code, so a
        // failed lookup doesn't leave it open.
        if (i == 1000) {
            mTv_vistAddress.setText(regeocodeResult.getRegeocodeAddress().getFormatAddress());
        }

        dismissProgress();
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }
}
