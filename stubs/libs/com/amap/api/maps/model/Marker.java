// Stands in for the AMap map SDK (com.amap.api.maps.model.Marker): a marker on the map, holding
// its options; an animation scales its icon on the map that owns it.
package com.amap.api.maps.model;

import android.animation.ValueAnimator;
import android.view.View;

import com.amap.api.maps.model.animation.Animation;

public class Marker {

    private final MarkerOptions options;
    private final View owner;
    private Animation animation;
    private float scale = 1f;

    public Marker(MarkerOptions options, View owner) {
        this.options = options;
        this.owner = owner;
    }

    public LatLng getPosition() {
        return options.getPosition();
    }

    public MarkerOptions getOptions() {
        return options;
    }

    /** The icon's current scale (1 unless an animation ran). */
    public float getScale() {
        return scale;
    }

    public void setAnimation(Animation animation) {
        this.animation = animation;
    }

    public boolean startAnimation() {
        if (animation == null)
            return false;
        ValueAnimator animator = ValueAnimator.ofFloat(animation.getFrom(), animation.getTo());
        animator.setDuration(animation.getDuration());
        if (animation.getInterpolator() != null)
            animator.setInterpolator(animation.getInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator a) {
                scale = (Float) a.getAnimatedValue();
                if (owner != null)
                    owner.invalidate();
            }
        });
        animator.start();
        return true;
    }
}
