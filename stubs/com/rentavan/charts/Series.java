package com.rentavan.charts;

import java.util.Set;
import java.util.TreeSet;

/*
 * Stand-in for part of the chart library com.rentavan.charts (not on Maven Central; the tree holds
 * only its Tooltip): the members the charting fragments call, drawn plainly by ChartView.
 */
/** The values a chart draws in one style, with the points the user has selected. */
public abstract class Series<T extends SeriesStyle> {
    public enum SelectionMode {
        NONE, SERIES, POINT_SINGLE, POINT_MULTIPLE
    }

    private DataAdapter<?, ?> dataAdapter = new SimpleDataAdapter<Object, Object>();
    private final T style;
    private final T selectedStyle;
    private boolean animationEnabled;
    private SeriesAnimation entryAnimation;
    private SelectionMode selectionMode = SelectionMode.NONE;
    private final Set<Integer> selectedPoints = new TreeSet<>();
    ChartView chart;

    protected Series(T style, T selectedStyle) {
        this.style = style;
        this.selectedStyle = selectedStyle;
    }

    public DataAdapter<?, ?> getDataAdapter() {
        return dataAdapter;
    }

    /** New values: the earlier selection no longer applies. */
    public void setDataAdapter(DataAdapter<?, ?> dataAdapter) {
        this.dataAdapter = dataAdapter;
        selectedPoints.clear();
        if (chart != null) {
            chart.redrawChart();
        }
    }

    public T getStyle() {
        return style;
    }

    public T getSelectedStyle() {
        return selectedStyle;
    }

    public void enableAnimation(boolean enabled) {
        animationEnabled = enabled;
    }

    public boolean isAnimationEnabled() {
        return animationEnabled;
    }

    public void setEntryAnimation(SeriesAnimation animation) {
        entryAnimation = animation;
    }

    public SeriesAnimation getEntryAnimation() {
        return entryAnimation;
    }

    public void setSelectionMode(SelectionMode mode) {
        selectionMode = mode;
    }

    public SelectionMode getSelectionMode() {
        return selectionMode;
    }

    public boolean isPointSelected(int index) {
        return selectedPoints.contains(index);
    }

    public void setPointSelected(boolean selected, int index) {
        if (selected) {
            if (selectionMode != SelectionMode.POINT_MULTIPLE) {
                selectedPoints.clear();
            }
            selectedPoints.add(index);
        } else {
            selectedPoints.remove(index);
        }
        if (chart != null) {
            chart.redrawChart();
        }
    }
}
