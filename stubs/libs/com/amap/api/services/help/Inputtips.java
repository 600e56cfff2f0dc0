// Stands in for the AMap search SDK (com.amap.api.services.help.Inputtips). There is no place
// database: a non-empty keyword gives one tip named by it, addressed in the query's city, at the
// device's position (AMapLocationClient.setTestLocation) when one is known. An empty keyword
// gives no tips. Answers on the main thread with code 1000.
package com.amap.api.services.help;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

public class Inputtips {

    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tips, int rCode);
    }

    private final Context context;
    private final InputtipsQuery query;
    private InputtipsListener listener;

    public Inputtips(Context context, InputtipsQuery query) {
        this.context = context;
        this.query = query;
    }

    public void setInputtipsListener(InputtipsListener listener) {
        this.listener = listener;
    }

    public void requestInputtipsAsyn() {
        final List<Tip> tips = new ArrayList<>();
        String keyword = query.getKeyword();
        if (!TextUtils.isEmpty(keyword)) {
            Tip tip = new Tip();
            tip.name = keyword;
            tip.setAddress((query.getCity() == null ? "" : query.getCity()) + keyword);
            AMapLocation here = new AMapLocationClient(context).getLastKnownLocation();
            if (here != null)
                tip.setPostion(new LatLonPoint(here.getLatitude(), here.getLongitude()));
            tips.add(tip);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null)
                    listener.onGetInputtips(tips, 1000);
            }
        });
    }
}
