package com.rentavan.charts;

import android.graphics.Color;

/*
 * Stand-in for part of the chart library com.rentavan.charts (not on Maven Central; the tree holds
 * only its Tooltip): the members the charting fragments call, drawn plainly by ChartView.
 */
/** A line series' line, its area down to the baseline and its points, each with a colour below the baseline. */
public class LineSeriesStyle extends SeriesStyle {
    private int areaColorBelowBaseline = Color.GRAY;
    private int areaColorGradientBelowBaseline = Color.GRAY;
    private int areaLineColor = Color.BLACK;
    private int areaLineColorBelowBaseline = Color.BLACK;
    private float areaLineWidth = 1f;
    private PointStyle pointStyle = new PointStyle();
    private PointStyle selectedPointStyle = new PointStyle();

    public void setAreaColorBelowBaseline(int color) {
        areaColorBelowBaseline = color;
    }

    public int getAreaColorBelowBaseline() {
        return areaColorBelowBaseline;
    }

    public void setAreaColorGradientBelowBaseline(int color) {
        areaColorGradientBelowBaseline = color;
    }

    public int getAreaColorGradientBelowBaseline() {
        return areaColorGradientBelowBaseline;
    }

    public void setAreaLineColor(int color) {
        areaLineColor = color;
    }

    public int getAreaLineColor() {
        return areaLineColor;
    }

    public void setAreaLineColorBelowBaseline(int color) {
        areaLineColorBelowBaseline = color;
    }

    public int getAreaLineColorBelowBaseline() {
        return areaLineColorBelowBaseline;
    }

    public void setAreaLineWidth(float width) {
        areaLineWidth = width;
    }

    public float getAreaLineWidth() {
        return areaLineWidth;
    }

    public void setPointStyle(PointStyle pointStyle) {
        this.pointStyle = pointStyle;
    }

    public PointStyle getPointStyle() {
        return pointStyle;
    }

    public void setSelectedPointStyle(PointStyle pointStyle) {
        selectedPointStyle = pointStyle;
    }

    public PointStyle getSelectedPointStyle() {
        return selectedPointStyle;
    }
}
