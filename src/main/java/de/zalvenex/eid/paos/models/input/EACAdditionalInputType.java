package de.zalvenex.eid.paos.models.input;

import de.zalvenex.eid.card.api.ByteArray;

/**
 * The eService's signature over the card's challenge, for Terminal Authentication's last step.
 */
public class EACAdditionalInputType extends DIDAuthenticate {

	private ByteArray signature;

	public ByteArray getSignature() {
		return signature;
	}

	public void setSignature(ByteArray signature) {
		this.signature = signature;
	}
}
