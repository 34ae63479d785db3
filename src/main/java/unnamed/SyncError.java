package unnamed;

/**
 * A failed sync of handy2handy's contacts and transactions, with its cause.
 */
public class SyncError {

	public final Exception cause;

	public SyncError(Exception cause) {
		this.cause = cause;
	}

	@Override
	public String toString() {
		return cause == null ? "SyncError" : "SyncError: " + cause.getMessage();
	}
}
