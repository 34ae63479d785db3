/*
 * Single-use builder that takes the terminal's authentication token and passes it to
 * GeneralAuthenticateMutualAuthenticationFactory. It uses the same one-bit initBits scheme as the
 * other General Authenticate builders here. Each attribute can be set once, and build fails until
 * the token is present.
 */
package de.zalvenex.eid.card.pace.apdus;

import de.zalvenex.eid.card.api.CommandAPDU;
import de.zalvenex.eid.card.asn1.pace.AuthenticationToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.strings.StringTable;

public final class GeneralAuthenticateMutualAuthenticationBuilder {

	private static final long INIT_BIT_AUTHENTICATION_TOKEN = 0x1L;

	private AuthenticationToken authenticationToken;

	private long initBits = 0x1L;

	public final GeneralAuthenticateMutualAuthenticationBuilder authenticationToken(
			AuthenticationToken authenticationToken) {
		// A repeated call throws IllegalStateException instead of silently replacing the token.
		checkNotIsSet(authenticationTokenIsSet(), "authenticationToken");
		this.authenticationToken = Objects.requireNonNull(authenticationToken, "authenticationToken");
		initBits &= ~INIT_BIT_AUTHENTICATION_TOKEN;
		return this;
	}

	public CommandAPDU<MutualAuthenticationResult> build() throws IOException {
		// Throws IllegalStateException that lists the token as missing if the setter was never
		// called.
		checkRequiredAttributes();
		return GeneralAuthenticateMutualAuthenticationFactory
				.generalAuthenticateMutualAuthentication(authenticationToken);
	}

	private boolean authenticationTokenIsSet() {
		return (initBits & INIT_BIT_AUTHENTICATION_TOKEN) == 0;
	}

	private static void checkNotIsSet(boolean isSet, String name) {
		if (isSet) {
			throw new IllegalStateException(StringTable.get(7706).concat(name));
		}
	}

	private void checkRequiredAttributes() {
		if (initBits != 0) {
			throw new IllegalStateException(formatRequiredAttributesMessage());
		}
	}

	private String formatRequiredAttributesMessage() {
		List<String> attributes = new ArrayList<>();
		if (!authenticationTokenIsSet()) {
			attributes.add("authenticationToken");
		}
		return "Cannot build generalAuthenticateMutualAuthentication, some of required attributes are not set "
				+ attributes;
	}
}
