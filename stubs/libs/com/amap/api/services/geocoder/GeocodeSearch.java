// Stands in for the AMap search SDK (com.amap.api.services.geocoder.GeocodeSearch). Reverse
// geocoding answers on the main thread (code 1000) with the address of the device's position
// (AMapLocationClient.setTestLocation) when the point lies within the query's radius of it, and
// otherwise with an address made from the point's coordinates.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.services.core.LatLonPoint;

import java.util.Locale;

public class GeocodeSearch {

    public static final String AMAP = "autonavi";

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private final Context context;
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
        this.context = context;
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(final RegeocodeQuery query) {
        LatLonPoint p = query.getPoint();
        String address = String.format(Locale.CHINA, "北纬%.5f° 东经%.5f°", p.getLatitude(), p.getLongitude());
        AMapLocation here = new AMapLocationClient(context).getLastKnownLocation();
        if (here != null && here.getAddress() != null) {
            float[] metres = new float[1];
            Location.distanceBetween(p.getLatitude(), p.getLongitude(), here.getLatitude(), here.getLongitude(), metres);
            if (metres[0] <= query.getRadius())
                address = here.getAddress();
        }
        final RegeocodeResult result = new RegeocodeResult(query, new RegeocodeAddress(address));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null)
                    listener.onRegeocodeSearched(result, 1000);
            }
        });
    }
}
