/*
 * Single-use builder that takes the terminal's EC public key for the mapping step and passes it to
 * GeneralAuthenticateMapNonceFactory. initBits tracks the single required attribute. Its bit is
 * set at construction and cleared by the setter. Setting the key twice, or building without it,
 * throws IllegalStateException.
 */
package de.zalvenex.eid.card.pace.apdus;

import de.zalvenex.eid.card.api.CommandAPDU;
import de.zalvenex.org.bouncycastle.crypto.params.ECPublicKeyParameters;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.strings.StringTable;

public final class GeneralAuthenticateMapNonceBuilder {

	private static final long INIT_BIT_EC_PUBLIC_KEY_PARAMETERS = 0x1L;

	private ECPublicKeyParameters ecPublicKeyParameters;

	/**
	 * Bit 0x1 stays set until ecPublicKeyParameters is given; build checks that the whole mask is
	 * 0.
	 */
	private long initBits = 0x1L;

	public final GeneralAuthenticateMapNonceBuilder ecPublicKeyParameters(ECPublicKeyParameters ecPublicKeyParameters) {
		checkNotIsSet(ecPublicKeyParametersIsSet(), "ecPublicKeyParameters");
		// A null key is rejected with NullPointerException before the bit is cleared, so the
		// builder stays incomplete.
		this.ecPublicKeyParameters = Objects.requireNonNull(ecPublicKeyParameters, "ecPublicKeyParameters");
		initBits &= ~INIT_BIT_EC_PUBLIC_KEY_PARAMETERS;
		return this;
	}

	public CommandAPDU<ECPublicKeyParameters> build() throws IOException {
		checkRequiredAttributes();
		// The key is passed on unchanged, so the factory's response handler decodes the card's
		// mapping data with this key's domain parameters.
		return GeneralAuthenticateMapNonceFactory.generalAuthenticateMapNonce(ecPublicKeyParameters);
	}

	private boolean ecPublicKeyParametersIsSet() {
		return (initBits & INIT_BIT_EC_PUBLIC_KEY_PARAMETERS) == 0;
	}

	private static void checkNotIsSet(boolean isSet, String name) {
		if (isSet) {
			throw new IllegalStateException(StringTable.get(15709).concat(name));
		}
	}

	private void checkRequiredAttributes() {
		if (initBits != 0) {
			throw new IllegalStateException(formatRequiredAttributesMessage());
		}
	}

	private String formatRequiredAttributesMessage() {
		List<String> attributes = new ArrayList<>();
		if (!ecPublicKeyParametersIsSet()) {
			attributes.add("ecPublicKeyParameters");
		}
		return "Cannot build generalAuthenticateMapNonce, some of required attributes are not set " + attributes;
	}
}
