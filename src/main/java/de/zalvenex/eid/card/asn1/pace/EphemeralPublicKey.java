/*
 * Carries the public keys of PACE step 3. fromKeyParameter encodes the terminal's point for
 * sending under tag 3, getInstance reads the card's bytes under tag 4, and getEphemeralPublicKey
 * turns them back into a point through ECPoints.
 */
package de.zalvenex.eid.card.asn1.pace;

import de.zalvenex.eid.card.api.ByteArray;
import de.zalvenex.eid.card.api.ImmutableByteArray;
import de.zalvenex.eid.card.asn1.TaggedOctets;
import de.zalvenex.org.bouncycastle.asn1.ASN1Primitive;
import de.zalvenex.org.bouncycastle.crypto.params.ECDomainParameters;
import de.zalvenex.org.bouncycastle.crypto.params.ECPublicKeyParameters;

import java.io.IOException;

/**
 * PACE step 3 (key agreement): the terminal's ephemeral public key (0x83) and the card's (0x84),
 * on the mapped curve.
 */
public final class EphemeralPublicKey extends TaggedOctets {

  private static final int TERMINAL_TAG = 3;
  private static final int CARD_TAG = 4;

  private EphemeralPublicKey(int tagNo, ByteArray point) {
    super(tagNo, point);
  }

  public static EphemeralPublicKey fromKeyParameter(ECPublicKeyParameters keyParameters) {
    // getEncoded(false) gives the uncompressed form 04 || X || Y.
    return new EphemeralPublicKey(TERMINAL_TAG, ImmutableByteArray.of(keyParameters.getQ().getEncoded(false)));
  }

  public static EphemeralPublicKey getInstance(ASN1Primitive input) throws IOException {
    return new EphemeralPublicKey(CARD_TAG, read(CARD_TAG, input));
  }

  /**
   * Bytes that are not a point of the given domain's curve end in IOException.
   */
  public ECPublicKeyParameters getEphemeralPublicKey(ECDomainParameters domainParameters) throws IOException {
    return ECPoints.decode(getValue(), domainParameters);
  }
}
