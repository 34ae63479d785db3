/*
 * Reads the card's Chip Authentication nonce from a data object with context tag 1 (0x81) and
 * exposes its bytes. Only parsing creates an instance.
 */
package de.zalvenex.eid.card.asn1.ca;

import de.zalvenex.eid.card.api.ByteArray;
import de.zalvenex.eid.card.asn1.TaggedOctets;
import de.zalvenex.org.bouncycastle.asn1.ASN1Primitive;

import java.io.IOException;

/**
 * Chip Authentication: the card's nonce (0x81).
 */
public final class Nonce extends TaggedOctets {

  private static final int TAG = 1;

  private Nonce(ByteArray nonce) {
    super(TAG, nonce);
  }

  public static Nonce getInstance(ASN1Primitive input) throws IOException {
    return new Nonce(read(TAG, input));
  }

  public ByteArray getBytes() {
    return getValue();
  }
}
