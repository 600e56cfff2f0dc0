// Stands in for the AMap map SDK (com.amap.api.maps.model.MyLocationStyle): how the own-position
// dot looks and whether it locates once or follows the position.
package com.amap.api.maps.model;

public class MyLocationStyle {

    public static final int LOCATION_TYPE_SHOW = 0;
    public static final int LOCATION_TYPE_LOCATE = 1;

    private int strokeColor = 0xFF3A8DFF;
    private int radiusFillColor = 0x403A8DFF;
    private int myLocationType = 4;
    private long interval = 1000;
    private BitmapDescriptor myLocationIcon;

    public MyLocationStyle strokeColor(int color) {
        strokeColor = color;
        return this;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public MyLocationStyle radiusFillColor(int color) {
        radiusFillColor = color;
        return this;
    }

    public int getRadiusFillColor() {
        return radiusFillColor;
    }

    public MyLocationStyle myLocationType(int type) {
        myLocationType = type;
        return this;
    }

    public int getMyLocationType() {
        return myLocationType;
    }

    public MyLocationStyle interval(long interval) {
        this.interval = interval;
        return this;
    }

    public MyLocationStyle myLocationIcon(BitmapDescriptor icon) {
        myLocationIcon = icon;
        return this;
    }

    public BitmapDescriptor getMyLocationIcon() {
        return myLocationIcon;
    }
}
