package com.rentavan.charts;

import android.graphics.Color;

/*
 * Stand-in for part of the chart library com.rentavan.charts (not on Maven Central; the tree holds
 * only its Tooltip): the members the charting fragments call, drawn plainly by ChartView.
 */
/** A series' fill: its kind and colours. */
public class SeriesStyle {
    public enum FillStyle {
        NONE, FLAT, GRADIENT
    }

    private FillStyle fillStyle = FillStyle.FLAT;
    private int areaColor = Color.GRAY;
    private int areaColorGradient = Color.GRAY;

    public void setFillStyle(FillStyle fillStyle) {
        this.fillStyle = fillStyle;
    }

    public FillStyle getFillStyle() {
        return fillStyle;
    }

    public void setAreaColor(int color) {
        areaColor = color;
    }

    public int getAreaColor() {
        return areaColor;
    }

    /** The second colour of a gradient fill (towards the baseline). */
    public void setAreaColorGradient(int color) {
        areaColorGradient = color;
    }

    public int getAreaColorGradient() {
        return areaColorGradient;
    }
}
