// Stands in for the AMap map SDK (com.amap.api.maps.model.animation.Animation): a marker animation.
package com.amap.api.maps.model.animation;

import android.view.animation.Interpolator;

public abstract class Animation {

    private long duration = 500;
    private Interpolator interpolator;

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getDuration() {
        return duration;
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public Interpolator getInterpolator() {
        return interpolator;
    }

    /** The scale the marker's icon starts from. */
    public abstract float getFrom();

    /** The scale the marker's icon ends at. */
    public abstract float getTo();
}
