package sf;

/**
 * The balance history: one thin bar a day, its value scaled by {@link #scale} from the zero line
 * ({@code y} moved by {@link #offset}); the offsets place the days in bar units (month index plus
 * the day's part of its month).
 */
public class BarSeries extends Shape {

    /** Pixels per euro. */
    public static float scale = 1.0f;
    /** How far the zero line lies above the series' y. */
    public static float offset;

    private float[] values = new float[0];
    private float[] offsets = new float[0];

    public void barOffsets(float[] values, float[] offsets) {
        this.values = values;
        this.offsets = offsets;
    }

    float[] values() {
        return values;
    }

    float[] offsets() {
        return offsets;
    }

    @Override
    protected boolean visible(ChartModes modes) {
        return modes.viewMode() == ChartModes.Mode.BalanceHistory;
    }

    @Override
    protected void draw(ChartRenderer.Quads quads, ChartModes modes, float dx) {
        float barWidth = Math.max(1.0f, ChartLayout.barUnit / 31.0f);
        int count = Math.min(values.length, offsets.length);
        for (int i = 0; i < count; i++) {
            if (values[i] != 0.0f) {
                float h = values[i] * scale;
                float base = y + offset;
                quads.rect(x + dx + offsets[i] * ChartLayout.barUnit, Math.min(base, base + h), barWidth, Math.abs(h),
                        red, green, blue, opacity());
            }
        }
    }

    @Override
    protected boolean scrolls() {
        return true;
    }
}
