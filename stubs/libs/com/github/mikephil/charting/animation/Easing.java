// Stands in for MPAndroidChart 3 (com.github.mikephil.charting.animation.Easing): easing names.
package com.github.mikephil.charting.animation;

public class Easing {

    public enum EasingOption {
        Linear, EaseInOutQuad
    }
}
