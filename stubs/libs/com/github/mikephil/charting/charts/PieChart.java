// Stands in for MPAndroidChart 3 (com.github.mikephil.charting.charts.PieChart): draws the slices
// (each entry's share of the total) from the rotation angle, with the gap between them, the hole
// and the centre text; the legend lists the slices' labels.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.ArrayList;
import java.util.List;

public class PieChart extends Chart<PieData> {

    private boolean usePercentValues;
    private boolean drawHole = true;
    private int holeColor = Color.WHITE;
    private int transparentCircleColor = Color.WHITE;
    private int transparentCircleAlpha = 100;
    private float holeRadius = 50f;
    private float transparentCircleRadius = 55f;
    private boolean drawCenterText = true;
    private CharSequence centerText = "";
    private int centerTextColor = Color.BLACK;
    private float centerTextSize = 12f;
    private float rotationAngle = 270f;
    private boolean rotationEnabled = true;
    private boolean drawEntryLabels = true;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setUsePercentValues(boolean use) {
        usePercentValues = use;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    public void setHoleColor(int color) {
        holeColor = color;
    }

    public void setTransparentCircleColor(int color) {
        transparentCircleColor = color;
    }

    public void setTransparentCircleAlpha(int alpha) {
        transparentCircleAlpha = alpha;
    }

    /** In percent of the pie's radius. */
    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadius = percent;
    }

    public void setDrawCenterText(boolean draw) {
        drawCenterText = draw;
    }

    public void setCenterText(CharSequence text) {
        centerText = text == null ? "" : text;
        invalidate();
    }

    public void setCenterTextColor(int color) {
        centerTextColor = color;
    }

    /** In dp. */
    public void setCenterTextSize(float size) {
        centerTextSize = size;
    }

    public void setRotationAngle(float angle) {
        rotationAngle = angle;
    }

    public void setRotationEnabled(boolean enabled) {
        rotationEnabled = enabled;
    }

    public void setDrawEntryLabels(boolean draw) {
        drawEntryLabels = draw;
    }

    @Override
    protected List<Object[]> legendEntries() {
        List<Object[]> entries = new ArrayList<>();
        PieDataSet set = data.getDataSet();
        for (int i = 0; i < set.getEntryCount(); i++)
            if (set.getEntryForIndex(i).getLabel() != null)
                entries.add(new Object[]{set.getColor(i), set.getEntryForIndex(i).getLabel()});
        return entries;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null)
            return;
        RectF area = new RectF(getPaddingLeft() + px(5), getPaddingTop() + px(5),
                getWidth() - getPaddingRight() - px(5), getHeight() - getPaddingBottom() - px(5));
        RectF rest = drawLegend(canvas, area);
        float radius = Math.min(rest.width(), rest.height()) / 2;
        if (radius <= 0)
            return;
        float cx = rest.centerX(), cy = rest.centerY();
        RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        PieDataSet set = data.getDataSet();
        float total = 0;
        for (int i = 0; i < set.getEntryCount(); i++)
            total += Math.max(0, set.getEntryForIndex(i).getValue());
        paint.setStyle(Paint.Style.FILL);
        float angle = rotationAngle;
        float gap = total > 0 ? (float) Math.toDegrees(px(set.getSliceSpace()) / radius) : 0;
        for (int i = 0; i < set.getEntryCount() && total > 0; i++) {
            PieEntry e = set.getEntryForIndex(i);
            float sweep = Math.max(0, e.getValue()) / total * 360f;
            if (sweep <= 0)
                continue;
            paint.setColor(set.getColor(i));
            float shown = sweep >= 360f ? 360f : Math.max(0.5f, sweep - gap);
            canvas.drawArc(oval, angle + (sweep - shown) / 2, shown, true, paint);
            if (drawEntryLabels && e.getLabel() != null) {
                double mid = Math.toRadians(angle + sweep / 2);
                paint.setColor(Color.WHITE);
                paint.setTextSize(px(10));
                float r = radius * (drawHole ? (1 + holeRadius / 100) / 2 : 0.6f);
                canvas.drawText(e.getLabel(), cx + (float) Math.cos(mid) * r - paint.measureText(e.getLabel()) / 2,
                        cy + (float) Math.sin(mid) * r, paint);
            }
            angle += sweep;
        }
        if (total <= 0) {
            paint.setColor(Color.LTGRAY);
            canvas.drawCircle(cx, cy, radius, paint);
        }
        if (drawHole) {
            paint.setColor(transparentCircleColor & 0x00FFFFFF | (transparentCircleAlpha << 24));
            canvas.drawCircle(cx, cy, radius * transparentCircleRadius / 100, paint);
            paint.setColor(holeColor);
            canvas.drawCircle(cx, cy, radius * holeRadius / 100, paint);
        }
        if (drawCenterText && centerText.length() > 0) {
            paint.setColor(centerTextColor);
            paint.setTextSize(px(centerTextSize));
            String text = centerText.toString();
            canvas.drawText(text, cx - paint.measureText(text) / 2, cy + paint.getTextSize() / 3, paint);
        }
        drawDescription(canvas);
    }
}
