package com.rentavan.charts;

/*
 * Stand-in for part of the chart library com.rentavan.charts (not on Maven Central; the tree holds
 * only its Tooltip): the members the charting fragments call, drawn plainly by ChartView.
 */
/** An axis' grid and the spacing of the columns it holds. */
public class AxisStyle {
    private final GridlineStyle gridlineStyle = new GridlineStyle();
    private final GridStripeStyle gridStripeStyle = new GridStripeStyle();
    private float interSeriesPadding;
    private float interSeriesSetPadding;

    public GridlineStyle getGridlineStyle() {
        return gridlineStyle;
    }

    public GridStripeStyle getGridStripeStyle() {
        return gridStripeStyle;
    }

    /** Space between the columns of one x value, as a part of a column's width. */
    public void setInterSeriesPadding(float padding) {
        interSeriesPadding = padding;
    }

    public float getInterSeriesPadding() {
        return interSeriesPadding;
    }

    /** Space between the groups of columns, as a part of a group's width. */
    public void setInterSeriesSetPadding(float padding) {
        interSeriesSetPadding = padding;
    }

    public float getInterSeriesSetPadding() {
        return interSeriesSetPadding;
    }
}
