/*
 * Reads the card's Chip Authentication token from a data object with context tag 2 (0x82) and
 * hands its bytes back unchanged. Only parsing creates an instance.
 */
package de.zalvenex.eid.card.asn1.ca;

import de.zalvenex.eid.card.api.ByteArray;
import de.zalvenex.eid.card.asn1.TaggedOctets;
import de.zalvenex.org.bouncycastle.asn1.ASN1Primitive;

import java.io.IOException;

/**
 * Chip Authentication: the card's authentication token (0x82).
 */
public final class AuthenticationToken extends TaggedOctets {

  private static final int TAG = 2;

  private AuthenticationToken(ByteArray token) {
    super(TAG, token);
  }

  /**
   * A failure inside read comes out as IOException.
   */
  public static AuthenticationToken getInstance(ASN1Primitive input) throws IOException {
    return new AuthenticationToken(read(TAG, input));
  }

  public ByteArray getBytes() {
    return getValue();
  }
}
