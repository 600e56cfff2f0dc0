// Stands in for MPAndroidChart 3 (com.github.mikephil.charting.components.Legend): the list of
// data-set (or slice) labels with their colours, and where it sits.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {

    public enum LegendPosition {
        ABOVE_CHART_LEFT, ABOVE_CHART_RIGHT, BELOW_CHART_LEFT, BELOW_CHART_RIGHT, RIGHT_OF_CHART
    }

    public enum LegendVerticalAlignment {
        TOP, CENTER, BOTTOM
    }

    public enum LegendHorizontalAlignment {
        LEFT, CENTER, RIGHT
    }

    public enum LegendOrientation {
        HORIZONTAL, VERTICAL
    }

    private LegendVerticalAlignment verticalAlignment = LegendVerticalAlignment.BOTTOM;
    private LegendHorizontalAlignment horizontalAlignment = LegendHorizontalAlignment.LEFT;
    private LegendOrientation orientation = LegendOrientation.HORIZONTAL;
    private boolean drawInside;
    private float formSize = 8f;
    private float formLineWidth = 3f;
    private float xEntrySpace = 6f;
    private float yEntrySpace;

    /** The old single position, mapped onto the alignments. */
    public void setPosition(LegendPosition position) {
        switch (position) {
            case ABOVE_CHART_LEFT:
                set(LegendVerticalAlignment.TOP, LegendHorizontalAlignment.LEFT, LegendOrientation.HORIZONTAL);
                break;
            case ABOVE_CHART_RIGHT:
                set(LegendVerticalAlignment.TOP, LegendHorizontalAlignment.RIGHT, LegendOrientation.HORIZONTAL);
                break;
            case BELOW_CHART_LEFT:
                set(LegendVerticalAlignment.BOTTOM, LegendHorizontalAlignment.LEFT, LegendOrientation.HORIZONTAL);
                break;
            case BELOW_CHART_RIGHT:
                set(LegendVerticalAlignment.BOTTOM, LegendHorizontalAlignment.RIGHT, LegendOrientation.HORIZONTAL);
                break;
            default:
                set(LegendVerticalAlignment.CENTER, LegendHorizontalAlignment.RIGHT, LegendOrientation.VERTICAL);
        }
        drawInside = false;
    }

    private void set(LegendVerticalAlignment v, LegendHorizontalAlignment h, LegendOrientation o) {
        verticalAlignment = v;
        horizontalAlignment = h;
        orientation = o;
    }

    public void setVerticalAlignment(LegendVerticalAlignment alignment) {
        verticalAlignment = alignment;
    }

    public LegendVerticalAlignment getVerticalAlignment() {
        return verticalAlignment;
    }

    public void setHorizontalAlignment(LegendHorizontalAlignment alignment) {
        horizontalAlignment = alignment;
    }

    public LegendHorizontalAlignment getHorizontalAlignment() {
        return horizontalAlignment;
    }

    public void setOrientation(LegendOrientation orientation) {
        this.orientation = orientation;
    }

    public LegendOrientation getOrientation() {
        return orientation;
    }

    public void setDrawInside(boolean inside) {
        drawInside = inside;
    }

    public void setFormSize(float size) {
        formSize = size;
    }

    public float getFormSize() {
        return formSize;
    }

    public void setFormLineWidth(float width) {
        formLineWidth = width;
    }

    public void setXEntrySpace(float space) {
        xEntrySpace = space;
    }

    public float getXEntrySpace() {
        return xEntrySpace;
    }

    public void setYEntrySpace(float space) {
        yEntrySpace = space;
    }

    public float getYEntrySpace() {
        return yEntrySpace;
    }
}
