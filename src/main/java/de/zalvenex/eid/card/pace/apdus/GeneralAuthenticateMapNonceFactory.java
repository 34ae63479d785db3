/*
 * Builds the General Authenticate command for the nonce-mapping step. The caller's public key is
 * encoded as mapping data and becomes the only element of a dynamic authentication data object.
 * The response handler decodes the card's mapping data into an EC public key on the caller's
 * curve. This class is package-private and is used through GeneralAuthenticateMapNonceBuilder.
 */
package de.zalvenex.eid.card.pace.apdus;

import de.zalvenex.eid.card.ApduUtils;
import de.zalvenex.eid.card.CommandAPDUBuilder;
import de.zalvenex.eid.card.api.CardProcessingException;
import de.zalvenex.eid.card.api.CommandAPDU;
import de.zalvenex.eid.card.api.ImmutableByteArray;
import de.zalvenex.eid.card.asn1.DynamicAuthenticationData;
import de.zalvenex.eid.card.asn1.pace.MappingData;
import de.zalvenex.org.bouncycastle.asn1.ASN1EncodableVector;
import de.zalvenex.org.bouncycastle.crypto.params.ECPublicKeyParameters;

import java.io.IOException;

import app.strings.StringTable;

/**
 * Builds the General Authenticate command that sends the own mapping data and reads the card's mapping data from
 * the response.
 */
final class GeneralAuthenticateMapNonceFactory extends BaseGeneralAuthenticateFactory {

	private GeneralAuthenticateMapNonceFactory() {
		// private constructor
	}

	static CommandAPDU<ECPublicKeyParameters> generalAuthenticateMapNonce(ECPublicKeyParameters pcdKeyParameters)
			throws IOException {

		CommandAPDUBuilder<ECPublicKeyParameters> builder = new CommandAPDUBuilder<>();

		ASN1EncodableVector vector = new ASN1EncodableVector();
		// MappingData.fromKeyParameter turns the key into the mapping-data object that the card
		// expects as the first and only element.
		vector.add(MappingData.fromKeyParameter(pcdKeyParameters).toASN1Primitive());

		DynamicAuthenticationData dad = new DynamicAuthenticationData(vector);
		byte[] data = dad.toASN1Primitive().getEncoded();

		return configBuilder(builder) //
				.data(ImmutableByteArray.of(data)) //
				.responseAPDUHandler(baseHandler(apdu -> {
					try {
						DynamicAuthenticationData response = DynamicAuthenticationData
								.getInstance(ApduUtils.extractData(apdu));
						// Only the first element of the reply is read as the card's mapping data.
						MappingData mapNonce = MappingData.getInstance(response.getVector().get(0).toASN1Primitive());
						// The card's key is decoded with our key's domain parameters, because the
						// reply carries only the point.
						return mapNonce.getECPublicKeyParameters(pcdKeyParameters.getParameters());
					} catch (IOException e) {
						// Decoding failures become CardProcessingException with the original
						// IOException as cause.
						throw new CardProcessingException(StringTable.get(18697), e);
					}
				})).build();
	}
}
