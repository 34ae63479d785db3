package com.rentavan.charts;

/*
 * Stand-in for part of the chart library com.rentavan.charts (not on Maven Central; the tree holds
 * only its Tooltip): the members the charting fragments call, drawn plainly by ChartView.
 */
/** How a series enters the chart; the stand-in draws it at once and keeps only its kind and length. */
public class SeriesAnimation {
    private final String kind;
    private float duration = 1f;

    private SeriesAnimation(String kind) {
        this.kind = kind;
    }

    public static SeriesAnimation createTelevisionAnimation() {
        return new SeriesAnimation("television");
    }

    public static SeriesAnimation createGrowVerticalAnimation() {
        return new SeriesAnimation("growVertical");
    }

    public static SeriesAnimation createFadeAnimation() {
        return new SeriesAnimation("fade");
    }

    public String getKind() {
        return kind;
    }

    /** In seconds. */
    public void setDuration(float duration) {
        this.duration = duration;
    }

    public float getDuration() {
        return duration;
    }
}
