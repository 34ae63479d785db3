package sf;

/** A month's background stripe behind the chart; its colour's alpha is its opacity. */
public class GridLine extends Shape {

    @Override
    protected boolean scrolls() {
        return true;
    }

    @Override
    protected float opacity() {
        return colorAlpha;
    }
}
