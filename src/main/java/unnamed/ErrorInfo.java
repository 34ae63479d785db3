package unnamed;

/**
 * One error a login's step reported: its code and its text.
 */
public final class ErrorInfo {

	public final String code;
	public final String message;

	public ErrorInfo(String code, String message) {
		this.code = code;
		this.message = message;
	}
}
