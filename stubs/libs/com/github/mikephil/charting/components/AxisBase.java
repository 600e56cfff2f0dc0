// Stands in for MPAndroidChart 3 (com.github.mikephil.charting.components.AxisBase): an axis's
// label formatter, fixed ends, grid and limit lines.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public abstract class AxisBase extends ComponentBase {

    private IAxisValueFormatter valueFormatter;
    private Float axisMaximum;
    private Float axisMinimum;
    private boolean drawGridLines = true;
    private boolean gridDashed;
    private boolean drawLimitLinesBehindData;

    public void setValueFormatter(IAxisValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public IAxisValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    /** The label of a value: the formatter's, or the value itself. */
    public String getFormattedLabel(float value) {
        if (valueFormatter != null)
            return valueFormatter.getFormattedValue(value, this);
        return value == (long) value ? String.valueOf((long) value) : String.format(java.util.Locale.US, "%.1f", value);
    }

    public void setAxisMaximum(float max) {
        axisMaximum = max;
    }

    public void setAxisMinimum(float min) {
        axisMinimum = min;
    }

    /** The fixed maximum, or null to follow the data. */
    public Float getAxisMaximum() {
        return axisMaximum;
    }

    /** The fixed minimum, or null to follow the data. */
    public Float getAxisMinimum() {
        return axisMinimum;
    }

    public void setDrawGridLines(boolean draw) {
        drawGridLines = draw;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        gridDashed = true;
    }

    /** Limit lines are never added to an axis here, so there is nothing to remove. */
    public void removeAllLimitLines() {
    }

    public void setDrawLimitLinesBehindData(boolean behind) {
        drawLimitLinesBehindData = behind;
    }
}
