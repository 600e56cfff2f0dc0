// Stands in for the AMap map SDK (com.amap.api.maps.model.animation.ScaleAnimation): scales a
// marker's icon (the stand-in scales both directions by the x values).
package com.amap.api.maps.model.animation;

public class ScaleAnimation extends Animation {

    private final float fromX;
    private final float toX;

    public ScaleAnimation(float fromX, float toX, float fromY, float toY) {
        this.fromX = fromX;
        this.toX = toX;
    }

    @Override
    public float getFrom() {
        return fromX;
    }

    @Override
    public float getTo() {
        return toX;
    }
}
