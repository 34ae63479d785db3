package com.rentavan.charts;

import android.graphics.Paint;
import android.graphics.Point;

/*
 * Stand-in for part of the chart library com.rentavan.charts (not on Maven Central; the tree holds
 * only its Tooltip): the members the charting fragments call, drawn plainly by ChartView.
 */
/** One slice as the chart lays it out for drawing: its value, label and where they go. */
public class PieDonutSlice {
    private final Double y;
    private final String labelText;
    private final float centerAngle;
    private final float centerX;
    private final float centerY;
    private final Point labelCenter;
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint labelBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    PieDonutSlice(Double y, String labelText, float centerAngle, float centerX, float centerY) {
        this.y = y;
        this.labelText = labelText;
        this.centerAngle = centerAngle;
        this.centerX = centerX;
        this.centerY = centerY;
        labelCenter = new Point((int) centerX, (int) centerY);
    }

    public Double getY() {
        return y;
    }

    public String getLabelText() {
        return labelText;
    }

    /** The angle (radians, from the top, clockwise) of the slice's middle, before the series' rotation. */
    public float getCenterAngle() {
        return centerAngle;
    }

    /** The middle of the slice's ring section. */
    public float getCenterX() {
        return centerX;
    }

    public float getCenterY() {
        return centerY;
    }

    /** Where the label is drawn; listeners may move it. */
    public Point getLabelCenter() {
        return labelCenter;
    }

    public Paint getLabelPaint() {
        return labelPaint;
    }

    public Paint getLabelBackgroundPaint() {
        return labelBackgroundPaint;
    }
}
