package sf;

/**
 * The charting screen's state: which chart it shows, which series of the income/expense chart, and
 * which months (0 = eleven months ago, 11 = the current month) are selected.
 */
public final class ChartModes {

    public enum Mode {
        BalanceHistory, IncomeExpense
    }

    public enum SeriesFilter {
        Both, IncomeOnly, ExpenseOnly
    }

    private Mode mode = Mode.BalanceHistory;
    private SeriesFilter filter = SeriesFilter.Both;
    private int startMonth = 11;
    private int endMonth = 11;

    public Mode viewMode() {
        return mode;
    }

    public void setViewMode(Mode mode) {
        this.mode = mode;
    }

    public SeriesFilter seriesFilter() {
        return filter;
    }

    /** Both, then income only, then expense only, then both again. */
    public void resetSeriesFilter() {
        filter = SeriesFilter.values()[(filter.ordinal() + 1) % SeriesFilter.values().length];
    }

    public int startMonth() {
        return startMonth;
    }

    public int endMonth() {
        return endMonth;
    }

    public void setStartMonth(int month) {
        startMonth = clamp(month);
    }

    public void setEndMonth(int month) {
        endMonth = clamp(month);
    }

    public boolean isRangeSelected() {
        return startMonth != endMonth;
    }

    /** The month the chart is centred on: the middle of the selection. */
    public float scrollOffset() {
        return (startMonth + endMonth) / 2.0f;
    }

    /** 1 for a month inside the selection, else 0. */
    public float highlightFor(int month) {
        return month >= Math.min(startMonth, endMonth) && month <= Math.max(startMonth, endMonth) ? 1.0f : 0.0f;
    }

    private static int clamp(int month) {
        return Math.max(0, Math.min(11, month));
    }
}
