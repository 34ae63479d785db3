package com.rentavan.charts;

import java.text.DecimalFormat;
import java.text.NumberFormat;

/*
 * Stand-in for part of the chart library com.rentavan.charts (not on Maven Central; the tree holds
 * only its Tooltip): the members the charting fragments call, drawn plainly by ChartView.
 */
/** An axis of numbers. */
public class NumberAxis extends Axis {
    private NumberFormat labelFormat = new DecimalFormat("0.##");

    public void setLabelFormat(NumberFormat format) {
        labelFormat = format;
    }

    public NumberFormat getLabelFormat() {
        return labelFormat;
    }

    @Override
    double toValue(Object value) {
        return ((Number) value).doubleValue();
    }

    @Override
    String format(double value) {
        return labelFormat.format(value);
    }
}
