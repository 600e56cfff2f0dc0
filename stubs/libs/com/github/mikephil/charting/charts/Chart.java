// Stands in for MPAndroidChart 3 (com.github.mikephil.charting.charts.Chart): a view holding the
// chart data, its description and legend. It draws the legend and description; the chart kinds
// draw their data. Touch gestures, highlighting and animation are not played: they only store.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends View {

    protected T data;
    protected Description description = new Description();
    protected final Legend legend = new Legend();
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final float density;
    private boolean touchEnabled = true;
    private boolean highlightPerTap = true;
    private float dragDecelerationFrictionCoef = 0.9f;
    private Entry[] highlighted;

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        density = context.getResources().getDisplayMetrics().density;
    }

    public void setData(T data) {
        this.data = data;
        if (data != null)
            data.notifyDataChanged();
        invalidate();
    }

    public T getData() {
        return data;
    }

    /** Takes in the data's changes (after ChartData.notifyDataChanged). */
    public void notifyDataSetChanged() {
        invalidate();
    }

    public Description getDescription() {
        return description;
    }

    /** A null description hides it. */
    public void setDescription(Description description) {
        this.description = description;
        invalidate();
    }

    public Legend getLegend() {
        return legend;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        highlightPerTap = enabled;
    }

    public void setDragDecelerationFrictionCoef(float coef) {
        dragDecelerationFrictionCoef = coef;
    }

    /** The entries to show highlighted; null for none. */
    public void highlightValues(Entry[] entries) {
        highlighted = entries;
        invalidate();
    }

    /** The data is drawn at once (no animation is played). */
    public void animateY(int durationMillis, Easing.EasingOption easing) {
        invalidate();
    }

    protected float px(float dp) {
        return dp * density;
    }

    /** The legend's rows: colour and label. */
    protected abstract List<Object[]> legendEntries();

    /** Draws the legend at its place and returns the rectangle left for the chart. */
    protected RectF drawLegend(Canvas canvas, RectF area) {
        List<Object[]> entries = new ArrayList<>();
        if (legend.isEnabled() && data != null)
            entries = legendEntries();
        if (entries.isEmpty())
            return area;
        paint.setTextSize(px(legend.getTextSize()));
        paint.setStyle(Paint.Style.FILL);
        float form = px(legend.getFormSize()), gap = px(legend.getXEntrySpace());
        float rowHeight = Math.max(form, paint.getTextSize()) + px(legend.getYEntrySpace()) + px(4);
        boolean vertical = legend.getOrientation() == Legend.LegendOrientation.VERTICAL;
        float width = 0;
        for (Object[] e : entries) {
            float w = form + px(4) + paint.measureText((String) e[1]);
            width = vertical ? Math.max(width, w) : width + w + gap;
        }
        float height = vertical ? rowHeight * entries.size() : rowHeight;
        float x, y;
        RectF rest = new RectF(area);
        if (legend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.RIGHT)
            x = area.right - width;
        else if (legend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.CENTER)
            x = area.centerX() - width / 2;
        else
            x = area.left;
        if (legend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP) {
            y = area.top;
            rest.top += height;
        } else if (legend.getVerticalAlignment() == Legend.LegendVerticalAlignment.BOTTOM) {
            y = area.bottom - height;
            rest.bottom -= height;
        } else {
            y = area.centerY() - height / 2;
            if (legend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.RIGHT)
                rest.right -= width + gap;
            else
                rest.left += width + gap;
        }
        for (Object[] e : entries) {
            paint.setColor((Integer) e[0]);
            canvas.drawRect(x, y + (rowHeight - form) / 2, x + form, y + (rowHeight + form) / 2, paint);
            paint.setColor(legend.getTextColor());
            String label = (String) e[1];
            canvas.drawText(label, x + form + px(4), y + rowHeight / 2 + paint.getTextSize() / 3, paint);
            if (vertical)
                y += rowHeight;
            else
                x += form + px(4) + paint.measureText(label) + gap;
        }
        return rest;
    }

    protected void drawDescription(Canvas canvas) {
        if (description == null || !description.isEnabled() || description.getText() == null)
            return;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(description.getTextColor());
        paint.setTextSize(px(description.getTextSize()));
        canvas.drawText(description.getText(), getWidth() - px(5) - paint.measureText(description.getText()),
                getHeight() - px(5), paint);
    }
}
