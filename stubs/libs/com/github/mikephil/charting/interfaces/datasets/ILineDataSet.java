// Stands in for MPAndroidChart 3 (com.github.mikephil.charting.interfaces.datasets.ILineDataSet).
package com.github.mikephil.charting.interfaces.datasets;

import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.data.Entry;

public interface ILineDataSet extends IDataSet<Entry> {

    float getLineWidth();

    int getCircleColor();

    float getCircleRadius();

    boolean isDrawFilledEnabled();

    Drawable getFillDrawable();

    int getFillColor();
}
