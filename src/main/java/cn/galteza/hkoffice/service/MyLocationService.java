package cn.galteza.hkoffice.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import cn.galteza.hkoffice.base.OkGoBase;
import cn.galteza.hkoffice.util.LocationUtil;
import cn.galteza.hkoffice.util.ReturnUtil;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClientOption;
import com.lzy.okgo.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class MyLocationService extends Service {
    Thread mThread;
    AMapLocation mAMapLocation;
    boolean isFrist = true;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        mThread = new Thread(new Runnable() {
            @Override
            public void run() {
                LocationUtil.location(getApplicationContext(), 60 * 1000, AMapLocationClientOption.AMapLocationMode.Battery_Saving, false, new LocationUtil.OnLocationListener() {
                    @Override
                    public void onLocationChanged(AMapLocation aMapLocation) {
                        mAMapLocation = aMapLocation;
                        postLocationPoint(aMapLocation, false, false);
                    }
                });
            }
        });
        mThread.start();
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        postLocationPoint(mAMapLocation, true, !ReturnUtil.getIsLocation(MyLocationService.this));
        super.onDestroy();
        LocationUtil.stopLocation();
    }

    private void postLocationPoint(AMapLocation aMapLocation, boolean isEnd, boolean isNormal) {
        if (aMapLocation != null) {
            Map map = new HashMap();
            map.put("userId", ReturnUtil.getUserInfo(MyLocationService.this));
            map.put("lat", aMapLocation.getLatitude());
            map.put("lng", aMapLocation.getLongitude());
            map.put("loginCode", ReturnUtil.getToken(MyLocationService.this));
            // State: "0" first point, "1"/"3" final point (normal/abnormal), "2" intermediate point
            String state;
            if (isFrist) {
                state = "0";
                isFrist = false;
            } else {
                if (isEnd) {
                    if (isNormal) {
                        state = "1";
                    } else {
                        state = "3";
                    }
                } else {
                    state = "2";
                }
            }

            map.put("state", state);
            OkGoBase.getNetInfo(getApplicationContext(),
                    "http://203.0.113.1:8080/attendance/attendance/addTrajectory?userId=" + ReturnUtil.getUserInfo(MyLocationService.this).getId() + "&lat=" + aMapLocation.getLatitude() + "&state=" + state + "&lng=" + aMapLocation.getLongitude() + "&loginCode=" + ReturnUtil.getToken(MyLocationService.this)
                    , new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {

                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                        }
                    });
        }
    }
}
