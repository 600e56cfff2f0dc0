// Stands in for the AMap map SDK (com.amap.api.maps.model.PolylineOptions): a line's points and look.
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

public class PolylineOptions {

    private final List<LatLng> points = new ArrayList<>();
    private float width = 10f;
    private int color = 0xFF000000;
    private BitmapDescriptor customTexture;

    public PolylineOptions addAll(Iterable<LatLng> latLngs) {
        for (LatLng latLng : latLngs)
            points.add(latLng);
        return this;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public PolylineOptions width(float width) {
        this.width = width;
        return this;
    }

    public float getWidth() {
        return width;
    }

    public PolylineOptions color(int color) {
        this.color = color;
        return this;
    }

    public int getColor() {
        return color;
    }

    public PolylineOptions setCustomTexture(BitmapDescriptor texture) {
        customTexture = texture;
        return this;
    }
}
