package com.rentavan.charts;

/*
 * Stand-in for part of the chart library com.rentavan.charts (not on Maven Central; the tree holds
 * only its Tooltip): the members the charting fragments call, drawn plainly by ChartView.
 */
/** The title's text size and whether it is drawn over the chart or above it. */
public class MainTitleStyle {
    private boolean overlapsChart = true;
    private float textSize = 20f;

    public void setOverlapsChart(boolean overlapsChart) {
        this.overlapsChart = overlapsChart;
    }

    public boolean overlapsChart() {
        return overlapsChart;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public float getTextSize() {
        return textSize;
    }
}
