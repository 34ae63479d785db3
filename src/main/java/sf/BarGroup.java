package sf;

/**
 * A small copy of a balance series in the month strip: {@code width} shrinks its bar-unit offsets,
 * {@code height} is its pixels per euro, its zero line at {@code y - height / 2}.
 */
public class BarGroup extends Shape {

    private final BarSeries series;

    public BarGroup(BarSeries series) {
        this.series = series;
        this.red = series.red;
        this.green = series.green;
        this.blue = series.blue;
        this.sign = series.sign;
    }

    @Override
    protected void draw(ChartRenderer.Quads quads, ChartModes modes, float dx) {
        float[] values = series.values();
        float[] offsets = series.offsets();
        float base = y - height / 2;
        float barWidth = Math.max(1.0f, ChartLayout.barUnit * width / 31.0f);
        for (int i = 0; i < Math.min(values.length, offsets.length); i++) {
            float h = values[i] * height;
            if (h != 0.0f) {
                quads.rect(x + offsets[i] * ChartLayout.barUnit * width, Math.min(base, base + h), barWidth, Math.abs(h),
                        red, green, blue, opacity());
            }
        }
    }
}
