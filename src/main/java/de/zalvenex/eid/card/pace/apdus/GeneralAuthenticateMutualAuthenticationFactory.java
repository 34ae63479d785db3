/*
 * Builds the General Authenticate command for mutual authentication. It sends the terminal's
 * authentication token and parses the card's reply into an ImmutableMutualAuthenticationResult.
 * The reply must hold the card's token first. It may hold up to two certification authority
 * references after the token, each a tagged octet string with a fixed tag number. Missing
 * references become empty Optionals. A malformed reference, or an IOException from decoding, is
 * rethrown as CardProcessingException.
 */
package de.zalvenex.eid.card.pace.apdus;

import de.zalvenex.eid.card.ApduUtils;
import de.zalvenex.eid.card.CommandAPDUBuilder;
import de.zalvenex.eid.card.api.ByteArray;
import de.zalvenex.eid.card.api.CLA;
import de.zalvenex.eid.card.api.CardProcessingException;
import de.zalvenex.eid.card.api.CommandAPDU;
import de.zalvenex.eid.card.api.ImmutableByteArray;
import de.zalvenex.eid.card.asn1.DynamicAuthenticationData;
import de.zalvenex.eid.card.asn1.pace.AuthenticationToken;
import de.zalvenex.eid.core.support.Optional;
import de.zalvenex.org.bouncycastle.asn1.ASN1EncodableVector;
import de.zalvenex.org.bouncycastle.asn1.ASN1OctetString;
import de.zalvenex.org.bouncycastle.asn1.ASN1TaggedObject;

import java.io.IOException;

import app.strings.StringTable;

/**
 * Builds the General Authenticate command that sends the own authentication token and reads the card's
 * authentication token and the optional certification authority references from the response.
 */
final class GeneralAuthenticateMutualAuthenticationFactory extends BaseGeneralAuthenticateFactory {

	private GeneralAuthenticateMutualAuthenticationFactory() {
		// private constructor
	}

	static CommandAPDU<MutualAuthenticationResult> generalAuthenticateMutualAuthentication(
			AuthenticationToken idpcdAuthenticationToken) throws IOException {

		CommandAPDUBuilder<MutualAuthenticationResult> builder = new CommandAPDUBuilder<>();

		ASN1EncodableVector vector = new ASN1EncodableVector();
		vector.add(idpcdAuthenticationToken.toASN1Primitive());

		DynamicAuthenticationData dad = new DynamicAuthenticationData(vector);
		byte[] data = dad.toASN1Primitive().getEncoded();

		// This is the only factory in this document that sets the class byte explicitly, choosing
		// CLA.PLAIN.
		return configBuilder(builder) //
				.cla(CLA.PLAIN) //
				.data(ImmutableByteArray.of(data)) //
				.responseAPDUHandler(baseHandler(apdu -> {
					try {
						DynamicAuthenticationData dynamicAuthenticationData = DynamicAuthenticationData
								.getInstance(ApduUtils.extractData(apdu));
						ASN1EncodableVector vector2 = dynamicAuthenticationData.getVector();
						// Guards the get(0) below, so an empty reply gives a clear
						// CardProcessingException.
						if (vector2.size() <= 0) {
							throw new CardProcessingException("Empty dynamic authentication data object");
						}
						// The token is taken from index 0, the first reference from index 1 with
						// tag 7, and the second from index 2 with tag 8.
						return ImmutableMutualAuthenticationResult.builder() //
								.authenticationToken(AuthenticationToken //
										.getInstance(vector2.get(0).toASN1Primitive())) //
								.firstReference(extractCAR(vector2, 1, 7)) //
								.secondReference(extractCAR(vector2, 2, 8)) //
								.build();
					} catch (IOException e) {
						throw new CardProcessingException("Failed to proceed with step Mutual Authentication", e);
					}
				})).build();
	}

	/**
	 * Looks up a reference by position. The element exists when size is at least index + 1. For
	 * example, with size 2, index 1 is read and index 2 gives Optional.empty(). A present element
	 * whose tag number is not expectedCarTagNo throws IOException. The caller's handler turns that
	 * into CardProcessingException, so a wrong tag aborts the whole step instead of being skipped.
	 */
	private static Optional<ByteArray> extractCAR(ASN1EncodableVector vector, int index, int expectedCarTagNo)
			throws IOException {
		if (vector.size() >= index + 1) {
			ASN1TaggedObject carAsn = ASN1TaggedObject.getInstance(vector.get(index).toASN1Primitive());
			if (carAsn.getTagNo() != expectedCarTagNo) {
				throw new IOException(StringTable.get(12591));
			}
			// The reference bytes are the octets of the tagged object's contents, without the tag
			// itself.
			return Optional.of(ImmutableByteArray.of(ASN1OctetString.getInstance(carAsn.getObject()).getOctets()));
		} else {
			return Optional.empty();
		}

	}
}
