// Stands in for MPAndroidChart 3 (com.github.mikephil.charting.components.ComponentBase): what
// every chart part has (shown or not, text colour and size in dp, offset).
package com.github.mikephil.charting.components;

import android.graphics.Color;

public abstract class ComponentBase {

    protected boolean enabled = true;
    protected int textColor = Color.BLACK;
    protected float textSize = 10f;
    protected float yOffset = 5f;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextSize(float size) {
        textSize = size;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setYOffset(float offset) {
        yOffset = offset;
    }
}
