/*
 * Checks the byte layout of the two Chip Authentication commands built by their builders, and how
 * the General Authenticate answer is parsed. The MSE:Set AT case fixes the mechanism OID and
 * parameter id. The General Authenticate case sends a three-byte key, reads nonce and token from
 * the answer, and refuses an answer without a token.
 */
package de.zalvenex.eid.card.ca.apdus;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertThrows;

import de.zalvenex.eid.card.api.CardProcessingException;
import de.zalvenex.eid.card.api.CommandAPDU;
import de.zalvenex.eid.card.api.ImmutableByteArray;
import de.zalvenex.eid.card.api.ResponseAPDU;
import de.zalvenex.eid.card.asn1.CryptographicMechanismReference;
import de.zalvenex.eid.card.asn1.ParameterId;
import de.zalvenex.eid.card.asn1.ca.EphemeralPublicKey;
import de.zalvenex.eid.core.support.Optional;
import de.zalvenex.org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.junit.Test;

/** Chip Authentication's commands: MSE:Set AT with the card's key, General Authenticate with the terminal's key. */
public class ChipAuthenticationApduTest {

  @Test
  public void mseSetAtNamesProtocolAndKey() throws Exception {
    CommandAPDU<Void> command = new MSESetATBuilder()
        .cryptographicMechanismReference(new CryptographicMechanismReference(new ASN1ObjectIdentifier("1.2.3.4")))
        .caParameterId(Optional.of(new ParameterId(13)))
        .build();
    assertArrayEquals(new byte[] {0x00, 0x22, 0x41, (byte) 0xA4, 0x08, (byte) 0x80, 0x03, 0x2A, 0x03, 0x04,
        (byte) 0x84, 0x01, 0x0D}, command.getBytes());
  }

  @Test
  public void generalAuthenticateReadsNonceAndToken() throws Exception {
    CommandAPDU<GeneralAuthenticationResult> command = new GeneralAuthenticateBuilder()
        .ephemeralPublicKey(new EphemeralPublicKey(ImmutableByteArray.of(new byte[] {4, 1, 2})))
        .build();
    // Extended-length form: Lc is the three bytes 00 00 07 and Le the two bytes FF FF. The key
    // sits as 80 03 04 01 02 inside 7C 05.
    assertArrayEquals(new byte[] {0x00, (byte) 0x86, 0x00, 0x00, 0x00, 0x00, 0x07, 0x7C, 0x05, (byte) 0x80, 0x03, 4, 1, 2,
        (byte) 0xFF, (byte) 0xFF}, command.getBytes());

    // The answer 7C 08 holds the nonce under 81 and the token under 82, followed by status 90 00.
    GeneralAuthenticationResult result = command.handleResponse(new ResponseAPDU(new byte[] {
        0x7C, 0x08, (byte) 0x81, 0x02, 7, 7, (byte) 0x82, 0x02, 9, 9, (byte) 0x90, 0x00}));
    assertArrayEquals(new byte[] {7, 7}, result.getNonce().getBytes().getBytes());
    assertArrayEquals(new byte[] {9, 9}, result.getAuthenticationToken().getBytes().getBytes());

    // An answer with the nonce but no 82 token is refused with CardProcessingException.
    assertThrows(CardProcessingException.class, () -> command.handleResponse(new ResponseAPDU(new byte[] {
        0x7C, 0x04, (byte) 0x81, 0x02, 7, 7, (byte) 0x90, 0x00})));
  }
}
