package unnamed;

/**
 * A fragment that takes the back key while it is the screen's current one.
 */
public interface BackHandler {

	void handleBack();
}
