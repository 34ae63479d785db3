package com.rentavan.charts;

/*
 * Stand-in for part of the chart library com.rentavan.charts (not on Maven Central; the tree holds
 * only its Tooltip): the members the charting fragments call, drawn plainly by ChartView.
 */
/** An axis: its style, its gestures and the padding added beyond its values' range. */
public abstract class Axis {
    private final AxisStyle style = new AxisStyle();
    private boolean gesturePanning;
    private boolean gestureZooming;
    private boolean momentumPanning;
    private boolean momentumZooming;
    private double rangePaddingHigh;
    private double rangePaddingLow;

    public AxisStyle getStyle() {
        return style;
    }

    public void enableGesturePanning(boolean enabled) {
        gesturePanning = enabled;
    }

    public boolean isGesturePanningEnabled() {
        return gesturePanning;
    }

    public void enableGestureZooming(boolean enabled) {
        gestureZooming = enabled;
    }

    public boolean isGestureZoomingEnabled() {
        return gestureZooming;
    }

    public void enableMomentumPanning(boolean enabled) {
        momentumPanning = enabled;
    }

    public void enableMomentumZooming(boolean enabled) {
        momentumZooming = enabled;
    }

    public void setRangePaddingHigh(double padding) {
        rangePaddingHigh = padding;
    }

    public double getRangePaddingHigh() {
        return rangePaddingHigh;
    }

    public void setRangePaddingLow(double padding) {
        rangePaddingLow = padding;
    }

    public double getRangePaddingLow() {
        return rangePaddingLow;
    }

    /** A value of this axis as a number to lay out. */
    abstract double toValue(Object value);

    /** The tick label of a laid-out number. */
    abstract String format(double value);
}
