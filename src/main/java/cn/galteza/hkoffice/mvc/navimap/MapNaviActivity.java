package cn.galteza.hkoffice.mvc.navimap;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.os.Bundle;
import android.widget.TextView;

import cn.galteza.hkoffice.R;
import cn.galteza.hkoffice.base.BaseActivity;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 导航：从起点（startLat）到终点（endLat）的路线和距离
 */
public class MapNaviActivity extends BaseActivity {

    private MapView mMapView;
    private NaviLatLng mStart;
    private NaviLatLng mEnd;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_map_navi;
    }

    @Override
    protected void onReceiveRequestIntent(Intent intent) {
        super.onReceiveRequestIntent(intent);
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            mStart = bundle.getParcelable("startLat");
            mEnd = bundle.getParcelable("endLat");
        }
    }

    @Override
    public void initMapView(Bundle savedInstanceState) {
        super.initMapView(savedInstanceState);
        mMapView = (MapView) findViewById(R.id.mapView_navi);
        mMapView.onCreate(savedInstanceState);
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        setNavigationCenter("导航");
        TextView info = (TextView) findViewById(R.id.tv_navi_info);
        if (mStart == null || mEnd == null) {
            info.setText("没有导航的起点或终点");
            return;
        }
        AMap map = mMapView.getMap();
        LatLng start = new LatLng(mStart.getLatitude(), mStart.getLongitude());
        LatLng end = new LatLng(mEnd.getLatitude(), mEnd.getLongitude());
        map.addMarker(new MarkerOptions().position(start).title("起点")
                .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icn_location_blue))));
        map.addMarker(new MarkerOptions().position(end).title("终点")
                .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_gcoding))));
        List<LatLng> line = new ArrayList<>();
        line.add(start);
        line.add(end);
        map.addPolyline(new PolylineOptions().addAll(line).width(10).color(getResources().getColor(R.color.colorTextBlue)));
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng((start.latitude + end.latitude) / 2, (start.longitude + end.longitude) / 2), 13));
        float[] metres = new float[1];
        Location.distanceBetween(start.latitude, start.longitude, end.latitude, end.longitude, metres);
        info.setText(metres[0] >= 1000 ? String.format(Locale.CHINA, "全程约%.1f公里", metres[0] / 1000)
                : String.format(Locale.CHINA, "全程约%d米", Math.round(metres[0])));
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
    public void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }
}
