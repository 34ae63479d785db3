package com.rentavan.charts;

/*
 * Stand-in for part of the chart library com.rentavan.charts (not on Maven Central; the tree holds
 * only its Tooltip): the members the charting fragments call, drawn plainly by ChartView.
 */
/** Whether an axis draws lines across the plot at its ticks. */
public class GridlineStyle {
    private boolean shown;

    public void setGridlinesShown(boolean shown) {
        this.shown = shown;
    }

    public boolean areGridlinesShown() {
        return shown;
    }
}
