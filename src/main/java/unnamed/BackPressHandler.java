package unnamed;

/**
 * Takes a back press over; false lets the screen handle it.
 */
public interface BackPressHandler {

	boolean handleBackPress();
}
