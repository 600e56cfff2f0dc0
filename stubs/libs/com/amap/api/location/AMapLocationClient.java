// Stands in for the AMap location SDK (com.amap.api.location.AMapLocationClient). There is no
// positioning here: the device's position is the one given to setTestLocation (by the start or
// a test). startLocation reports it to the listener on the main thread (error code 0), once or,
// for a continuous request, again each time setTestLocation moves it, until stopLocation.
// Without a position the report carries an error code instead.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class AMapLocationClient {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final List<AMapLocationClient> CONTINUOUS = new ArrayList<>();
    private static AMapLocation current;

    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;

    public AMapLocationClient(Context context) {
    }

    /** Sets where the device is: later and running location requests report this place. */
    public static void setTestLocation(double latitude, double longitude, String address, String city) {
        AMapLocation location = new AMapLocation("gps");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        location.setAddress(address);
        location.setCity(city);
        List<AMapLocationClient> running;
        synchronized (CONTINUOUS) {
            current = location;
            running = new ArrayList<>(CONTINUOUS);
        }
        for (AMapLocationClient client : running)
            client.post();
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        started = true;
        if (!option.isOnceLocation())
            synchronized (CONTINUOUS) {
                if (!CONTINUOUS.contains(this))
                    CONTINUOUS.add(this);
            }
        post();
    }

    public void stopLocation() {
        started = false;
        synchronized (CONTINUOUS) {
            CONTINUOUS.remove(this);
        }
    }

    /** Stops and lets go of the listener; the client is not used again. */
    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    /** The last position known, or null when none was set. */
    public AMapLocation getLastKnownLocation() {
        synchronized (CONTINUOUS) {
            return current == null ? null : new AMapLocation(current);
        }
    }

    private void post() {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (!started)
                    return;
                AMapLocation location = getLastKnownLocation();
                if (location == null) {
                    location = new AMapLocation("gps");
                    location.setError(12, "no position available");
                } else if (!option.isNeedAddress()) {
                    location.setAddress(null);
                }
                if (option.isOnceLocation())
                    started = false;
                if (listener != null)
                    listener.onLocationChanged(location);
            }
        });
    }
}
