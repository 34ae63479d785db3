package unnamed;

/**
 * The request that carries a support message to the support server.
 */
public class FeedbackRequest {

	public final int widgetId;
	public final FeedbackMessage message;

	public FeedbackRequest(final int widgetId, final FeedbackMessage message) {
		this.widgetId = widgetId;
		this.message = message;
	}
}
