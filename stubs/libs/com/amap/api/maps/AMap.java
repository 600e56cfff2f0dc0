// Stands in for the AMap map SDK (com.amap.api.maps.AMap): the map model behind a MapView. It
// keeps the markers, lines, camera and listeners; the own position comes from the stand-in
// location client (see AMapLocationClient.setTestLocation). A tap on a marker calls the marker
// listener and then shows the info-window adapter's view; a tap elsewhere calls the map listener.
package com.amap.api.maps;

import android.location.Location;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    private final MapView view;
    final List<Marker> markers = new ArrayList<>();
    final List<Polyline> polylines = new ArrayList<>();
    // The stand-in SDK's default camera: Beijing at zoom 10.
    CameraPosition camera = new CameraPosition(new LatLng(39.90923, 116.397428), 10);
    MyLocationStyle myLocationStyle = new MyLocationStyle();
    Location myLocation;
    private AMapLocationClient locationClient;
    private OnMyLocationChangeListener myLocationChangeListener;
    private OnMarkerClickListener markerClickListener;
    private OnMapClickListener mapClickListener;
    private InfoWindowAdapter infoWindowAdapter;

    AMap(MapView view) {
        this.view = view;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, view);
        markers.add(marker);
        view.invalidate();
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options);
        polylines.add(polyline);
        view.invalidate();
        return polyline;
    }

    /** Removes the markers, lines and any shown info window. */
    public void clear() {
        markers.clear();
        polylines.clear();
        view.hideInfoWindow();
        view.invalidate();
    }

    public void moveCamera(CameraUpdate update) {
        camera = new CameraPosition(update.target, update.zoom);
        view.requestLayout();
        view.invalidate();
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public Location getMyLocation() {
        return myLocation;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
        view.invalidate();
    }

    /** Shows the own position and starts following it (once for types SHOW/LOCATE). */
    public void setMyLocationEnabled(boolean enabled) {
        if (locationClient != null)
            locationClient.stopLocation();
        locationClient = null;
        if (!enabled)
            return;
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setOnceLocation(myLocationStyle.getMyLocationType() <= MyLocationStyle.LOCATION_TYPE_LOCATE);
        locationClient = new AMapLocationClient(view.getContext());
        locationClient.setLocationOption(option);
        locationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                if (location.getErrorCode() != 0)
                    return;
                myLocation = location;
                view.invalidate();
                if (myLocationChangeListener != null)
                    myLocationChangeListener.onMyLocationChange(location);
            }
        });
        locationClient.startLocation();
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        myLocationChangeListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    void stop() {
        if (locationClient != null)
            locationClient.stopLocation();
    }

    void markerTapped(Marker marker) {
        if (markerClickListener != null && markerClickListener.onMarkerClick(marker))
            return;
        View window = null;
        if (infoWindowAdapter != null) {
            window = infoWindowAdapter.getInfoWindow(marker);
            if (window == null)
                window = infoWindowAdapter.getInfoContents(marker);
        }
        if (window == null && marker.getOptions().getTitle() != null)
            window = view.defaultInfoWindow(marker);
        if (window != null)
            view.showInfoWindow(marker, window);
    }

    void mapTapped(LatLng latLng) {
        view.hideInfoWindow();
        if (mapClickListener != null)
            mapClickListener.onMapClick(latLng);
    }
}
