package com.rentavan.charts;

/*
 * Stand-in for part of the chart library com.rentavan.charts (not on Maven Central; the tree holds
 * only its Tooltip): the members the charting fragments call, drawn plainly by ChartView.
 */
/** A data adapter over a plain list. */
public class SimpleDataAdapter<Tx, Ty> extends DataAdapter<Tx, Ty> {
}
