/*
 * Builds the General Authenticate command for the key-agreement step. It wraps the caller's
 * ephemeral public key as the only element of a dynamic authentication data object. It also
 * installs a response handler that decodes the card's ephemeral public key. The handler closes
 * over the caller's key so that the card's point is decoded with the same curve domain parameters.
 * This class is package-private and is reached through GeneralAuthenticateKeyAgreementBuilder.
 */
package de.zalvenex.eid.card.pace.apdus;

import de.zalvenex.eid.card.ApduUtils;
import de.zalvenex.eid.card.CommandAPDUBuilder;
import de.zalvenex.eid.card.api.CardProcessingException;
import de.zalvenex.eid.card.api.CommandAPDU;
import de.zalvenex.eid.card.api.ImmutableByteArray;
import de.zalvenex.eid.card.asn1.DynamicAuthenticationData;
import de.zalvenex.eid.card.asn1.pace.EphemeralPublicKey;
import de.zalvenex.org.bouncycastle.asn1.ASN1EncodableVector;
import de.zalvenex.org.bouncycastle.crypto.params.ECPublicKeyParameters;

import java.io.IOException;

import app.strings.StringTable;

/**
 * Builds the General Authenticate command that sends the own ephemeral public key and reads the card's ephemeral
 * public key from the response.
 */
final class GeneralAuthenticateKeyAgreementFactory extends BaseGeneralAuthenticateFactory {

	private GeneralAuthenticateKeyAgreementFactory() {
		// private constructor
	}

	static CommandAPDU<ECPublicKeyParameters> generalAuthenticateKeyAgreement(ECPublicKeyParameters ephemeralPublicKey)
			throws IOException {

		CommandAPDUBuilder<ECPublicKeyParameters> builder = new CommandAPDUBuilder<>();

		ASN1EncodableVector vector = new ASN1EncodableVector();
		// Our key is converted to its ASN.1 form and placed as the sole element of the container.
		vector.add(EphemeralPublicKey.fromKeyParameter(ephemeralPublicKey).toASN1Primitive());

		DynamicAuthenticationData dad = new DynamicAuthenticationData(vector);
		byte[] data = dad.toASN1Primitive().getEncoded();

		return configBuilder(builder) //
				.data(ImmutableByteArray.of(data)) //
				.responseAPDUHandler(baseHandler(apdu -> {
					try {
						DynamicAuthenticationData response = DynamicAuthenticationData
								.getInstance(ApduUtils.extractData(apdu));
						EphemeralPublicKey pcdEphemeralPublicKey = EphemeralPublicKey
								.getInstance(response.getVector().get(0).toASN1Primitive());
						// The card's point is decoded with our key's domain parameters, so both
						// keys sit on the same curve for the later agreement.
						return pcdEphemeralPublicKey.getEphemeralPublicKey(ephemeralPublicKey.getParameters());
					} catch (IOException e) {
						// Parsing failures surface as CardProcessingException with the IOException
						// kept as cause.
						throw new CardProcessingException(StringTable.get(16994), e);
					}
				})).build();
	}
}
