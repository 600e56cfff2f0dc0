// Stands in for MPAndroidChart 3 (com.github.mikephil.charting.charts.BarLineChartBase): a chart
// with an x axis and left/right y axes. It draws the axis labels and the value grid, then the
// data between the axes' ends (fixed ends where set, else the data's range).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {

    protected final XAxis xAxis = new XAxis();
    protected final YAxis axisLeft = new YAxis();
    protected final YAxis axisRight = new YAxis();
    protected int maxVisibleValueCount = 100;
    private boolean drawGridBackground;
    private boolean dragEnabled = true;
    private boolean scaleEnabled = true;
    private boolean pinchZoom;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setMaxVisibleValueCount(int count) {
        maxVisibleValueCount = count;
    }

    public void setDrawGridBackground(boolean draw) {
        drawGridBackground = draw;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    /** How far the x range reaches past the first and last x value. */
    protected abstract float xSpace();

    /** Draws the data sets; x and y map values to pixels. */
    protected abstract void drawData(Canvas canvas, RectF content, Mapper map);

    /** Maps values to pixels in the content rectangle. */
    protected static class Mapper {
        final RectF r;
        final float xMin, xMax, yMin, yMax;

        Mapper(RectF r, float xMin, float xMax, float yMin, float yMax) {
            this.r = r;
            this.xMin = xMin;
            this.xMax = xMax;
            this.yMin = yMin;
            this.yMax = yMax;
        }

        float x(float value) {
            return r.left + (value - xMin) / (xMax - xMin) * r.width();
        }

        float y(float value) {
            float v = Math.max(yMin, Math.min(yMax, value));
            return r.bottom - (v - yMin) / (yMax - yMin) * r.height();
        }
    }

    @Override
    protected List<Object[]> legendEntries() {
        List<Object[]> entries = new ArrayList<>();
        for (int i = 0; i < data.getDataSetCount(); i++) {
            IDataSet<? extends Entry> set = data.getDataSetByIndex(i);
            if (set.getLabel() != null && !set.getLabel().isEmpty())
                entries.add(new Object[]{set.getColor(0), set.getLabel()});
        }
        return entries;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        RectF area = new RectF(getPaddingLeft() + px(5), getPaddingTop() + px(5),
                getWidth() - getPaddingRight() - px(5), getHeight() - getPaddingBottom() - px(5));
        if (data == null) {
            paint.setColor(Color.rgb(247, 189, 51));
            paint.setTextSize(px(12));
            String text = "No chart data available.";
            canvas.drawText(text, area.centerX() - paint.measureText(text) / 2, area.centerY(), paint);
            return;
        }
        RectF content = drawLegend(canvas, area);
        float yMin = axisLeft.getAxisMinimum() != null ? axisLeft.getAxisMinimum() : Math.min(0, data.getYMin());
        float yMax = axisLeft.getAxisMaximum() != null ? axisLeft.getAxisMaximum() : data.getYMax() * 1.1f;
        if (yMax <= yMin)
            yMax = yMin + 1;
        float xMin = data.getXMin() - xSpace(), xMax = data.getXMax() + xSpace();
        if (xMax <= xMin) {
            xMin -= 0.5f;
            xMax += 0.5f;
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(px(axisLeft.getTextSize()));
        float textHeight = paint.getTextSize();
        if (axisLeft.isEnabled()) {
            float labelWidth = Math.max(paint.measureText(axisLeft.getFormattedLabel(yMax)),
                    paint.measureText(axisLeft.getFormattedLabel(yMin)));
            content.left += labelWidth + px(6);
        }
        if (xAxis.isEnabled()) {
            if (xAxis.getPosition() == XAxis.XAxisPosition.TOP)
                content.top += textHeight + px(6);
            else
                content.bottom -= textHeight + px(6);
        }
        content.top += textHeight / 2;
        Mapper map = new Mapper(content, xMin, xMax, yMin, yMax);
        paint.setColor(Color.GRAY);
        paint.setStrokeWidth(px(1));
        canvas.drawLine(content.left, content.bottom, content.right, content.bottom, paint);
        if (axisLeft.isEnabled()) {
            canvas.drawLine(content.left, content.top, content.left, content.bottom, paint);
            for (int i = 0; i <= 4; i++) {
                float v = yMin + (yMax - yMin) * i / 4;
                float y = map.y(v);
                if (axisLeft.isDrawGridLinesEnabled() && i > 0) {
                    paint.setColor(Color.LTGRAY);
                    canvas.drawLine(content.left, y, content.right, y, paint);
                }
                paint.setColor(axisLeft.getTextColor());
                String label = axisLeft.getFormattedLabel(v);
                canvas.drawText(label, content.left - px(3) - paint.measureText(label), y + textHeight / 3, paint);
            }
        }
        if (xAxis.isEnabled()) {
            paint.setTextSize(px(xAxis.getTextSize()));
            paint.setColor(xAxis.getTextColor());
            int first = (int) Math.ceil(data.getXMin()), last = (int) Math.floor(data.getXMax());
            float widest = 1;
            for (int x = first; x <= last; x++)
                widest = Math.max(widest, paint.measureText(xAxis.getFormattedLabel(x)));
            int step = Math.max(1, (int) Math.ceil((last - first + 1) * (widest + px(4)) / Math.max(1, content.width())));
            float y = xAxis.getPosition() == XAxis.XAxisPosition.TOP ? content.top - px(4) : content.bottom + textHeight + px(2);
            for (int x = first; x <= last; x += step) {
                String label = xAxis.getFormattedLabel(x);
                canvas.drawText(label, map.x(x) - paint.measureText(label) / 2, y, paint);
            }
        }
        drawData(canvas, content, map);
        drawDescription(canvas);
    }
}
