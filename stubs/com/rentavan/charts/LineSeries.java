package com.rentavan.charts;

/*
 * Stand-in for part of the chart library com.rentavan.charts (not on Maven Central; the tree holds
 * only its Tooltip): the members the charting fragments call, drawn plainly by ChartView.
 */
/** Values joined by a line, the area down to the baseline filled. */
public class LineSeries extends CartesianSeries<LineSeriesStyle> {
    public LineSeries() {
        super(new LineSeriesStyle(), new LineSeriesStyle());
    }
}
