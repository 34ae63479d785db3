package com.rentavan.charts;

import android.graphics.Color;

/*
 * Stand-in for part of the chart library com.rentavan.charts (not on Maven Central; the tree holds
 * only its Tooltip): the members the charting fragments call, drawn plainly by ChartView.
 */
/** How a line series' points are drawn: circles of a radius, coloured by the side of the baseline. */
public class PointStyle {
    private float innerRadius;
    private float radius = 3f;
    private boolean pointsShown;
    private int color = Color.BLACK;
    private int colorBelowBaseline = Color.BLACK;

    public void setInnerRadius(float innerRadius) {
        this.innerRadius = innerRadius;
    }

    public float getInnerRadius() {
        return innerRadius;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    public float getRadius() {
        return radius;
    }

    public void setPointsShown(boolean pointsShown) {
        this.pointsShown = pointsShown;
    }

    public boolean arePointsShown() {
        return pointsShown;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    public void setColorBelowBaseline(int color) {
        colorBelowBaseline = color;
    }

    public int getColorBelowBaseline() {
        return colorBelowBaseline;
    }
}
