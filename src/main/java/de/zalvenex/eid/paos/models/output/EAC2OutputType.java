/*
 * Turns the results of a second authentication step into map entries on top of the result entries.
 * A present challenge is the only value written, and the other three optionals are then ignored.
 * Otherwise each present value among card security, token and nonce is written as hexadecimal
 * text, and an absent one leaves no key.
 */
package de.zalvenex.eid.paos.models.output;

import de.zalvenex.eid.card.api.ByteArray;
import de.zalvenex.eid.card.asn1.ca.AuthenticationToken;
import de.zalvenex.eid.card.asn1.ca.EFCardSecurity;
import de.zalvenex.eid.card.asn1.ca.Nonce;
import de.zalvenex.eid.core.support.Optional;
import de.zalvenex.eid.paos.models.Result;
import de.zalvenex.org.bouncycastle.util.encoders.Hex;

import app.strings.StringTable;

public final class EAC2OutputType extends ResultResponse
{

	private EAC2OutputType(Result result, Optional<EFCardSecurity> efCardSecurity, Optional<AuthenticationToken> authenticationToken,
		Optional<Nonce> nonce, Optional<ByteArray> challenge)
	{
		super(result);
		// For example, with both the challenge and the nonce present, the map holds the result
		// entries plus the challenge only.
		if (challenge.isPresent())
		{
			valueMap.put(StringTable.get(2197), Hex.toHexString(challenge.get().getBytes()));
		}
		else
		{
			efCardSecurity.ifPresent(value -> valueMap.put("efCardSecurity", Hex.toHexString(value.getASN1Encoded())));
			authenticationToken.ifPresent(value -> valueMap.put("authenticationToken", Hex.toHexString(value.getBytes().getBytes())));
			nonce.ifPresent(value -> valueMap.put("nonce", Hex.toHexString(value.getBytes().getBytes())));
		}
	}

	static EAC2OutputType eAC2OutputType(Result result, Optional<EFCardSecurity> efCardSecurity,
		Optional<AuthenticationToken> authenticationToken,
		Optional<Nonce> nonce, Optional<ByteArray> challenge)
	{
		return new EAC2OutputType(result, efCardSecurity, authenticationToken, nonce, challenge);
	}
}
