package unnamed;

/** What the licence server last answered for this copy of the app. */
public final class LicenseInfo {

	public LicenseState state = LicenseState.STATE_UNKNOWN;

	/** When to ask again (the server's text), null: no date given. */
	public String nextRequest;

	/** When the licence ends (the server's text), null: no date given. */
	public String expirationDate;
}
