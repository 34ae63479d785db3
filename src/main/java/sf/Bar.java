package sf;

/** A day's income or expense in the income/expense chart of a single month. */
public class Bar extends Shape {

    public final boolean income;

    public Bar(boolean income) {
        this.income = income;
    }

    @Override
    protected boolean scrolls() {
        return true;
    }

    @Override
    protected boolean visible(ChartModes modes) {
        return modes.viewMode() == ChartModes.Mode.IncomeExpense && !modes.isRangeSelected() && signShown(modes);
    }

    @Override
    protected void draw(ChartRenderer.Quads quads, ChartModes modes, float dx) {
        drawScaled(quads, dx);
    }
}
