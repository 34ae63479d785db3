/*
 * Builds EAC2OutputType from five attributes, each of them required. The caller must pass an empty
 * Optional rather than skip a setter. initBits starts at 0x1f with one bit per attribute. Each
 * setter refuses a second call, rejects null, and clears its bit. build fails with the missing
 * names until every bit is cleared.
 */
package de.zalvenex.eid.paos.models.output;

import de.zalvenex.eid.card.api.ByteArray;
import de.zalvenex.eid.card.asn1.ca.AuthenticationToken;
import de.zalvenex.eid.card.asn1.ca.EFCardSecurity;
import de.zalvenex.eid.card.asn1.ca.Nonce;
import de.zalvenex.eid.core.support.Optional;
import de.zalvenex.eid.paos.models.Result;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.strings.StringTable;

public final class EAC2OutputTypeBuilder
{
	private static final long INIT_BIT_RESULT = 0x1L;
	private static final long INIT_BIT_EF_CARD_SECURITY = 0x2L;
	private static final long INIT_BIT_AUTHENTICATION_TOKEN = 0x4L;
	private static final long INIT_BIT_NONCE = 0x8L;
	private static final long INIT_BIT_CHALLENGE = 0x10L;
	/**
	 * For example, after result, nonce and challenge, initBits is 0x1f & ~0x1 & ~0x8 & ~0x10 =
	 * 0x6.
	 */
	private long initBits = 0x1f;

	private Result result;
	private Optional<EFCardSecurity> efCardSecurity;
	private Optional<AuthenticationToken> authenticationToken;
	private Optional<Nonce> nonce;
	private Optional<ByteArray> challenge;

	public final EAC2OutputTypeBuilder result(Result result)
	{
		checkNotIsSet(resultIsSet(), "result");
		// A null argument throws before the bit is cleared, so the attribute still counts as
		// missing.
		this.result = Objects.requireNonNull(result, "result");
		initBits &= ~INIT_BIT_RESULT;
		return this;
	}

	public final EAC2OutputTypeBuilder efCardSecurity(Optional<EFCardSecurity> efCardSecurity)
	{
		checkNotIsSet(efCardSecurityIsSet(), "efCardSecurity");
		this.efCardSecurity = Objects.requireNonNull(efCardSecurity, "efCardSecurity");
		initBits &= ~INIT_BIT_EF_CARD_SECURITY;
		return this;
	}

	public final EAC2OutputTypeBuilder authenticationToken(Optional<AuthenticationToken> authenticationToken)
	{
		checkNotIsSet(authenticationTokenIsSet(), "authenticationToken");
		this.authenticationToken = Objects.requireNonNull(authenticationToken, "authenticationToken");
		initBits &= ~INIT_BIT_AUTHENTICATION_TOKEN;
		return this;
	}

	public final EAC2OutputTypeBuilder nonce(Optional<Nonce> nonce)
	{
		checkNotIsSet(nonceIsSet(), "nonce");
		this.nonce = Objects.requireNonNull(nonce, "nonce");
		initBits &= ~INIT_BIT_NONCE;
		return this;
	}

	/**
	 * A present challenge makes the built output drop card security, token and nonce.
	 */
	public final EAC2OutputTypeBuilder challenge(Optional<ByteArray> challenge)
	{
		checkNotIsSet(challengeIsSet(), "challenge");
		this.challenge = Objects.requireNonNull(challenge, "challenge");
		initBits &= ~INIT_BIT_CHALLENGE;
		return this;
	}

	public EAC2OutputType build()
	{
		checkRequiredAttributes();
		// initBits is not reset, so repeated calls build separate objects from the same values.
		return EAC2OutputType.eAC2OutputType(result, efCardSecurity, authenticationToken, nonce, challenge);
	}

	private boolean resultIsSet()
	{
		return (initBits & INIT_BIT_RESULT) == 0;
	}

	private boolean efCardSecurityIsSet()
	{
		return (initBits & INIT_BIT_EF_CARD_SECURITY) == 0;
	}

	private boolean authenticationTokenIsSet()
	{
		return (initBits & INIT_BIT_AUTHENTICATION_TOKEN) == 0;
	}

	private boolean nonceIsSet()
	{
		return (initBits & INIT_BIT_NONCE) == 0;
	}

	private boolean challengeIsSet()
	{
		return (initBits & INIT_BIT_CHALLENGE) == 0;
	}

	private static void checkNotIsSet(boolean isSet, String name)
	{
		if (isSet)
		{
			// The message is a string-table prefix followed by the attribute name.
			throw new IllegalStateException(StringTable.get(3664).concat(name));
		}
	}

	private void checkRequiredAttributes()
	{
		if (initBits != 0)
		{
			throw new IllegalStateException(formatRequiredAttributesMessage());
		}
	}

	/**
	 * Names the attributes still missing, in fixed bit order. For example, 0x6 gives
	 * [efCardSecurity, authenticationToken].
	 */
	private String formatRequiredAttributesMessage()
	{
		List<String> attributes = new ArrayList<>();
		if (!resultIsSet())
		{
			attributes.add("result");
		}
		if (!efCardSecurityIsSet())
		{
			attributes.add("efCardSecurity");
		}
		if (!authenticationTokenIsSet())
		{
			attributes.add("authenticationToken");
		}
		if (!nonceIsSet())
		{
			attributes.add("nonce");
		}
		if (!challengeIsSet())
		{
			attributes.add("challenge");
		}
		return "Cannot build eAC2OutputType, some of required attributes are not set " + attributes;
	}
}
