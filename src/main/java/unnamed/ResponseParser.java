package unnamed;

import sf.ServiceException;

/**
 * Reads the support server's answer: a success status is the acknowledgement, any other an error.
 */
public class ResponseParser {

	public FeedbackResult parse(final int status, final String body) throws ServiceException {
		if (status < 200 || status >= 300) {
			throw new ServiceException("support server answered " + status);
		}
		return new FeedbackAck(body);
	}
}
