package sf;

import android.graphics.Color;

/**
 * One thing the chart renderer draws: a rectangle around (x, y) of width and height in pixels,
 * y upwards from the bottom. Chart shapes move with the chart's scroll; the others stay put.
 */
public class Shape {

    /** Pixels per euro of the income/expense chart. */
    public static float scale = 1.0f;

    public float x;
    public float y;
    public float width;
    public float height;
    public float alpha = 1.0f;
    public int groupIndex;

    protected float red = 1.0f;
    protected float green = 1.0f;
    protected float blue = 1.0f;
    protected float colorAlpha = 1.0f;
    protected Textures.Sign sign;

    public void setColor(float red, float green, float blue, float alpha) {
        this.red = red;
        this.green = green;
        this.blue = blue;
        this.colorAlpha = alpha;
    }

    /** The shape takes the colour of the sign's texture. */
    public void setSign(Textures.Sign sign) {
        this.sign = sign;
        int color = Textures.colorFor(sign);
        setColor(Color.red(color) / 255.0f, Color.green(color) / 255.0f, Color.blue(color) / 255.0f, 1.0f);
    }

    /** Whether the shape moves with the chart's horizontal scroll. */
    protected boolean scrolls() {
        return false;
    }

    protected boolean visible(ChartModes modes) {
        return true;
    }

    protected float opacity() {
        return Math.max(0.0f, Math.min(1.0f, alpha)) * colorAlpha;
    }

    /** Draws the shape's rectangles; {@code dx} is the chart's scroll for shapes that scroll. */
    protected void draw(ChartRenderer.Quads quads, ChartModes modes, float dx) {
        quads.rect(x + (scrolls() ? dx : 0) - width / 2, y - height / 2, width, height, red, green, blue, opacity());
    }

    /** Whether the sign's series is shown by the income/expense chart's filter. */
    protected boolean signShown(ChartModes modes) {
        switch (modes.seriesFilter()) {
            case IncomeOnly:
                return sign != Textures.Sign.Negative;
            case ExpenseOnly:
                return sign != Textures.Sign.Positive;
            default:
                return true;
        }
    }

    /** A bar standing on the bottom its centre and unscaled height give, its height scaled. */
    protected void drawScaled(ChartRenderer.Quads quads, float dx) {
        float bottom = y - height / 2;
        quads.rect(x + dx - width / 2, bottom, width, height * scale, red, green, blue, opacity());
    }
}
