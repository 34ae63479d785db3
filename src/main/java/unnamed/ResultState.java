package unnamed;

/** Whether a screen's pending result was already taken care of. */
public class ResultState {

	private boolean handled;

	public boolean isHandled() {
		return handled;
	}
}
