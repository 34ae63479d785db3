/*
 * Single-use builder that collects the terminal's ephemeral EC public key and hands it to
 * GeneralAuthenticateKeyAgreementFactory to create the key-agreement command. A bit mask in
 * initBits records which required attributes are still missing. Each setter may run only once, and
 * build refuses to run until every bit is cleared.
 */
package de.zalvenex.eid.card.pace.apdus;

import de.zalvenex.eid.card.api.CommandAPDU;
import de.zalvenex.org.bouncycastle.crypto.params.ECPublicKeyParameters;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.strings.StringTable;

public final class GeneralAuthenticateKeyAgreementBuilder {

	private static final long INIT_BIT_EPHEMERAL_PUBLIC_KEY = 0x1L;

	private ECPublicKeyParameters ephemeralPublicKey;

	/**
	 * Bit 0x1 set means the ephemeral key has not been supplied yet; a value of 0 means the
	 * builder is complete.
	 */
	private long initBits = 0x1L;

	public final GeneralAuthenticateKeyAgreementBuilder ephemeralPublicKey(ECPublicKeyParameters ephemeralPublicKey) {
		// A second call throws IllegalStateException, because the bit has already been cleared,
		// and the first key is kept.
		checkNotIsSet(ephemeralPublicKeyIsSet(), "ephemeralPublicKey");
		this.ephemeralPublicKey = Objects.requireNonNull(ephemeralPublicKey, "ephemeralPublicKey");
		initBits &= ~INIT_BIT_EPHEMERAL_PUBLIC_KEY;
		return this;
	}

	public CommandAPDU<ECPublicKeyParameters> build() throws IOException {
		// Throws IllegalStateException that names each missing attribute before any command is
		// encoded.
		checkRequiredAttributes();
		return GeneralAuthenticateKeyAgreementFactory
				.generalAuthenticateKeyAgreement(ephemeralPublicKey);
	}

	private boolean ephemeralPublicKeyIsSet() {
		return (initBits & INIT_BIT_EPHEMERAL_PUBLIC_KEY) == 0;
	}

	private static void checkNotIsSet(boolean isSet, String name) {
		if (isSet) {
			throw new IllegalStateException(StringTable.get(50).concat(name));
		}
	}

	private void checkRequiredAttributes() {
		if (initBits != 0) {
			throw new IllegalStateException(formatRequiredAttributesMessage());
		}
	}

	private String formatRequiredAttributesMessage() {
		List<String> attributes = new ArrayList<>();
		if (!ephemeralPublicKeyIsSet()) {
			attributes.add("ephemeralPublicKey");
		}
		return "Cannot build generalAuthenticateKeyAgreement, some of required attributes are not set " + attributes;
	}
}
