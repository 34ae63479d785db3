package com.rentavan.charts;

/*
 * Stand-in for part of the chart library com.rentavan.charts (not on Maven Central; the tree holds
 * only its Tooltip): the members the charting fragments call, drawn plainly by ChartView.
 */
/** One value of a series: its x and y. */
public interface Data<Tx, Ty> {
    Tx getX();

    Ty getY();
}
