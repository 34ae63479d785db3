package de.zalvenex.eid.paos.models.input;

import de.zalvenex.eid.card.api.ByteArray;

import java.util.Collections;
import java.util.List;

/**
 * One command the eService sends through to the card, with the status words it accepts.
 */
public final class InputAPDUInfo {

	private final ByteArray inputAPDU;
	private final List<String> acceptableStatusCodes;

	public InputAPDUInfo(ByteArray inputAPDU, List<String> acceptableStatusCodes) {
		this.inputAPDU = inputAPDU;
		this.acceptableStatusCodes = acceptableStatusCodes;
	}

	public ByteArray getInputAPDU() {
		return inputAPDU;
	}

	public List<String> getAcceptableStatusCodes() {
		return Collections.unmodifiableList(acceptableStatusCodes);
	}
}
