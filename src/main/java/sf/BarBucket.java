package sf;

/** A month's income or expense sum in the month strip below the chart. */
public class BarBucket extends Shape {
}
