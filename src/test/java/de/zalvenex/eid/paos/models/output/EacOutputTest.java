/*
 * Builds EAC1 and EAC2 answers through their builders and inspects getValueMap, the values each
 * answer carries by key. Byte values are expected as lowercase hex strings and the certification
 * authority references as a String array. For EAC2, whether a challenge is given decides whether
 * the nonce appears at all. Each test starts from minimal DER inputs decoded with the bundled
 * ASN.1 classes.
 */
package de.zalvenex.eid.paos.models.output;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import de.zalvenex.eid.card.api.ByteArray;
import de.zalvenex.eid.card.api.ImmutableByteArray;
import de.zalvenex.eid.card.asn1.EFCardAccess;
import de.zalvenex.eid.card.asn1.ca.AuthenticationToken;
import de.zalvenex.eid.card.asn1.ca.Nonce;
import de.zalvenex.eid.card.asn1.ta.CompressedEphemeralPublicKey;
import de.zalvenex.eid.core.support.Optional;
import de.zalvenex.eid.paos.models.Result;
import de.zalvenex.org.bouncycastle.asn1.ASN1InputStream;
import de.zalvenex.org.bouncycastle.asn1.ASN1Primitive;
import java.util.Map;
import org.junit.Test;

/**
 * The values of the EAC answers to the eService (the PAOS templates they are written into are
 * hidden strings, so the written messages can't be checked here).
 */
public class EacOutputTest {

  /**
   * Shared result whose empty strings come back unchanged, so resultMinor reads as "" rather than
   * being absent.
   */
  private static final Result OK = new Result("ok", "", "");

  @Test
  public void eac1CarriesTheCardsDataInHex() throws Exception {
    // The bytes 0x31 0x00 are an empty DER SET, and their encoding shows up in the map as "3100".
    EFCardAccess cardAccess = EFCardAccess.getInstance(new ASN1InputStream(new byte[] {0x31, 0x00}));
    Map<Object, Object> values = new EAC1OutputTypeBuilder()
        .result(OK)
        .certificateHolderAuthorizationTemplate(Optional.empty())
        .addCertificationAuthorityReference(ImmutableByteArray.of("DECVCA1".getBytes()))
        .efCardAccess(cardAccess)
        .iDPICC(new CompressedEphemeralPublicKey(ImmutableByteArray.of(new byte[] {0x0A, 0x0B})))
        .challenge(ImmutableByteArray.of(new byte[] {1, 2}))
        .build().getValueMap();
    // The references come back as text, not hex, so "DECVCA1" stays as given.
    assertArrayEquals(new String[] {"DECVCA1"}, (String[]) values.get("cars"));
    assertEquals("3100", values.get("efCardAccess"));
    // Hex is lowercase: the bytes 0x0A 0x0B give "0a0b".
    assertEquals("0a0b", values.get("idpicc"));
    assertEquals("0102", values.get("challenge"));
    assertEquals("", values.get("resultMinor"));
  }

  @Test
  public void eac2CarriesNonceAndTokenUnlessTheCardIsAskedForAChallenge() throws Exception {
    // These are context-specific tags 0x81 and 0x82, each with one content byte, and only the
    // content bytes 07 and 09 show up in the map.
    Nonce nonce = Nonce.getInstance(ASN1Primitive.fromByteArray(new byte[] {(byte) 0x81, 0x01, 0x07}));
    AuthenticationToken token = AuthenticationToken.getInstance(ASN1Primitive.fromByteArray(new byte[] {(byte) 0x82, 0x01, 0x09}));
    Map<Object, Object> values = eac2(nonce, token, Optional.empty());
    assertEquals("07", values.get("nonce"));
    assertEquals("09", values.get("authenticationToken"));

    // Giving a challenge removes the nonce key altogether rather than leaving it empty.
    assertFalse(eac2(nonce, token, Optional.of(ImmutableByteArray.of(new byte[] {1}))).containsKey("nonce"));
  }

  /**
   * Builds an EAC2 answer with the fixed result and no EF.CardSecurity, so only the challenge
   * varies between calls.
   */
  private static Map<Object, Object> eac2(Nonce nonce, AuthenticationToken token, Optional<ByteArray> challenge) {
    return new EAC2OutputTypeBuilder()
        .result(OK)
        .efCardSecurity(Optional.empty())
        .authenticationToken(Optional.of(token))
        .nonce(Optional.of(nonce))
        .challenge(challenge)
        .build().getValueMap();
  }
}
