package unnamed;

/**
 * A screen whose content (a fragment) can take its back presses over.
 */
public interface BackHandlerOwner {

	void setBackPressHandler(BackPressHandler handler);
}
