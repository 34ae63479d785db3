/*
 * Pins down the bytes of the three Terminal Authentication commands built by their builders. For
 * External Authenticate it also checks which status words handleResponse accepts. Each test builds
 * its own command from fixed inputs and compares the encoding byte for byte.
 */
package de.zalvenex.eid.card.ta.apdus;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertThrows;

import de.zalvenex.eid.card.StatusWordException;
import de.zalvenex.eid.card.api.CommandAPDU;
import de.zalvenex.eid.card.api.ImmutableByteArray;
import de.zalvenex.eid.card.api.ResponseAPDU;
import de.zalvenex.eid.card.asn1.CryptographicMechanismReference;
import de.zalvenex.eid.card.asn1.KeyReference;
import de.zalvenex.eid.card.asn1.ta.CompressedEphemeralPublicKey;
import de.zalvenex.eid.core.support.Optional;
import de.zalvenex.org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.junit.Test;

/** Terminal Authentication's commands: MSE:Set DST, MSE:Set AT and External Authenticate. */
public class TerminalAuthenticationApduTest {

  @Test
  public void mseSetDstNamesTheKeyTheNextCertificateIsCheckedWith() throws Exception {
    CommandAPDU<Void> command = new MseSetDSTBuilder()
        .publicKeyReference(new KeyReference(ImmutableByteArray.of("DEDV1".getBytes()))).build();
    // Header 00 22 81 B6 is MANAGE SECURITY ENVIRONMENT with P1 0x81 and P2 0xB6. Lc 0x07 covers
    // the one data object: tag 0x83, length 0x05, then the five ASCII bytes of the key reference.
    assertArrayEquals(new byte[] {0x00, 0x22, (byte) 0x81, (byte) 0xB6, 0x07, (byte) 0x83, 0x05, 'D', 'E', 'D', 'V', '1'},
        command.getBytes());
  }

  @Test
  public void mseSetAtCarriesProtocolChrAndTheCompressedKeyInOrder() throws Exception {
    CommandAPDU<Void> command = new MseSetATBuilder()
        .cryptographicMechanismReference(new CryptographicMechanismReference(new ASN1ObjectIdentifier("1.2.3.4")))
        .publicKeyReference(new KeyReference(ImmutableByteArray.of(new byte[] {'T'})))
        .compressedEphemeralPublicKey(new CompressedEphemeralPublicKey(ImmutableByteArray.of(new byte[] {5, 6})))
        .auxData(Optional.empty())
        .build();
    assertArrayEquals(new byte[] {0x00, 0x22, (byte) 0x81, (byte) 0xA4, 0x0C, (byte) 0x80, 0x03, 0x2A, 0x03, 0x04,
        (byte) 0x83, 0x01, 'T', (byte) 0x91, 0x02, 5, 6}, command.getBytes());
  }

  @Test
  public void externalAuthenticateSendsTheSignatureAndWantsStatusOk() throws Exception {
    CommandAPDU<Void> command = new ExternalAuthenticateBuilder()
        .signatureBytes(ImmutableByteArray.of(new byte[] {1, 2, 3})).build();
    // INS 0x82 with P1 and P2 zero, Lc 0x03, then the signature bytes unchanged, with no TLV
    // wrapping and no Le.
    assertArrayEquals(new byte[] {0x00, (byte) 0x82, 0x00, 0x00, 0x03, 1, 2, 3}, command.getBytes());
    // 0x9000 must return without an exception, while 0x6300 must throw StatusWordException.
    command.handleResponse(new ResponseAPDU(new byte[] {(byte) 0x90, 0x00}));
    assertThrows(StatusWordException.class, () -> command.handleResponse(new ResponseAPDU(new byte[] {0x63, 0x00})));
  }
}
