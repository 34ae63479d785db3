package com.rentavan.charts;

/*
 * Stand-in for part of the chart library com.rentavan.charts (not on Maven Central; the tree holds
 * only its Tooltip): the members the charting fragments call, drawn plainly by ChartView.
 */
/** The step between a date axis' ticks. */
public class DateFrequency {
    public enum Denomination {
        DAYS, MONTHS, YEARS
    }

    private Denomination denomination = Denomination.MONTHS;
    private int quantity = 1;

    public void setDenomination(Denomination denomination) {
        this.denomination = denomination;
    }

    public Denomination getDenomination() {
        return denomination;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public int getQuantity() {
        return quantity;
    }
}
