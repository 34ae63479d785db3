/*
 * Card-processing exception that carries the SecretState reported when a secret is rejected. The
 * message appends the state's enum name.
 */
package de.zalvenex.eid.card.pace.apdus;

import de.zalvenex.eid.card.api.CardProcessingException;
import de.zalvenex.eid.card.pace.SecretState;

import app.strings.StringTable;

public class InvalidSecretException extends CardProcessingException {

	private static final long serialVersionUID = 1391245492641284945L;

	private final SecretState secretState;

	public InvalidSecretException(SecretState secretState) {
		// Calls secretState.name(), so a null state throws NullPointerException here.
		super(StringTable.get(19496) + secretState.name());
		this.secretState = secretState;
	}

	public SecretState getSecretState() {
		return secretState;
	}
}
