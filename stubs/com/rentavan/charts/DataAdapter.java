package com.rentavan.charts;

import java.util.ArrayList;
import java.util.List;

/*
 * Stand-in for part of the chart library com.rentavan.charts (not on Maven Central; the tree holds
 * only its Tooltip): the members the charting fragments call, drawn plainly by ChartView.
 */
/** The ordered values a series draws. */
public abstract class DataAdapter<Tx, Ty> {
    private final List<Data<Tx, Ty>> values = new ArrayList<>();

    public Data<Tx, Ty> get(int index) {
        return values.get(index);
    }

    public boolean add(Data<Tx, Ty> data) {
        return values.add(data);
    }

    public Data<Tx, Ty> remove(int index) {
        return values.remove(index);
    }

    public int size() {
        return values.size();
    }
}
