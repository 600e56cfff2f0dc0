// Stands in for MPAndroidChart 3 (com.github.mikephil.charting.components.YAxis).
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    private boolean drawZeroLine;

    public void setDrawZeroLine(boolean draw) {
        drawZeroLine = draw;
    }

    public boolean isDrawZeroLineEnabled() {
        return drawZeroLine;
    }
}
