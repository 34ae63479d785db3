package sf;

/** A month's income or expense sum in the income/expense chart of a range of months. */
public class Marker extends Bar {

    public Marker(boolean income) {
        super(income);
    }

    @Override
    protected boolean visible(ChartModes modes) {
        return modes.viewMode() == ChartModes.Mode.IncomeExpense && modes.isRangeSelected() && signShown(modes);
    }
}
