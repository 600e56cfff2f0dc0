// Stands in for MPAndroidChart 3 (com.github.mikephil.charting.data.DataSet): a labelled list of
// entries with its colours.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

public abstract class DataSet<T extends Entry> implements IDataSet<T> {

    private final String label;
    private List<T> values;
    private List<Integer> colors = new ArrayList<>();
    private boolean drawValues = true;

    public DataSet(List<T> values, String label) {
        this.values = values == null ? new ArrayList<T>() : values;
        this.label = label;
        colors.add(Color.rgb(140, 234, 255));
    }

    public void setValues(List<T> values) {
        this.values = values == null ? new ArrayList<T>() : values;
    }

    public List<T> getValues() {
        return values;
    }

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public int getEntryCount() {
        return values.size();
    }

    @Override
    public T getEntryForIndex(int index) {
        return values.get(index);
    }

    public void setColor(int color) {
        colors = new ArrayList<>();
        colors.add(color);
    }

    public void setColors(List<Integer> colors) {
        this.colors = colors;
    }

    @Override
    public int getColor(int index) {
        return colors.get(index % colors.size());
    }

    public void setDrawValues(boolean draw) {
        drawValues = draw;
    }

    @Override
    public boolean isDrawValuesEnabled() {
        return drawValues;
    }
}
