package sf;

/** A dark line across the screen: above the chart ({@code top}) or above the month strip. */
public class Separator extends Shape {

    public Separator(boolean top, float width) {
        this.width = width;
        this.height = 2;
        this.x = width / 2;
        this.y = top ? ChartRenderer.displayY() * 242.0f / 320.0f : ChartRenderer.displayY() * 54.0f / 320.0f;
        setColor(0.3f, 0.3f, 0.3f, 1.0f);
    }
}
