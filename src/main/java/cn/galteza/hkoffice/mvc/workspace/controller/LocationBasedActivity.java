/*
 * Map screen that shows the user's own position and lets them switch background location upload on
 * or off. It can plot clients as markers, either nearby ones fetched from the server or one picked
 * from the client list, and then navigate from the current fix to a tapped marker. The map object
 * is created in initMapView, and every marker method relies on it. mLocation is written by the
 * location-change listener and read by navigation and the nearby query. mChooseMarker is written
 * by the marker-click listener and read by navigation.
 */
package cn.galteza.hkoffice.mvc.workspace.controller;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.PopupWindow;

import butterknife.Bind;
import butterknife.OnClick;

import cn.galteza.hkoffice.R;
import cn.galteza.hkoffice.api.config.RequestConfig;
import cn.galteza.hkoffice.base.BaseActivity;
import cn.galteza.hkoffice.base.OkGoBase;
import cn.galteza.hkoffice.mvc.client.view.ChooseUnitPopupwindow;
import cn.galteza.hkoffice.mvc.mycenter.model.User;
import cn.galteza.hkoffice.mvc.navimap.MapNaviActivity;
import cn.galteza.hkoffice.mvc.reportforms.model.Client;
import cn.galteza.hkoffice.mvc.reportforms.model.ClientsParse;
import cn.galteza.hkoffice.service.MyLocationService;
import cn.galteza.hkoffice.util.ReturnUtil;
import cn.galteza.hkoffice.util.ViewUtil;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.animation.Animation;
import com.amap.api.maps.model.animation.ScaleAnimation;
import com.amap.api.navi.model.NaviLatLng;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class LocationBasedActivity extends BaseActivity {
    @Bind(R.id.bt_commit)
    Button mBt;
    @Bind(R.id.mapView)
    MapView mMapView;
    @Bind(R.id.bt_go)
    Button mBt_go;
    /**
     * True only when the upload preference is on and the service is actually running.
     * refreshButton sets it, and onClick reads it to decide whether to stop or start.
     */
    private boolean isShowing;
    private AMap mAMap;
    private User mUser;
    private ChooseUnitPopupwindow mPopu;
    /**
     * Latest fix from the map listener. It stays null until the first fix arrives, which blocks
     * navigation and leaves lat/lng out of the nearby query.
     */
    private Location mLocation;
    /**
     * Last marker the user tapped, used as the navigation destination.
     */
    private Marker mChooseMarker;//标记
    /**
     * Kept as a field so the style can be reapplied after mAMap.clear() wipes the map.
     */
    private MyLocationStyle myLocationStyle;
    /**
     * Tags the client-list launch so onActivityResult can tell its result apart from others.
     */
    private final int REQUEST_CODE_CLIENT=34561;

    @OnClick({R.id.bt_commit, R.id.bt_go})
    public void onClick(View v) {
        // The preference is written before the service call, so refreshButton recomputes the label
        // from the new preference plus the live service state.
        if (R.id.bt_commit == v.getId()) {
            if (isShowing) {
                ReturnUtil.sharedPreferencdsIsLocation(this, false);
                stopService(new Intent(this, MyLocationService.class));
            } else {
                ReturnUtil.sharedPreferencdsIsLocation(this, true);
                startService(new Intent(this, MyLocationService.class));
            }
            refreshButton();
        }else if(R.id.bt_go==v.getId()){
            // 尚未获得当前位置时无法导航
            if (mLocation == null) {
                return;
            }
            Bundle bundle = new Bundle();
            // Start point is the current fix, and the end point is the tapped marker. Only a
            // marker click makes bt_go visible, and that same click sets mChooseMarker.
            bundle.putParcelable("startLat", new NaviLatLng(mLocation.getLatitude(), mLocation.getLongitude()));
            bundle.putParcelable("endLat", new NaviLatLng(mChooseMarker.getPosition().latitude, mChooseMarker.getPosition().longitude));
            MapNaviActivity.openActivity(this, MapNaviActivity.class,bundle);
        }
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_location_based;
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        init();
    }

    private void init() {
        mUser = ReturnUtil.getUserInfo(this);
        setNavigationCenter("位置服务");
        setNavigationRight("客户选择", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopu();
            }
        });
        refreshButton();
    }

    /**
     * Three states are possible. With the preference off, the button shows the start label. With
     * the preference on and the service running, it turns red and offers stop. With the preference
     * on but no running service, it stays blue and offers reconnect. isShowing is true only in the
     * running case.
     */
    private void refreshButton() {
        Log.i("result", "--saveLocation--" + ReturnUtil.getIsLocation(this));
        if (ReturnUtil.getIsLocation(this)) {
            if (ViewUtil.isServiceExisted(this, MyLocationService.class.getName())) {
                isShowing = true;
                mBt.setBackgroundResource(R.drawable.shape_button_red_4);
                mBt.setText("停止位置上传");
            } else {
                isShowing = false;
                mBt.setBackgroundResource(R.drawable.shape_button_bule_4);
                mBt.setText("重新连接上传");
            }
        } else {
            isShowing = false;
            mBt.setBackgroundResource(R.drawable.shape_button_bule_4);
            mBt.setText("开启位置上传");
        }
    }

    /**
     * The popup is built once on first use and reused afterwards. Item 0 loads nearby clients, and
     * item 1 opens the client list and waits for a result.
     */
    private void showPopu() {
        if (mPopu == null) {
            List<String> list = new ArrayList<>();
            list.add("附近客户");
            list.add("客户选择");
            mPopu = new ChooseUnitPopupwindow(OkGo.getContext(), list, new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if(position==0){
                        getCustomers();
                    }else if(position==1){
                        ClientListActivity.openActivity(LocationBasedActivity.this,ClientListActivity.class,REQUEST_CODE_CLIENT,null);
                    }
                }
            });
            mPopu.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                }
            });
            mPopu.setAnimationStyle(R.style.AnimFade);
            mPopu.setListBackground(getResources().getDrawable(R.drawable.shape_add_popu_4));
            mPopu.setTextColor(getResources().getColor(R.color.colorTextGrayD));
        }
        // Drops the popup just under the right-hand title button, shifted 10 px up.
        mPopu.showAsDropDown(mNavigationRightButton, 0, -10);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on an OK result for our request code. It clears old markers and hides bt_go
        // because its marker is gone, then plots the single chosen client. parseDouble throws if
        // the stored lat/lng text is not numeric.
        if(resultCode==Activity.RESULT_OK&&requestCode==REQUEST_CODE_CLIENT){
            Client client= data.getParcelableExtra("client");
            mAMap.clear();
            mBt_go.setVisibility(View.GONE);
            mAMap.setMyLocationStyle(myLocationStyle);
            addMarkerOption(Double.parseDouble(client.getLat()),Double.parseDouble(client.getLng()),client.getName(),client.getAddress(),R.mipmap.icon_gcoding);
        }
    }

    @Override
    public void initMapView(Bundle savedInstanceState) {
        super.initMapView(savedInstanceState);
        mMapView.onCreate(savedInstanceState);
        // Reuses an existing map instance if initMapView runs again.
        if (mAMap == null) {
            mAMap = mMapView.getMap();
        }
        myLocationStyle = new MyLocationStyle();//初始化定位蓝点样式类
        myLocationStyle.strokeColor(getResources().getColor(R.color.colorTextBlue));
        myLocationStyle.radiusFillColor(Color.parseColor("#506bbbff"));
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icn_location_blue)));
        mAMap.setMyLocationStyle(myLocationStyle);//设置定位蓝点的Style

        mAMap.setMyLocationEnabled(true);// 启动显示定位蓝点
        mAMap.setOnMyLocationChangeListener(new AMap.OnMyLocationChangeListener() {
            @Override
            public void onMyLocationChange(Location location) {
                // Every fix recentres the camera at zoom level 13 and becomes the stored location.
                mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), 13));
                mLocation = location;
            }
        });
        //指定marker点击事件监听方法
        mAMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            // marker 对象被点击时回调的接口
            // 返回 true 则表示接口已响应事件，否则返回false
            @Override
            public boolean onMarkerClick(Marker marker) {
                Animation animation = new ScaleAnimation(1f, 1.5f, 1f, 1.5f);
                animation.setDuration(1000);
                animation.setInterpolator(new LinearInterpolator());
                marker.setAnimation(animation);
                marker.startAnimation();
                // Showing bt_go here is paired with storing the marker, so navigation always has a
                // destination once the button appears.
                mBt_go.setVisibility(View.VISIBLE);
                mChooseMarker = marker;
                // Returning false leaves the event unconsumed, so the map's default marker
                // handling still runs after the animation.
                return false;
            }
        });
    }

    /**
     * A null list leaves the map untouched. An empty list still clears the old markers and hides
     * bt_go.
     */
    private void showClient(List<Client> data) {
        if (data != null) {
            mAMap.clear();
            mBt_go.setVisibility(View.GONE);
            mAMap.setMyLocationStyle(myLocationStyle);
            for (Client client : data) {
                addMarkerOption(Double.valueOf(client.getLat()), Double.valueOf(client.getLng()), client.getName(), client.getAddress(), R.mipmap.icon_gcoding);
            }
        }
    }

    /**
     * v1 is latitude and v2 is longitude, matching the LatLng constructor order. Empty name or
     * address leaves title or snippet unset. id is a drawable resource that is decoded on each
     * call.
     */
    private void addMarkerOption(double v1, double v2, String name, String data, int id) {
        LatLng latLng = new LatLng(v1,v2);
        MarkerOptions markerOption = new MarkerOptions();
        markerOption.position(latLng);
        if(!TextUtils.isEmpty(name)){
            markerOption.title(name);
        }
        if(!TextUtils.isEmpty(data)){
            markerOption.snippet(data);
        }
        markerOption.draggable(false);
        markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), id)));
        // 将Marker设置为贴地显示
        markerOption.setFlat(true);

        mAMap.addMarker(markerOption);
    }

    private void getCustomers() {
        // Asks for page 1 with the configured page size. Position is sent only once a fix exists,
        // and the login token authenticates the call.
        Map<String, String> map = new HashMap();
        map.put("id", mUser.getId());
        map.put("page", String.valueOf(1));
        map.put("pageNum", String.valueOf(RequestConfig.PAGE_COUNT));
        if(mLocation!=null){
            map.put("lng", String.valueOf(mLocation.getLongitude()));
            map.put("lat", String.valueOf(mLocation.getLatitude()));
        }
        map.put("loginCode", ReturnUtil.getToken(OkGo.getContext()));
        OkGoBase.postNetInfo(OkGo.getContext(), "http://203.0.113.10:8080/attendance/customer/getCustomers", map, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Log.i("result", "---getCustomers---" + s);
                // isOk routes the reply to onSuccess with the payload or to onFailure with a
                // message. A parse result of null is silently ignored.
                ReturnUtil.isOk(LocationBasedActivity.this, s, new ReturnUtil.IsOkCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        ClientsParse parse = ReturnUtil.gsonFromJson(result, ClientsParse.class);
                        if (parse != null) {
                            showClient(parse.getBody());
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
                // Network or HTTP failure only shows a toast, and the map keeps its current
                // markers.
                super.onError(call, response, e);
                showToast("获取附近客户失败，请检查网络后重试");
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The map view must be told of each activity lifecycle step. This method and the three
        // after it forward destroy, resume, pause and state saving to it.
        mMapView.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }


}
