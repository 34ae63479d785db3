package com.rentavan.charts;

/*
 * Stand-in for part of the chart library com.rentavan.charts (not on Maven Central; the tree holds
 * only its Tooltip): the members the charting fragments call, drawn plainly by ChartView.
 */
/** A column series' fill and whether its columns get an outline. */
public class ColumnSeriesStyle extends SeriesStyle {
    private boolean lineShown = true;

    public void setLineShown(boolean lineShown) {
        this.lineShown = lineShown;
    }

    public boolean isLineShown() {
        return lineShown;
    }
}
