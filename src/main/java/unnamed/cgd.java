package unnamed;

/** The event bus's failure to register or unregister a screen (EventBus's own error, unchecked). */
public class cgd extends RuntimeException {

	public cgd(final String message, final Throwable cause) {
		super(message, cause);
	}
}
