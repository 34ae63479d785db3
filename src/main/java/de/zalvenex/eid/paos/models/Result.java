package de.zalvenex.eid.paos.models;

/**
 * An eCard-API result: its major code and, where given, its minor code and message.
 */
public final class Result {

	private final String resultMajor;
	private final String resultMinor;
	private final String resultMessage;

	public Result(String resultMajor, String resultMinor, String resultMessage) {
		this.resultMajor = resultMajor;
		this.resultMinor = resultMinor;
		this.resultMessage = resultMessage;
	}

	public String getResultMajor() {
		return resultMajor;
	}

	public String getResultMinor() {
		return resultMinor;
	}

	public String getResultMessage() {
		return resultMessage;
	}
}
