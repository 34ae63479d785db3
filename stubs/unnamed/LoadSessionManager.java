package unnamed;

/**
 * Stand-in for the girogo card's NFC load engine (the purse library's load process, which the tree
 * lacks): it would hand the screen the running load's session. No load is started here, so there
 * is no session and the load screen shows its plain layout.
 */
public final class LoadSessionManager {

	private static final LoadSessionManager INSTANCE = new LoadSessionManager();

	private LoadSessionManager() {
	}

	public static LoadSessionManager getInstance() {
		return INSTANCE;
	}

	/** The running load's session; none without the load engine. */
	public LoadSession getSession() {
		return null;
	}
}
