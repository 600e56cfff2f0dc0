/*
 * Hosts the client map and the client list. It requests the coarse location permission and sets up
 * an AMap whose camera follows the user. When the user belongs to a company and holds permission
 * code "56", it embeds a ClientListFragment whose loaded clients are drawn as map markers. mAMap
 * is created in initMapView and addFragment refuses to run while it is null, so the list appears
 * only once the map exists; the title toggle and onStart then refresh it with the current type and
 * location. Otherwise an attention panel replaces the content, and MapView lifecycle calls are
 * forwarded from the fragment's own callbacks.
 */
package cn.galteza.hkoffice.mvc.client.controller;

import android.content.DialogInterface;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galteza.hkoffice.R;
import cn.galteza.hkoffice.base.BaseFragment;
import cn.galteza.hkoffice.mvc.client.view.ChooseUnitPopupwindow;
import cn.galteza.hkoffice.mvc.reportforms.model.Client;
import cn.galteza.hkoffice.util.ReturnUtil;
import cn.galteza.hkoffice.widget.ClientChooseButton;
import cn.galteza.hkoffice.widget.MyDialog;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

import java.util.ArrayList;
import java.util.List;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

public class ClientFragment extends BaseFragment {
    /**
     * Passed as pageType to getInstance. With this value the fragment's own toolbar stays hidden,
     * while any other value, or no arguments, shows it.
     */
    public static final int PAGE_TYPE_ACTIVITY = 8705;
    private final int REQUEST_CODE_LOCATION = 8706;
    LinearLayout lin_toolBar;
    TextView mTv_toolbarCenter;
    ImageView mImg_toolbarRight;
    MapView mMapView;
    ClientChooseButton mChooseButton;
    LinearLayout mLin_content;
    RelativeLayout mLin_attention;
    TextView mTv_attention;

    private ChooseUnitPopupwindow mPopu;
    /**
     * Assigned only in addFragment, after its mAMap check, so wherever this is non-null mAMap is
     * non-null too.
     */
    ClientListFragment mClientListFragment;
    MyLocationStyle myLocationStyle;
    AMap mAMap;
    /**
     * List filter chosen by the toggle: 1 for the left choice and 2 for the right. It starts at 1
     * and is passed when the list fragment is first created.
     */
    private int type = 1;

    public static ClientFragment getInstance(int pageType){
        ClientFragment clientFragment = new ClientFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("pageType",pageType);
        clientFragment.setArguments(bundle);
        return clientFragment;
    }

    @Override
    protected int getRootViewLayout() {
        return R.layout.fragment_client;
    }

    @Override
    protected void initView(View parentView) {
        Log.i("tag","---initView---");
        if(!isActivity()){
            initToolbar(parentView);
        }

        initTitleBar(parentView);

        String[] permissions = new String[]{
                "android.permission.ACCESS_COARSE_LOCATION"
        };
        // Asks for location as soon as the view is built; the outcome arrives through
        // onRequestPermissionsResult.
        permissionGen(permissions);
        initAttention(parentView);
        // initMapView and the lifecycle overrides below depend on this view.
        mMapView = parentView.findViewById(R.id.client_fragment_mapView);
    }

    /**
     * Decides between the content and the attention panel. Without a company the no-company
     * message is set first, and the permission check that follows then settles the final
     * visibility and text. With permission "56" the content is shown and the list fragment is
     * added if absent, which only succeeds once the map exists.
     */
    public void initAttention(){
        if(!ReturnUtil.hasCompany(getContext())){
            // Returns quietly when the views have not yet been looked up by initView.
            if(mLin_content ==null)return;
            mLin_content.setVisibility(View.GONE);
            mLin_attention.setVisibility(View.VISIBLE);
            mTv_attention.setText("您还没有加入公司");
        }
        if(!ReturnUtil.hasJurisdiction(getContext(),"56")){
            mLin_content.setVisibility(View.GONE);
            mLin_attention.setVisibility(View.VISIBLE);
            mTv_attention.setText(R.string.attention_text);
        }else{
            mLin_content.setVisibility(View.VISIBLE);
            mLin_attention.setVisibility(View.GONE);
            Log.i("result","---client---"+mClientListFragment);
            if(mClientListFragment ==null){
                Log.i("result","--add--");
                addFragment();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloads the list each time the fragment starts again, once the list has been added.
        if(mClientListFragment !=null){
            mClientListFragment.refresh();
        }
    }

    /**
     * 权限适配
     * @param permissions 权限
     */
    public void permissionGen(String[] permissions){
        PermissionGen.needPermission(this,REQUEST_CODE_LOCATION,permissions);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // PermissionGen must receive the result to invoke the annotated success or failure method
        // for REQUEST_CODE_LOCATION.
        PermissionGen.onRequestPermissionsResult(this, requestCode,permissions,grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * A grant needs no action here; the location layer is enabled in initMapView.
     */
    @PermissionSuccess(requestCode = REQUEST_CODE_LOCATION)
    public void onPermissionSuccess(){ }

    @PermissionFail(requestCode = REQUEST_CODE_LOCATION)
    public void onPermissionFail(){
        showLocationDialog("定位权限打开失败，请开启定位权限,不然会影响部分功能的正常使用");
    }
    private void showLocationDialog(String message){
        MyDialog.Builder builder = new MyDialog.Builder(getContext());
        builder.setMessage(message);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.creat().show();
    }

    private void initAttention(View parentView){
        mLin_attention = parentView.findViewById(R.id.rel_has_no_jurisdiction);
        mLin_content = parentView.findViewById(R.id.lin_fragment_content);
        mTv_attention = parentView.findViewById(R.id.tv_text_error);
    }

    //是否为Activity页面类型
    private boolean isActivity(){
        Bundle b = getArguments();
        // getInt returns 0 for a missing key, which never equals PAGE_TYPE_ACTIVITY.
        return b != null && b.getInt("pageType") == PAGE_TYPE_ACTIVITY;
    }
    //初始化标题
    private void initToolbar(View parentView){
        lin_toolBar = parentView.findViewById(R.id.lin_toolBar);
        lin_toolBar.setVisibility(View.VISIBLE);
        mTv_toolbarCenter = parentView.findViewById(R.id.tv_toolbar_center_text);
        mImg_toolbarRight = parentView.findViewById(R.id.img_toolbar_right_icon);
        mTv_toolbarCenter.setText("客户信息");
        mTv_toolbarCenter.setVisibility(View.VISIBLE);
        // The add icon, and therefore the popup menu, is offered only to users who belong to a
        // company.
        if(ReturnUtil.hasCompany(getContext())){
            mImg_toolbarRight.setImageResource(R.mipmap.icn_add_w);
            mImg_toolbarRight.setVisibility(View.VISIBLE);
            // The fragment handles the click itself, and it arrives in onViewClick.
            mImg_toolbarRight.setOnClickListener(this);
        }
    }

    //初始化标题栏
    private void initTitleBar(View parentView){
        mChooseButton = parentView.findViewById(R.id.clientChooseButton);
        mChooseButton.setOnChooseListener(new ClientChooseButton.OnChooseListener() {
            @Override
            public void onLeftClick(View view) {
                type = 1;
                if(mClientListFragment !=null){
                    // Reloads the list for the newly chosen type around the map's current
                    // location. mAMap is non-null here because the list fragment exists.
                    mClientListFragment.refresh(type,mAMap.getMyLocation());
                }
            }

            @Override
            public void onRightClick(View view) {
                type = 2;
                if(mClientListFragment !=null){
                    mClientListFragment.refresh(type,mAMap.getMyLocation());
                }
            }
        });
    }

    /**
     * 添加Fragment
     */
    private void addFragment(){
        Log.i("result","---adFragment---"+mAMap);
        // Without a map there is no location to seed the list and nowhere to draw markers, so
        // nothing is added; a later call can still add it.
        if(mAMap == null){
            return;
        }
        // Reuses a ClientListFragment already held in the container by the activity's fragment
        // manager, instead of adding a second one.
        if (getActivity().getSupportFragmentManager().findFragmentById(R.id.lin_listFragment) instanceof ClientListFragment) {
            mClientListFragment = (ClientListFragment) getActivity().getSupportFragmentManager().findFragmentById(R.id.lin_listFragment);
        } else {
            mClientListFragment = ClientListFragment.getInstence(type,mAMap.getMyLocation());
            // The activity's manager is used, so the list lives in the activity's container.
            // commitAllowingStateLoss lets the add go ahead even after state has been saved, at
            // the cost of that transaction not being restored.
            getActivity().getSupportFragmentManager().beginTransaction().add(R.id.lin_listFragment, mClientListFragment).commitAllowingStateLoss();
        }

        // Attached on both paths, so a reused list fragment also reports to this map.
        mClientListFragment.setOnLocationListener(new ClientListFragment.OnLocationListener() {
            @Override
            public void onLocation(List<Client> data) {

                    if (data != null) {
                        // Clearing removes the previous markers, so the map shows only the latest
                        // data. The location style and layer are then applied again.
                        mAMap.clear();
                        mAMap.setMyLocationStyle(myLocationStyle);//设置定位蓝点的Style
                        mAMap.setMyLocationEnabled(true);//启动显示定位蓝点
                        for(Client item:data){
                            // Each client becomes one untitled, non-draggable, flat marker with
                            // the same icon.
                            addMarkerOption(Double.valueOf(item.getLat()),Double.valueOf(item.getLng()),null,null, R.mipmap.icon_gcoding);
                        }
                    }


            }
        });
    }

    @Override
    protected void initData() {
        initAttention();
    }

    //右上角弹出框
    private void showPopu(){
        // The popup is built once and reused; later taps only show it again below the add icon.
        if(mPopu == null){
            List<String> list = new ArrayList<>();
            list.add("新增客户");
            list.add("客户管理");
            mPopu = new ChooseUnitPopupwindow(getContext(), list, new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Position 0 also checks permission code "21" and shows a toast when it is
                    // missing. Position 1 opens client management without a check.
                    if(position == 0){
                        // 新增客户
                        if(ReturnUtil.hasJurisdiction(getContext(),"21")){
                            AddNewClientActivity.openActivity(getActivity(),AddNewClientActivity.class,null);
                        }else{
                            showToast("您不具有该权限");
                        }
                    }else if(position == 1){
                        //客户管理
                        ClientManageActivity.openActivity(getActivity(),ClientManageActivity.class,null);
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
        mPopu.showAsDropDown(mImg_toolbarRight);
    }


    @Override
    public void onViewClick(View view) {
        switch (view.getId()){
            case R.id.img_toolbar_right_icon:
                // 菜单栏
                showPopu();
                break;
        }
    }


    @Override
    public void initMapView(Bundle savedInstanceState) {
        super.initMapView(savedInstanceState);
        // Without a company or permission "56", the map is never created and mAMap stays null,
        // which in turn keeps addFragment from adding the list.
        if(!ReturnUtil.hasCompany(getContext())||!ReturnUtil.hasJurisdiction(getContext(),"56"))return;

        mMapView.onCreate(savedInstanceState);
        // Keeps the existing map instance when this runs again.
        if(mAMap == null){
            mAMap = mMapView.getMap();
        }
        myLocationStyle = new MyLocationStyle();
        myLocationStyle.strokeColor(getResources().getColor(R.color.colorTextBlue));
        // In the #AARRGGBB format, the leading 0x50 alpha makes the accuracy circle partly
        // transparent.
        myLocationStyle.radiusFillColor(Color.parseColor("#506bbbff"));
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);//设置定位蓝点的Style
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory
                .fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icn_location_blue)));

        mAMap.setMyLocationStyle(myLocationStyle);//设置定位蓝点的Style
        mAMap.setMyLocationEnabled(true);//启动显示定位蓝点
        mAMap.setOnMyLocationChangeListener(new AMap.OnMyLocationChangeListener() {
            @Override
            public void onMyLocationChange(Location location) {
                // Every location update recentres the camera on the user at zoom level 13.
                mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(),location.getLongitude()),13));
            }
        });
    }

    /**
     * 添加 Marker
     */
    private void addMarkerOption(double lat, double lng, String name, String address, int resId){
        LatLng latLng = new LatLng(lat,lng);
        MarkerOptions markerOption = new MarkerOptions();
        markerOption.position(latLng);
        // Title and snippet are set only for non-empty text, so markers added from onLocation,
        // which passes nulls, carry neither.
        if(!TextUtils.isEmpty(name)){
            markerOption.title(name);
        }
        if(!TextUtils.isEmpty(address)){
            markerOption.snippet(address);
        }
        // marker不可拖拽
        markerOption.draggable(false);
        // The icon bitmap is decoded from resources again on every call.
        markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),resId)));
        // marker贴地显示
        markerOption.setFlat(true);
        mAMap.addMarker(markerOption);
    }

    /**
     * The AMap MapView expects the host's lifecycle calls forwarded to it. Here and in the
     * overrides below, each forward follows the fragment's own super call.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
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
