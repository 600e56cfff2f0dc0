// Stands in for the AMap trace SDK (com.amap.api.trace.LBSTraceClient). There is no road
// snapping: the corrected line is the given points in order; the distance (metres) is summed
// along them and the waiting time (seconds) is the time spent between points less than 10 m apart.
// Fewer than two points fail. Answers on the main thread.
package com.amap.api.trace;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class LBSTraceClient {

    private static LBSTraceClient instance;

    private LBSTraceClient() {
    }

    public static synchronized LBSTraceClient getInstance(Context context) {
        if (instance == null)
            instance = new LBSTraceClient();
        return instance;
    }

    public void queryProcessedTrace(final int lineID, List<TraceLocation> locations, int coordinateType,
                                    final TraceListener listener) {
        final List<LatLng> line = new ArrayList<>();
        double distance = 0;
        long waiting = 0;
        float[] metres = new float[1];
        for (int i = 0; i < locations.size(); i++) {
            TraceLocation p = locations.get(i);
            line.add(new LatLng(p.getLatitude(), p.getLongitude()));
            if (i > 0) {
                TraceLocation q = locations.get(i - 1);
                Location.distanceBetween(q.getLatitude(), q.getLongitude(), p.getLatitude(), p.getLongitude(), metres);
                distance += metres[0];
                if (metres[0] < 10)
                    waiting += Math.max(0, p.getTime() - q.getTime());
            }
        }
        final int totalDistance = (int) Math.round(distance);
        final int waitingSeconds = (int) (waiting / 1000);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (line.size() < 2) {
                    listener.onRequestFailed(lineID, "轨迹点太少");
                    return;
                }
                listener.onTraceProcessing(lineID, 0, line);
                listener.onFinished(lineID, line, totalDistance, waitingSeconds);
            }
        });
    }
}
