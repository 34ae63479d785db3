package unnamed;

/** The older screens' session: the data kept across their results. */
public final class SessionManager {

	private static final SessionManager INSTANCE = new SessionManager();

	public final SessionData data = new SessionData();

	private SessionManager() {
	}

	public static SessionManager getInstance() {
		return INSTANCE;
	}
}
