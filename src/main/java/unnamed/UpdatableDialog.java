package unnamed;

/**
 * A dialog whose headline, message and progress indicator can be changed while it shows.
 */
public interface UpdatableDialog {

	void update(String headline, String message, boolean progress);
}
