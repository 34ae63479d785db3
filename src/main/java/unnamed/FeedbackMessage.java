package unnamed;

import java.util.List;

/**
 * A support request: the sender's mail address, the app and system versions, the text and the
 * protocols the user chose to send along.
 */
public class FeedbackMessage {

	public final int widgetId;
	public final String email;
	public final String clientId;
	public final String osVersion;
	public final String subject;
	public final String text;
	public final List<String> protocols;

	public FeedbackMessage(final int widgetId, final String email, final String clientId, final String osVersion,
			final String subject, final String text, final List<String> protocols) {
		this.widgetId = widgetId;
		this.email = email;
		this.clientId = clientId;
		this.osVersion = osVersion;
		this.subject = subject;
		this.text = text;
		this.protocols = protocols;
	}
}
