package com.rentavan.charts;

/*
 * Stand-in for part of the chart library com.rentavan.charts (not on Maven Central; the tree holds
 * only its Tooltip): the members the charting fragments call, drawn plainly by ChartView.
 */
/** Whether an axis shades every other span between its ticks. */
public class GridStripeStyle {
    private boolean shown;

    public void setGridStripesShown(boolean shown) {
        this.shown = shown;
    }

    public boolean areGridStripesShown() {
        return shown;
    }
}
