/*
 * Lets the user choose a place and hands it back to the caller as a Tip. A choice can come from
 * three paths: a location fix at start-up, a tap on the map that is reverse geocoded to an
 * address, or a typed keyword whose input-tip suggestions appear in the list and can be picked.
 * Every path writes mChoosetip, and the confirm button returns whatever it holds at that moment.
 * The text watcher and the callbacks share the isItemClick flag and mCity, and the MapView gets
 * the activity's lifecycle calls forwarded to it.
 */
package cn.galteza.hkoffice.mvc.workspace.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.galteza.hkoffice.R;
import cn.galteza.hkoffice.base.BaseActivity;
import cn.galteza.hkoffice.base.ParentAdapter;
import cn.galteza.hkoffice.util.LocationUtil;
import cn.galteza.hkoffice.util.ViewUtil;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;

import java.util.List;

/**
 * 位置搜索
 */
public class POILocationActivity extends BaseActivity implements TextWatcher, Inputtips.InputtipsListener, AMap.OnMapClickListener, GeocodeSearch.OnGeocodeSearchListener
{
    @Bind(R.id.et_seek)
    EditText mEt_seek;
    @Bind(R.id.mapView)
    MapView mMapView;
    @Bind(R.id.listView)
    ListView mListView;
    private AMap mAMap;
    List<Tip> tipList;
    private POIAdapter mAdapter;
    /**
     * Set just before the code itself calls setText on the search box, so onTextChanged consumes
     * it and skips one query; without it, picking a suggestion would search for its own name and
     * reopen the list.
     */
    private boolean isItemClick;
    /**
     * City that scopes input-tip queries; it keeps this default until the location fix replaces it
     * with the located city.
     */
    private String mCity = "重庆";
    /**
     * Current selection returned by the confirm button; it stays null until a fix, a tap or a
     * picked suggestion sets it, and until then the returned extra is null.
     */
    private Tip mChoosetip;
    private GeocodeSearch mGeocodeSearch;
    private MyLocationStyle myLocationStyle;

    @Override
    protected int getContentViewLayoutId()
    {
        return R.layout.activity_poi_location;
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState)
    {
        super.onCreateViewAfter(savedInstanceState);
        init();
    }

    private void init()
    {
        setNavigationCenter("位置搜索");
        setNavigationRight("确定", new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The caller reads the result from the tip extra with RESULT_OK; the activity
                // finishes even when no place has been chosen.
                Intent intent = new Intent();
                intent.putExtra("tip", mChoosetip);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
        mEt_seek.addTextChangedListener(this);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                if (mAdapter != null)
                {
                    mChoosetip = (Tip) mAdapter.getItem(position);
                    // Old markers are cleared and the list hidden first, and the flag must be set
                    // before setText so the resulting text change does not start a new search.
                    mAMap.clear();
                    closeListView();
                    isItemClick = true;
                    mEt_seek.setText(mChoosetip.getName());
                    ViewUtil.edittextSelection(mEt_seek);
                    // A suggestion can have no point; it is still chosen, but no marker is drawn
                    // and the camera stays where it is.
                    if (mChoosetip.getPoint() != null)
                    {
                        addMarkerOption(mChoosetip.getPoint().getLatitude(), mChoosetip.getPoint().getLongitude(), null, null, R.mipmap.icon_gcoding);
                    }
                }
            }
        });
    }

    @Override
    public void initMapView(Bundle savedInstanceState)
    {
        super.initMapView(savedInstanceState);
        mMapView.onCreate(savedInstanceState);
        if (mAMap == null)
        {
            mAMap = mMapView.getMap();
        }
        // The blue-dot style locates once and uses the same marker icon as picked places; each
        // position change moves the camera there at zoom 15.
        myLocationStyle = new MyLocationStyle();
        myLocationStyle.strokeColor(getResources().getColor(R.color.colorTextBlue));// 设置圆形的边框颜色
        myLocationStyle.radiusFillColor(Color.parseColor("#506bbbff"));// 设置圆形的填充颜色
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);// 只定位一次。
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_gcoding)));
        mAMap.setMyLocationStyle(myLocationStyle);// 设置定位蓝点的Style
        mAMap.setMyLocationEnabled(true);
        mAMap.setOnMyLocationChangeListener(new AMap.OnMyLocationChangeListener()
        {
            @Override
            public void onMyLocationChange(Location location)
            {
                mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), 15));
            }
        });
        /**
         * 定位
         */
        showProgress();
        // A separate fix from LocationUtil, in battery-saving mode, fills the default choice with
        // coordinates and address and sets mCity; the progress shown just before is dismissed when
        // the fix arrives.
        LocationUtil.location(this, AMapLocationClientOption.AMapLocationMode.Battery_Saving, true, new LocationUtil.OnLocationListener()
        {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation)
            {
                dismissProgress();
                Tip tip = new Tip();
                tip.setPostion(new LatLonPoint(aMapLocation.getLatitude(), aMapLocation.getLongitude()));
                tip.setAddress(aMapLocation.getAddress());
                mChoosetip = tip;
                mCity = aMapLocation.getCity();
            }
        });
        mAMap.setOnMapClickListener(this);
        mGeocodeSearch = new GeocodeSearch(this);
        mGeocodeSearch.setOnGeocodeSearchListener(this);
    }

    /**
     * 执行搜索
     *
     * @param seek
     */
    private void doSearchQuery(String seek)
    {
        // Queries input tips for the keyword inside mCity asynchronously; the list arrives later
        // in onGetInputtips, not as a return value.
        InputtipsQuery inputtipsQuery = new InputtipsQuery(seek, mCity);
        Inputtips inputtips = new Inputtips(this, inputtipsQuery);
        inputtips.setInputtipsListener(this);
        inputtips.requestInputtipsAsyn();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
        // Each user edit sends one query with the trimmed text, so typing five letters sends five
        // requests; a text change made by the code itself only clears the flag.
        if (isItemClick)
        {
            isItemClick = false;
        } else
        {
            doSearchQuery(s.toString().trim());

        }
    }

    @Override
    public void afterTextChanged(Editable s)
    {

    }

    /**
     * 搜索列表
     *
     * @param list
     * @param rCode
     */
    @Override
    public void onGetInputtips(List<Tip> list, int rCode)
    {
        // Any other code leaves the current list and its visibility unchanged.
        if (rCode == 1000)
        {// 正确返回
            tipList = list;
            setListView(list);
        }
    }

    /**
     * Slides the list in only when it is hidden, builds the adapter on the first result, and
     * afterwards swaps the new data into that same adapter.
     */
    private void setListView(List<Tip> tipList)
    {
        if (mListView.getVisibility() != View.VISIBLE)
        {
            showListView();
        }
        if (mAdapter == null)
        {
            mAdapter = new POIAdapter(POILocationActivity.this, tipList);
            mListView.setAdapter(mAdapter);
        } else
        {
            mAdapter.refreshData(tipList);
        }
    }

    private void showListView()
    {
        // Clearing first drops any animation still attached, so slide-in and slide-out do not mix.
        mListView.clearAnimation();
        mListView.setAnimation(AnimationUtils.loadAnimation(POILocationActivity.this, R.anim.dd_menu_in));
        mListView.setVisibility(View.VISIBLE);
    }

    private void closeListView()
    {
        mListView.clearAnimation();
        mListView.setAnimation(AnimationUtils.loadAnimation(POILocationActivity.this, R.anim.dd_menu_out));
        mListView.setVisibility(View.GONE);
    }

    /**
     * 添加标记点
     *
     * @param lat
     * @param lon
     * @param title
     * @param describe
     * @param image
     */
    private void addMarkerOption(double lat, double lon, String title, String describe, int image)
    {
        LatLng markerPoint = new LatLng(lat, lon);
        MarkerOptions markerOption = new MarkerOptions();
        markerOption.position(markerPoint);
        if (!TextUtils.isEmpty(title))
        {
            markerOption.title(title);
        }
        if (!TextUtils.isEmpty(describe))
        {
            markerOption.snippet(describe);
        }
        markerOption.draggable(false);// 设置Marker不可拖动
        markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), image)));
        markerOption.setFlat(true);
        mAMap.addMarker(markerOption);
        mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lon), mAMap.getCameraPosition().zoom));
    }

    /**
     * 点击地图获取Adress
     *
     * @param latLng
     */
    @Override
    public void onMapClick(LatLng latLng)
    {
        Log.i("result", "---mapClick---" + latLng.toString());
        latLng.toString();
        mAMap.clear();
        addMarkerOption(latLng.latitude, latLng.longitude, null, null, R.mipmap.icon_gcoding);
        /**经纬度转地址*/
        LatLonPoint latLonPoint = new LatLonPoint(latLng.latitude, latLng.longitude);
        final RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);//第一个参数表示一个Latlng(经纬度)，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
        // The reply is asynchronous, so mChoosetip is set right away with coordinates only and
        // gets its address when the reply arrives; the previous marker was cleared so only the
        // tapped one shows.
        mGeocodeSearch.getFromLocationAsyn(query);
        mChoosetip = new Tip();
        // The point is built from the same latLng doubles as the query point, which lets
        // onRegeocodeSearched match the two with exact equality.
        mChoosetip.setPostion(new LatLonPoint(latLng.latitude, latLng.longitude));
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode)
    {
        // Example: tap A, then tap B before A's reply arrives; A's queried point no longer equals
        // mChoosetip's point, so A's reply is dropped while B's fills the address. Picking a
        // suggestion after a tap drops the tap's reply the same way.
        if (rCode == 1000)
        {
            // Ignore a result whose queried point is no longer the chosen one.
            LatLonPoint queried = regeocodeResult.getRegeocodeQuery().getPoint();
            LatLonPoint current = mChoosetip == null ? null : mChoosetip.getPoint();
            if (current == null || queried.getLatitude() != current.getLatitude() || queried.getLongitude() != current.getLongitude())
            {
                return;
            }
            // The formatted address is stored on the chosen tip and also shown in the search box.
            mChoosetip.setAddress(regeocodeResult.getRegeocodeAddress().getFormatAddress());
            isItemClick = true;// before setText, which consumes the flag at once
            mEt_seek.setText(regeocodeResult.getRegeocodeAddress().getFormatAddress());
            ViewUtil.edittextSelection(mEt_seek);
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i)
    {

    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // The MapView learns of destroy, resume, pause and state saving only through these
        // forwarded activity callbacks; stopLocation ends the fix started in initMapView.
        mMapView.onDestroy();
        LocationUtil.stopLocation();//销毁定位
    }

    @Override
    public void onResume()
    {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public void onPause()
    {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }


    /**
     * Shows each Tip as its name and address on two lines in an item_text row, reusing recycled
     * rows and their holders.
     */
    public class POIAdapter extends ParentAdapter
    {

        public POIAdapter(Context context, List data)
        {
            super(context, data);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            // A holder is made only for a new row and kept in its tag; recycled rows fetch it back
            // below. ButterKnife.bind in the constructor already sets mTv, so the findViewById
            // assignment sets the same view again.
            if (convertView == null)
            {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_text, parent, false);
                ViewHolder holder = new ViewHolder(convertView);
                holder.mTv = (TextView) convertView.findViewById(R.id.tv_text);
                convertView.setTag(holder);
            }
            ViewHolder holder = (ViewHolder) convertView.getTag();
            Tip model = (Tip) getItem(position);
            // A null name or address is printed as the text null by string concatenation.
            holder.mTv.setText(model.getName() + "\n" + model.getAddress());
            return convertView;
        }

        public class ViewHolder
        {
            @Bind(R.id.tv_text)
            TextView mTv;

            public ViewHolder(View view)
            {
                ButterKnife.bind(this, view);
            }
        }
    }

}
