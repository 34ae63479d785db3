package com.rentavan.charts;

/*
 * Stand-in for part of the chart library com.rentavan.charts (not on Maven Central; the tree holds
 * only its Tooltip): the members the charting fragments call, drawn plainly by ChartView.
 */
/** A series drawn against an x and a y axis, from a baseline. */
public abstract class CartesianSeries<T extends SeriesStyle> extends Series<T> {
    private double baseline;

    protected CartesianSeries(T style, T selectedStyle) {
        super(style, selectedStyle);
    }

    /** The y value the area (or columns) start from. */
    public void setBaseline(Number baseline) {
        this.baseline = baseline.doubleValue();
    }

    public double getBaseline() {
        return baseline;
    }
}
