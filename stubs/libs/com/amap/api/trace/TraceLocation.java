// Stands in for the AMap trace SDK (com.amap.api.trace.TraceLocation): one recorded point of a track.
package com.amap.api.trace;

public class TraceLocation {

    private double latitude;
    private double longitude;
    private long time;

    public TraceLocation() {
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
