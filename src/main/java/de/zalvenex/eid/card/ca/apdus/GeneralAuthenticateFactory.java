/*
 * Builds the General Authenticate command for chip authentication. The ephemeral public key is
 * wrapped in dynamic authentication data and sent as a plain-class, extended-length command. The
 * attached response handler checks the status word and parses the reply data. It returns an
 * immutable result holding the card's nonce and authentication token.
 */
package de.zalvenex.eid.card.ca.apdus;

import de.zalvenex.eid.card.ApduUtils;
import de.zalvenex.eid.card.CommandAPDUBuilder;
import de.zalvenex.eid.card.Instruction;
import de.zalvenex.eid.card.StatusWordException;
import de.zalvenex.eid.card.api.CLA;
import de.zalvenex.eid.card.api.CardProcessingException;
import de.zalvenex.eid.card.api.CommandAPDU;
import de.zalvenex.eid.card.api.ImmutableByteArray;
import de.zalvenex.eid.card.asn1.DynamicAuthenticationData;
import de.zalvenex.eid.card.asn1.ca.AuthenticationToken;
import de.zalvenex.eid.card.asn1.ca.EphemeralPublicKey;
import de.zalvenex.eid.card.asn1.ca.Nonce;
import de.zalvenex.org.bouncycastle.asn1.ASN1Encodable;
import de.zalvenex.org.bouncycastle.asn1.ASN1EncodableVector;

import java.io.IOException;

import app.strings.StringTable;

final class GeneralAuthenticateFactory {

  private GeneralAuthenticateFactory() {
    // util class
  }

  static CommandAPDU<GeneralAuthenticationResult> generalAuthenticate(EphemeralPublicKey ephemeralPublicKey)
      throws IOException {
    ASN1EncodableVector requestTags = new ASN1EncodableVector();
    // The request carries this single element only.
    requestTags.add(ephemeralPublicKey.toASN1Primitive());

    ASN1Encodable requestData = new DynamicAuthenticationData(requestTags);

    return new CommandAPDUBuilder<GeneralAuthenticationResult>()
        .ins(Instruction.GENERAL_AUTHENTICATE)
        .cla(CLA.PLAIN)
        .extendedLength()
        .le((short) -1)
        .data(ImmutableByteArray.of(requestData.toASN1Primitive().getEncoded()))
        .responseAPDUHandler(apdu -> {
          // -28672 is status word 0x9000 as a signed short
          if (apdu.getSW() != -28672) {
            // Any status other than 0x9000 aborts with a StatusWordException carrying the received
            // word.
            throw new StatusWordException(apdu.getSW());
          }

          try {
            // Parses the response body as dynamic authentication data.
            DynamicAuthenticationData respData = DynamicAuthenticationData.getInstance(ApduUtils.extractData(apdu));

            ASN1EncodableVector respTags = respData.getVector();
            // Exactly two elements are accepted. One element, or three, throws here before any
            // element is read.
            if (respTags.size() != 2) {
              throw new CardProcessingException(StringTable.get(17565));
            }
            // The response holds the nonce followed by the authentication token
            return ImmutableGeneralAuthenticationResult.builder()
                .nonce(Nonce.getInstance(respTags.get(0).toASN1Primitive()))
                .authenticationToken(AuthenticationToken.getInstance(respTags.get(1).toASN1Primitive()))
                .build();
          } catch (IOException e) {
            // Malformed nonce or token encodings surface as CardProcessingException, matching the
            // wrong-count case above.
            throw new CardProcessingException("Failed to process response apdu data", e);
          }
        })
        .build();
  }
}
