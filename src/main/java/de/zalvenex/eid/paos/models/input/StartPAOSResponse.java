package de.zalvenex.eid.paos.models.input;

import de.zalvenex.eid.paos.models.Result;

/**
 * The eService's last message: the result of the whole exchange.
 */
public class StartPAOSResponse extends PAOSHeader {

	private Result result;

	public Result getResult() {
		return result;
	}

	public void setResult(Result result) {
		this.result = result;
	}
}
