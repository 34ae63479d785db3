/*
 * Builds the General Authenticate command that asks the card for its encrypted nonce. The command
 * data is an encoded dynamic authentication data object with nothing in it. The response handler,
 * wrapped by the base class's baseHandler, decodes the card's reply into an EncryptedNonce.
 * Parsing errors are rethrown as CardProcessingException. The class is a static factory only; its
 * private constructor blocks instances.
 */
package de.zalvenex.eid.card.pace.apdus;

import de.zalvenex.eid.card.ApduUtils;
import de.zalvenex.eid.card.CommandAPDUBuilder;
import de.zalvenex.eid.card.api.CardProcessingException;
import de.zalvenex.eid.card.api.CommandAPDU;
import de.zalvenex.eid.card.api.ImmutableByteArray;
import de.zalvenex.eid.card.asn1.DynamicAuthenticationData;
import de.zalvenex.eid.card.asn1.pace.EncryptedNonce;
import de.zalvenex.org.bouncycastle.asn1.ASN1EncodableVector;

import java.io.IOException;

import app.strings.StringTable;

/**
 * Builds the General Authenticate command that requests the encrypted nonce from the card.
 */
public final class GeneralAuthenticateEncryptedNonceFactory extends BaseGeneralAuthenticateFactory {

	private GeneralAuthenticateEncryptedNonceFactory() {
		// private constructor
	}

	/**
	 *
	 * @return a command to request the encrypted nonce
	 * @throws IOException if encoding the command data fails
	 */
	public static CommandAPDU<EncryptedNonce> generalAuthenticateEncryptedNonce()
			throws IOException {

		CommandAPDUBuilder<EncryptedNonce> builder = new CommandAPDUBuilder<>();

		// The empty vector gives an empty container, so the card gets the request without any
		// payload of ours.
		DynamicAuthenticationData dad = new DynamicAuthenticationData(new ASN1EncodableVector());
		byte[] data = dad.toASN1Primitive().getEncoded();

		return configBuilder(builder) //
				.data(ImmutableByteArray.of(data)) //
				.responseAPDUHandler(baseHandler(apdu -> {
					try {
						DynamicAuthenticationData dynamicAuthenticationData = DynamicAuthenticationData
								.getInstance(ApduUtils.extractData(apdu));
						// Only the first element of the response container is read, so the card's
						// reply must carry the nonce object first.
						return EncryptedNonce.getInstance(dynamicAuthenticationData.getVector().get(0).toASN1Primitive());
					} catch (IOException e) {
						// IOException raised while the reply is decoded is wrapped so that callers
						// handle one card-level exception type.
						throw new CardProcessingException(StringTable.get(7329), e);
					}
				})).build();
	}
}
