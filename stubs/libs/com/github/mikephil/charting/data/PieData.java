// Stands in for MPAndroidChart 3 (com.github.mikephil.charting.data.PieData): one set of slices.
package com.github.mikephil.charting.data;

import java.util.Collections;

public class PieData extends ChartData<PieDataSet> {

    public PieData(PieDataSet dataSet) {
        super(Collections.singletonList(dataSet));
    }

    public PieDataSet getDataSet() {
        return getDataSetByIndex(0);
    }
}
