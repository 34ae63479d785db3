package unnamed;

/**
 * The support server took the feedback.
 */
public class FeedbackAck extends FeedbackResult {

	/** The server's answer, as it came. */
	public final String body;

	public FeedbackAck(final String body) {
		this.body = body;
	}
}
