// Stands in for MPAndroidChart 3 (com.github.mikephil.charting.charts.BarChart): draws each entry
// as a bar from zero, with its value above it while there are fewer entries than the chart's
// maximum visible value count.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

public class BarChart extends BarLineChartBase<BarData> {

    private boolean drawBarShadow;
    private boolean drawValueAboveBar = true;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setDrawBarShadow(boolean draw) {
        drawBarShadow = draw;
    }

    public void setDrawValueAboveBar(boolean above) {
        drawValueAboveBar = above;
    }

    @Override
    protected float xSpace() {
        return 0.5f;
    }

    @Override
    protected void drawData(Canvas canvas, RectF content, Mapper map) {
        float half = data.getBarWidth() / 2;
        paint.setTextSize(px(data.getValueTextSize()));
        for (int s = 0; s < data.getDataSetCount(); s++) {
            IBarDataSet set = data.getDataSetByIndex(s);
            boolean values = set.isDrawValuesEnabled() && set.getEntryCount() < maxVisibleValueCount;
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                float left = map.x(e.getX() - half), right = map.x(e.getX() + half);
                float top = map.y(Math.max(0, e.getY())), bottom = map.y(Math.min(0, e.getY()));
                if (drawBarShadow) {
                    paint.setColor(0x22000000);
                    canvas.drawRect(left, content.top, right, content.bottom, paint);
                }
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getColor(i));
                canvas.drawRect(left, top, right, bottom, paint);
                if (values) {
                    String text = axisLeft.getFormattedLabel(e.getY());
                    float y = drawValueAboveBar ? top - px(3) : top + paint.getTextSize();
                    paint.setColor(drawValueAboveBar ? 0xFF000000 : 0xFFFFFFFF);
                    canvas.drawText(text, (left + right) / 2 - paint.measureText(text) / 2, y, paint);
                }
            }
        }
    }
}
