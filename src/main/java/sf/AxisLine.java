package sf;

/** A horizontal axis line of the chart; the highlighted one marks zero. */
public class AxisLine extends Shape {
}
