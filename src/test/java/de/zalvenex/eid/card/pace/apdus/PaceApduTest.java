/*
 * Tests the four PACE General Authenticate commands: the bytes each one sends and how each reads
 * the card's answer. Keys are fresh random points on the curve for parameter id 13. The answer
 * helper builds a minimal 7C response holding one object and status 90 00. Steps one to three are
 * sent with CLA 10 and step four with CLA 00. The tests also require refusal of an off-curve point
 * and of a wrongly tagged object, and require status 63C2 to surface as a StatusWordException
 * carrying that status word.
 */
package de.zalvenex.eid.card.pace.apdus;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import de.zalvenex.eid.card.StatusWordException;
import de.zalvenex.eid.card.api.CardProcessingException;
import de.zalvenex.eid.card.api.CommandAPDU;
import de.zalvenex.eid.card.api.ImmutableByteArray;
import de.zalvenex.eid.card.api.ResponseAPDU;
import de.zalvenex.eid.card.asn1.ParameterId;
import de.zalvenex.eid.card.asn1.pace.AuthenticationToken;
import de.zalvenex.eid.card.pace.PACESupportedCurves;
import de.zalvenex.org.bouncycastle.asn1.x9.X9ECParameters;
import de.zalvenex.org.bouncycastle.crypto.AsymmetricCipherKeyPair;
import de.zalvenex.org.bouncycastle.crypto.generators.ECKeyPairGenerator;
import de.zalvenex.org.bouncycastle.crypto.params.ECDomainParameters;
import de.zalvenex.org.bouncycastle.crypto.params.ECKeyGenerationParameters;
import de.zalvenex.org.bouncycastle.crypto.params.ECPublicKeyParameters;
import java.io.ByteArrayOutputStream;
import java.security.SecureRandom;
import java.util.Arrays;
import org.junit.Test;

/** PACE's four General Authenticate steps: the commands sent to the card and the reading of its answers. */
public class PaceApduTest {

  /**
   * Uncompressed points on this curve are 65 bytes: one 04 byte plus two 32-byte coordinates.
   */
  private static final X9ECParameters CURVE = PACESupportedCurves.getCurve(new ParameterId(13));
  private static final ECDomainParameters DOMAIN =
      new ECDomainParameters(CURVE.getCurve(), CURVE.getG(), CURVE.getN(), CURVE.getH());

  /**
   * Each call returns a new random public key, so expected bytes are derived from the key rather
   * than written out.
   */
  private static ECPublicKeyParameters newKey() {
    ECKeyPairGenerator generator = new ECKeyPairGenerator();
    generator.init(new ECKeyGenerationParameters(DOMAIN, new SecureRandom()));
    AsymmetricCipherKeyPair pair = generator.generateKeyPair();
    return (ECPublicKeyParameters) pair.getPublic();
  }

  /** The card's answer: 7C, the one data object, status 90 00. */
  private static ResponseAPDU answer(int tag, byte[] value) {
    // Short-form lengths only, so the value must be at most 125 bytes to keep value.length + 2
    // below 128. A 65-byte point gives 67.
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    out.write(0x7C);
    out.write(value.length + 2);
    out.write(tag);
    out.write(value.length);
    out.write(value, 0, value.length);
    out.write(0x90);
    out.write(0x00);
    return new ResponseAPDU(out.toByteArray());
  }

  @Test
  public void stepOneAsksForTheEncryptedNonce() throws Exception {
    CommandAPDU<de.zalvenex.eid.card.asn1.pace.EncryptedNonce> command =
        GeneralAuthenticateEncryptedNonceFactory.generalAuthenticateEncryptedNonce();
    // The dynamic data is an empty 7C 00, so Lc is 02, followed by Le 00.
    assertArrayEquals(new byte[] {0x10, (byte) 0x86, 0x00, 0x00, 0x02, 0x7C, 0x00, 0x00}, command.getBytes());
    byte[] nonce = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16};
    assertArrayEquals(nonce, command.handleResponse(answer(0x80, nonce)).getEncryptedNonce().getBytes());
  }

  @Test
  public void stepTwoSendsTheMappingKeyAndReadsTheCardsPoint() throws Exception {
    ECPublicKeyParameters terminalKey = newKey();
    CommandAPDU<ECPublicKeyParameters> command =
        new GeneralAuthenticateMapNonceBuilder().ecPublicKeyParameters(terminalKey).build();
    byte[] point = terminalKey.getQ().getEncoded(false);
    byte[] bytes = command.getBytes();
    // Lc 0x45 = 69 = 2 + 67, 7C 0x43 = 67 = 2 + 65, and 81 0x41 introduces the 65-byte terminal
    // point; a final Le 00 follows.
    assertArrayEquals(new byte[] {0x10, (byte) 0x86, 0x00, 0x00, 0x45, 0x7C, 0x43, (byte) 0x81, 0x41},
        Arrays.copyOf(bytes, 9));
    assertArrayEquals(point, Arrays.copyOfRange(bytes, 9, 9 + 65));
    assertEquals(0x00, bytes[bytes.length - 1]);

    ECPublicKeyParameters cardKey = newKey();
    ECPublicKeyParameters read = command.handleResponse(answer(0x82, cardKey.getQ().getEncoded(false)));
    // The card's point under tag 82 is decoded back to the same curve point.
    assertEquals(cardKey.getQ(), read.getQ());
  }

  @Test
  public void stepThreeRefusesAPointOffTheCurve() throws Exception {
    CommandAPDU<ECPublicKeyParameters> command =
        new GeneralAuthenticateKeyAgreementBuilder().ephemeralPublicKey(newKey()).build();
    // Index 7 is the inner tag, after CLA, INS, P1, P2, Lc, 7C and its length. It must be 83 in
    // this step.
    assertEquals((byte) 0x83, command.getBytes()[7]);
    byte[] offCurve = newKey().getQ().getEncoded(false);
    // Flipping the lowest bit of the last y-coordinate byte gives a point the test treats as off
    // the curve, and the answer must be refused.
    offCurve[64] ^= 1;
    assertThrows(CardProcessingException.class, () -> command.handleResponse(answer(0x84, offCurve)));
  }

  @Test
  public void stepFourEndsTheChainAndReadsTokenAndReferences() throws Exception {
    byte[] token = {1, 2, 3, 4, 5, 6, 7, 8};
    CommandAPDU<MutualAuthenticationResult> command = new GeneralAuthenticateMutualAuthenticationBuilder()
        .authenticationToken(new AuthenticationToken(ImmutableByteArray.of(token))).build();
    // Lc 0x0C = 12 = 2 + 10, and 7C 0A holds 85 08 with the 8-byte token, then Le 00. The CLA is
    // 00 here.
    assertArrayEquals(new byte[] {0x00, (byte) 0x86, 0x00, 0x00, 0x0C, 0x7C, 0x0A, (byte) 0x85, 0x08, 1, 2, 3, 4, 5, 6, 7, 8, 0x00},
        command.getBytes());

    byte[] car = "DECVCA00001".getBytes();
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    out.write(0x7C);
    // 23 bytes of content: the 10-byte 86 token object plus 87, a length byte and the 11-byte CAR.
    out.write(10 + 2 + car.length);
    out.write(new byte[] {(byte) 0x86, 0x08, 8, 7, 6, 5, 4, 3, 2, 1}, 0, 10);
    out.write(0x87);
    out.write(car.length);
    out.write(car, 0, car.length);
    out.write(0x90);
    out.write(0x00);
    MutualAuthenticationResult result = command.handleResponse(new ResponseAPDU(out.toByteArray()));
    assertArrayEquals(new byte[] {8, 7, 6, 5, 4, 3, 2, 1}, result.getAuthenticationToken().getToken().getBytes());
    assertArrayEquals(car, result.getFirstReference().get().getBytes());
    // Only one reference object is sent, so the second reference is empty rather than null.
    assertFalse(result.getSecondReference().isPresent());

    byte[] wrongTag = out.toByteArray();
    // Index 12 is the 87 tag right after the 10-byte token object; changing it to 88 makes the
    // answer refused.
    wrongTag[12] = (byte) 0x88;
    assertThrows(CardProcessingException.class, () -> command.handleResponse(new ResponseAPDU(wrongTag)));
  }

  @Test
  public void aWrongPasswordAnswerIsAStatusWordError() throws Exception {
    CommandAPDU<MutualAuthenticationResult> command = new GeneralAuthenticateMutualAuthenticationBuilder()
        .authenticationToken(new AuthenticationToken(ImmutableByteArray.of(new byte[8]))).build();
    // A two-byte answer with status 63 C2 raises StatusWordException, whose getSW returns 0x63C2
    // as a short.
    StatusWordException e = assertThrows(StatusWordException.class,
        () -> command.handleResponse(new ResponseAPDU(new byte[] {0x63, (byte) 0xC2})));
    assertEquals((short) 0x63C2, e.getSW());
  }
}
