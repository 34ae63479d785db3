package sf;

/**
 * Where the charting screen's parts lie, in pixels: one bar unit (a month's width in the chart) and
 * the heights of the six horizontal axis lines, as the screen measures them.
 */
public final class ChartLayout {
    public static float barUnit;
    public static float axisY0;
    public static float axisY1;
    public static float axisY2;
    public static float axisY3;
    public static float axisY4;
    public static float axisY5;

    private ChartLayout() {
    }
}
