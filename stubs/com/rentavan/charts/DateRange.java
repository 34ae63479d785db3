package com.rentavan.charts;

import java.util.Date;

/*
 * Stand-in for part of the chart library com.rentavan.charts (not on Maven Central; the tree holds
 * only its Tooltip): the members the charting fragments call, drawn plainly by ChartView.
 */
/** A span of dates an axis shows. */
public class DateRange {
    private final Date minimum;
    private final Date maximum;

    public DateRange(Date minimum, Date maximum) {
        this.minimum = minimum;
        this.maximum = maximum;
    }

    public Date getMinimum() {
        return minimum;
    }

    public Date getMaximum() {
        return maximum;
    }
}
