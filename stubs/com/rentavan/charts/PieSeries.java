package com.rentavan.charts;

/*
 * Stand-in for part of the chart library com.rentavan.charts (not on Maven Central; the tree holds
 * only its Tooltip): the members the charting fragments call, drawn plainly by ChartView.
 */
/** A pie ring. */
public class PieSeries extends PieDonutSeries<PieSeriesStyle> {
    public PieSeries() {
        super(new PieSeriesStyle(), new PieSeriesStyle());
    }
}
