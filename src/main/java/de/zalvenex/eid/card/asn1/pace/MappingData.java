/*
 * Carries the mapping keys of PACE step 2. The terminal's key is encoded from its key parameters
 * under tag 1; the card's is read under tag 2 and decoded onto a curve by ECPoints.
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
 * PACE step 2 (generic mapping): the terminal's mapping key (0x81) and the card's (0x82), each an
 * uncompressed curve point.
 */
public final class MappingData extends TaggedOctets {

  private static final int TERMINAL_TAG = 1;
  private static final int CARD_TAG = 2;

  private MappingData(int tagNo, ByteArray point) {
    super(tagNo, point);
  }

  public static MappingData fromKeyParameter(ECPublicKeyParameters keyParameters) {
    // Uncompressed form 04 || X || Y; on a 256-bit curve that is 1 + 32 + 32 = 65 bytes.
    return new MappingData(TERMINAL_TAG, ImmutableByteArray.of(keyParameters.getQ().getEncoded(false)));
  }

  public static MappingData getInstance(ASN1Primitive input) throws IOException {
    return new MappingData(CARD_TAG, read(CARD_TAG, input));
  }

  /**
   * A point off the curve, or bytes that encode no point, end in IOException.
   */
  public ECPublicKeyParameters getECPublicKeyParameters(ECDomainParameters domainParameters) throws IOException {
    return ECPoints.decode(getValue(), domainParameters);
  }
}
