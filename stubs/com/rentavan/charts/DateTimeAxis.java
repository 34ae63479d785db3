package com.rentavan.charts;

import java.text.DateFormat;
import java.util.Date;

/*
 * Stand-in for part of the chart library com.rentavan.charts (not on Maven Central; the tree holds
 * only its Tooltip): the members the charting fragments call, drawn plainly by ChartView.
 */
/** An axis of dates, shown over its default range at first. */
public class DateTimeAxis extends Axis {
    private DateFormat labelFormat = DateFormat.getDateInstance(DateFormat.SHORT);
    private DateRange defaultRange;
    private DateFrequency majorTickFrequency = new DateFrequency();

    public void setLabelFormat(DateFormat format) {
        labelFormat = format;
    }

    public DateFormat getLabelFormat() {
        return labelFormat;
    }

    public void setDefaultRange(DateRange range) {
        defaultRange = range;
    }

    public DateRange getDefaultRange() {
        return defaultRange;
    }

    public void setMajorTickFrequency(DateFrequency frequency) {
        majorTickFrequency = frequency;
    }

    public DateFrequency getMajorTickFrequency() {
        return majorTickFrequency;
    }

    @Override
    double toValue(Object value) {
        return ((Date) value).getTime();
    }

    @Override
    String format(double value) {
        return labelFormat.format(new Date((long) value));
    }
}
