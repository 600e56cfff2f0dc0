// Stands in for MPAndroidChart 3 (com.github.mikephil.charting.data.BarEntry): one bar.
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {

    public BarEntry(float x, float y) {
        super(x, y);
    }
}
