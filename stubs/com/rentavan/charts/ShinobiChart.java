package com.rentavan.charts;

import android.graphics.Canvas;
import android.graphics.Rect;

import java.util.List;

/*
 * Stand-in for part of the chart library com.rentavan.charts (not on Maven Central; the tree holds
 * only its Tooltip): the members the charting fragments call, drawn plainly by ChartView.
 */
/** A chart: its axes, series, title and the listeners told of selections and slice drawing. */
public interface ShinobiChart {

    /** Told when the user selects a series or a point. */
    interface OnSeriesSelectionListener {
        void onSeriesSelectionStateChanged(Series<?> series);

        void onPointSelectionStateChanged(Series<?> series, int pointIndex);
    }

    /** Draws a slice's label instead of the chart. */
    interface OnPieDonutSliceLabelDrawListener {
        void onDrawLabel(Canvas canvas, PieDonutSlice slice, Rect boundingRect, PieDonutSeries<?> series);
    }

    /** Told of each slice once it is laid out, before its label is drawn. */
    interface OnPieDonutSliceUpdateListener {
        void onUpdateSlice(PieDonutSlice slice, PieDonutSeries<?> series);
    }

    void setLicenseKey(String licenseKey);

    ChartStyle getStyle();

    void setOnSeriesSelectionListener(OnSeriesSelectionListener listener);

    void setOnPieDonutSliceLabelDrawListener(OnPieDonutSliceLabelDrawListener listener);

    void setOnPieDonutSliceUpdateListener(OnPieDonutSliceUpdateListener listener);

    void addXAxis(Axis axis);

    void addYAxis(Axis axis);

    void addSeries(Series<?> series);

    void removeSeries(Series<?> series);

    List<Series<?>> getSeries();

    /** Only one point of all series is selected at a time. */
    void setSeriesSelectionSingle(boolean single);

    void setTitle(String title);

    void setTitleStyle(MainTitleStyle style);

    void redrawChart();
}
