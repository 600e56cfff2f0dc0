/*
 * Starts device location updates and passes each successful fix to one caller-supplied listener.
 * Both location overloads replace the static client, option and listener, then configure and start
 * the client. The shared mLocationListener sends results with error code 0 to whatever listener is
 * current and only logs the rest. stopLocation shuts the client down and clears the listener, so
 * callbacks that arrive later are dropped. All state is static, so only the most recent session is
 * held; calling location again overwrites the references.
 */
package cn.galteza.hkoffice.util;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

/**
 * 定位
 *
 */
public class LocationUtil {

    /**
     * Client created by the latest location call; null before the first call and after
     * stopLocation.
     */
    public static AMapLocationClient mLocationClient = null;
    public static AMapLocationClientOption mLocationOption = null;
    /**
     * Receives fixes for the current session; each location call replaces it and stopLocation sets
     * it to null.
     */
    public static OnLocationListener listener;

    public static void location(Activity activity, AMapLocationClientOption.AMapLocationMode mode, boolean once, OnLocationListener listener1){
        listener = listener1;
        // The application context is used, so the client does not keep a reference to the
        // Activity.
        mLocationClient = new AMapLocationClient(activity.getApplicationContext());
        mLocationClient.setLocationListener(mLocationListener);
        mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationMode(mode);
        mLocationOption.setOnceLocation(once);
        // Both single-shot flags follow once, so one boolean chooses between a single fix and
        // repeated updates.
        mLocationOption.setOnceLocationLatest(once);
        // The interval is set only in continuous mode; 1000 * 10 gives 10000 ms, one update every
        // ten seconds.
        if(!once)
            mLocationOption.setInterval(1000 * 10);
        mLocationOption.setNeedAddress(true);
        mLocationOption.setWifiActiveScan(false);
        mLocationOption.setHttpTimeOut(20000);
        mLocationOption.setLocationCacheEnable(false);
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.startLocation();
    }

    /**
     * Same setup as the Activity overload, but it uses the given context as-is and takes the
     * interval from the caller.
     */
    public static void location(Context context, int time, AMapLocationClientOption.AMapLocationMode mode, boolean once, OnLocationListener listener1){
        listener = listener1;
        mLocationClient = new AMapLocationClient(context);
        mLocationClient.setLocationListener(mLocationListener);
        mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationMode(mode);
        mLocationOption.setOnceLocation(once);
        mLocationOption.setOnceLocationLatest(once);
        // time goes straight to setInterval, in the same unit the other overload expresses as 1000
        // * 10.
        if(!once)
            mLocationOption.setInterval(time);
        mLocationOption.setNeedAddress(true);
        mLocationOption.setWifiActiveScan(false);
        mLocationOption.setHttpTimeOut(20000);
        mLocationOption.setLocationCacheEnable(false);
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.startLocation();
    }

    /**
     * 停止定位
     */
    public static void stopLocation(){
        // The null check lets stopLocation run before any location call, or twice in a row,
        // without failing.
        if(mLocationClient!=null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
        mLocationOption = null;
        listener = null;
    }

    public static AMapLocationListener mLocationListener = new AMapLocationListener(){
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            if (amapLocation != null) {
                // Only error code 0 reaches the listener; for any other code it is only logged, so
                // the caller gets no failure callback.
                if (amapLocation.getErrorCode() == 0) {
                    if(listener!=null)
                        listener.onLocationChanged(amapLocation);
                } else {
                    //定位失败:返回错误码信息
                    Log.e("AmapError","location Error, ErrCode:"
                            + amapLocation.getErrorCode() + ", errInfo:"
                            + amapLocation.getErrorInfo());
                }
            }
        }
    };

    public interface OnLocationListener{
        void onLocationChanged(AMapLocation amapLocation);
    }

}
