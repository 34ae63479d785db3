package sf;

import java.io.Serializable;

/**
 * What the charting screen draws, for the twelve months up to the current one: per day the income,
 * the expense (as a positive amount) and the end-of-day balance, the day's month key and place in bar units;
 * per month the labels, sums, largest day values and the balance's range.
 */
public class ChartData implements Serializable {

    private static final long serialVersionUID = 1L;

    final float[] incomes;
    final float[] expenses;
    final float[] balances;
    final String[] categories;
    final float[] barOffsets;
    final String[] monthLabels = new String[12];
    final String[] monthNames = new String[12];
    final int[] groupSizes = new int[12];
    final float[] groupIncome = new float[12];
    final float[] groupExpense = new float[12];
    final float[] incomeSeries = new float[12];
    final float[] expenseSeries = new float[12];
    final float[] totalSeries = new float[12];
    final float[] upperBalances = new float[12];
    final float[] lowerBalances = new float[12];
    float minValue;
    float maxValue;

    ChartData(int days) {
        incomes = new float[days];
        expenses = new float[days];
        balances = new float[days];
        categories = new String[days];
        barOffsets = new float[days];
    }

    public float[] incomes() {
        return incomes;
    }

    public float[] expenses() {
        return expenses;
    }

    public float[] balances() {
        return balances;
    }

    public String[] categories() {
        return categories;
    }

    public String[] monthLabels() {
        return monthLabels;
    }

    public String[] monthNames() {
        return monthNames;
    }

    public float[] groupIncome() {
        return groupIncome;
    }

    public float[] groupExpense() {
        return groupExpense;
    }

    public int groupSize(int month) {
        return groupSizes[month];
    }

    public float[] barOffsets() {
        return barOffsets;
    }

    /** The lowest end-of-day balance. */
    public float minValue() {
        return minValue;
    }

    /** The highest end-of-day balance. */
    public float maxValue() {
        return maxValue;
    }

    /** The largest month sum of income or expense. */
    public float scaleMax() {
        float max = 0.0f;
        for (int i = 0; i < 12; i++) {
            max = Math.max(max, Math.max(Math.abs(groupIncome[i]), Math.abs(groupExpense[i])));
        }
        return max == 0.0f ? 1.0f : max;
    }

    public float[] incomeSeries() {
        return incomeSeries;
    }

    public float[] expenseSeries() {
        return expenseSeries;
    }

    public float[] totalSeries() {
        return totalSeries;
    }

    public float[] upperBalances() {
        return upperBalances;
    }

    public float[] lowerBalances() {
        return lowerBalances;
    }

    /** The highest value of a per-month series from one month to another. */
    public float maxInRange(float[] series, int from, int to) {
        float max = series[Math.min(from, to)];
        for (int i = Math.min(from, to); i <= Math.max(from, to); i++) {
            max = Math.max(max, series[i]);
        }
        return max;
    }

    /** The lowest value of a per-month series from one month to another. */
    public float minInRange(float[] series, int from, int to) {
        float min = series[Math.min(from, to)];
        for (int i = Math.min(from, to); i <= Math.max(from, to); i++) {
            min = Math.min(min, series[i]);
        }
        return min;
    }
}
