// Stands in for MPAndroidChart 3 (com.github.mikephil.charting.interfaces.datasets.IDataSet):
// what a chart reads from a data set.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

public interface IDataSet<T extends Entry> {

    String getLabel();

    int getEntryCount();

    T getEntryForIndex(int index);

    int getColor(int index);

    boolean isDrawValuesEnabled();
}
