package sf;

/** A month's cell of the month strip; a selected month (value 1) is drawn lighter. */
public class MonthBar extends Shape {

    private float value;

    public void setValue(float value) {
        this.value = value;
    }

    @Override
    protected void draw(ChartRenderer.Quads quads, ChartModes modes, float dx) {
        float lift = 0.3f * value;
        quads.rect(x - width / 2, y - height / 2, width, height, Math.min(1.0f, red + lift),
                Math.min(1.0f, green + lift), Math.min(1.0f, blue + lift), opacity());
    }
}
