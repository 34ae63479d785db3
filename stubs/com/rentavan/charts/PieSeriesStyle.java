package com.rentavan.charts;

import android.graphics.Color;

/*
 * Stand-in for part of the chart library com.rentavan.charts (not on Maven Central; the tree holds
 * only its Tooltip): the members the charting fragments call, drawn plainly by ChartView.
 */
/** A pie ring's slice colours, crust and labels. */
public class PieSeriesStyle extends SeriesStyle {
    private int[] flavorColors = {Color.GRAY};
    private PieDonutSeries.RadialEffect radialEffect = PieDonutSeries.RadialEffect.FLAT;
    private boolean crustShown = true;
    private float crustThickness = 1f;
    private float labelTextSize = 12f;
    private int labelBackgroundColor = Color.TRANSPARENT;

    /** The slices' colours, taken in turn. */
    public void setFlavorColors(int[] colors) {
        flavorColors = colors.clone();
    }

    public int[] getFlavorColors() {
        return flavorColors.clone();
    }

    public void setRadialEffect(PieDonutSeries.RadialEffect radialEffect) {
        this.radialEffect = radialEffect;
    }

    public PieDonutSeries.RadialEffect getRadialEffect() {
        return radialEffect;
    }

    public void setCrustShown(boolean crustShown) {
        this.crustShown = crustShown;
    }

    public boolean isCrustShown() {
        return crustShown;
    }

    public void setCrustThickness(float thickness) {
        crustThickness = thickness;
    }

    public float getCrustThickness() {
        return crustThickness;
    }

    public void setLabelTextSize(float size) {
        labelTextSize = size;
    }

    public float getLabelTextSize() {
        return labelTextSize;
    }

    public void setLabelBackgroundColor(int color) {
        labelBackgroundColor = color;
    }

    public int getLabelBackgroundColor() {
        return labelBackgroundColor;
    }
}
