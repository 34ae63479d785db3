/*
 * Turns the results of a first authentication step into map entries on top of the result entries
 * from the parent class. Binary values become hexadecimal text, the certification authority
 * references become an array of strings, and the authorization template is written only when
 * present. Instances come only from the package-private factory, which the builder calls.
 */
package de.zalvenex.eid.paos.models.output;

import de.zalvenex.eid.card.api.ByteArray;
import de.zalvenex.eid.card.asn1.CertificateHolderAuthorizationTemplate;
import de.zalvenex.eid.card.asn1.EFCardAccess;
import de.zalvenex.eid.card.asn1.ta.CompressedEphemeralPublicKey;
import de.zalvenex.eid.core.support.Optional;
import de.zalvenex.eid.paos.models.Result;
import de.zalvenex.org.bouncycastle.util.encoders.Hex;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;

import app.strings.StringTable;

public final class EAC1OutputType extends ResultResponse
{

	private EAC1OutputType(Result result, Optional<CertificateHolderAuthorizationTemplate> certificateHolderAuthorizationTemplate,
		List<ByteArray> certificationAuthorityReferences, EFCardAccess efCardAccess, CompressedEphemeralPublicKey iDPICC, ByteArray challenge)
		throws IOException
	{
		super(result);
		if (certificateHolderAuthorizationTemplate.isPresent())
		{
			// Encoding the template can throw IOException, which propagates out of the constructor
			// and the builder's build.
			valueMap.put(StringTable.get(17450),
				Hex.toHexString(certificateHolderAuthorizationTemplate.get().toASN1Primitive().getEncoded()));
		}
		// An empty reference list still writes an empty array under "cars".
		final var car = new String[certificationAuthorityReferences.size()];
		for (int i = 0; i < certificationAuthorityReferences.size(); i++)
		{
			// ISO-8859-1 maps each byte to one character, so bytes 0x44 0x45 become "DE" and every
			// byte value maps to a character.
			car[i] = new String(certificationAuthorityReferences.get(i).getBytes(), StandardCharsets.ISO_8859_1);
		}
		valueMap.put("cars", car);
		valueMap.put("efCardAccess", Hex.toHexString(efCardAccess.getASN1Encoded()));
		valueMap.put("idpicc", Hex.toHexString(iDPICC.getCompressedBytes().getBytes()));
		valueMap.put("challenge", Hex.toHexString(challenge.getBytes()));
	}

	static EAC1OutputType eAC1OutputType(Result result, Optional<CertificateHolderAuthorizationTemplate> certificateHolderAuthorizationTemplate,
		List<ByteArray> certificationAuthorityReferences, EFCardAccess efCardAccess, CompressedEphemeralPublicKey iDPICC, ByteArray challenge)
		throws IOException
	{
		return new EAC1OutputType(result, certificateHolderAuthorizationTemplate, certificationAuthorityReferences, efCardAccess, iDPICC,
			challenge);
	}
}
