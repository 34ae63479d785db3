package com.rentavan.charts;

/*
 * Stand-in for part of the chart library com.rentavan.charts (not on Maven Central; the tree holds
 * only its Tooltip): the members the charting fragments call, drawn plainly by ChartView.
 */
/** A ring of slices, one per value, sized by the values' share of their sum. */
public abstract class PieDonutSeries<T extends PieSeriesStyle> extends Series<T> {
    public enum RadialEffect {
        FLAT, SEMI_FLAT, BEVELLED, ROUNDED
    }

    private float rotation;
    private float selectedPosition;

    protected PieDonutSeries(T style, T selectedStyle) {
        super(style, selectedStyle);
    }

    /** The angle (radians) the first slice starts at. */
    public float getRotation() {
        return rotation;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    /** The index (as a float) of the slice turned to the selection position. */
    public float getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(float selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
}
