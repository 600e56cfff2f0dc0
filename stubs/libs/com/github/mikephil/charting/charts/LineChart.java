// Stands in for MPAndroidChart 3 (com.github.mikephil.charting.charts.LineChart): draws each data
// set as a line through its points, with dots and, where asked, the area under it filled.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public class LineChart extends BarLineChartBase<LineData> {

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected float xSpace() {
        return 0;
    }

    @Override
    protected void drawData(Canvas canvas, RectF content, Mapper map) {
        for (int s = 0; s < data.getDataSetCount(); s++) {
            ILineDataSet set = data.getDataSetByIndex(s);
            int n = set.getEntryCount();
            if (n == 0)
                continue;
            Path line = new Path();
            for (int i = 0; i < n; i++) {
                Entry e = set.getEntryForIndex(i);
                if (i == 0)
                    line.moveTo(map.x(e.getX()), map.y(e.getY()));
                else
                    line.lineTo(map.x(e.getX()), map.y(e.getY()));
            }
            if (set.isDrawFilledEnabled()) {
                Path fill = new Path(line);
                fill.lineTo(map.x(set.getEntryForIndex(n - 1).getX()), content.bottom);
                fill.lineTo(map.x(set.getEntryForIndex(0).getX()), content.bottom);
                fill.close();
                canvas.save();
                canvas.clipPath(fill);
                Drawable drawable = set.getFillDrawable();
                if (drawable != null) {
                    drawable.setBounds((int) content.left, (int) content.top, (int) content.right, (int) content.bottom);
                    drawable.draw(canvas);
                } else {
                    canvas.drawColor(set.getFillColor() & 0x00FFFFFF | 0x55000000);
                }
                canvas.restore();
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(set.getColor(0));
            paint.setStrokeWidth(px(set.getLineWidth()));
            canvas.drawPath(line, paint);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(set.getCircleColor());
            for (int i = 0; i < n; i++) {
                Entry e = set.getEntryForIndex(i);
                canvas.drawCircle(map.x(e.getX()), map.y(e.getY()), px(set.getCircleRadius()), paint);
            }
        }
    }
}
