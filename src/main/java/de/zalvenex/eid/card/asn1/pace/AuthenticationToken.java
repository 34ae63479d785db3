/*
 * Holds a PACE mutual-authentication token. The public constructor wraps the terminal's MAC for
 * sending under tag 5, and getInstance parses the card's answer under tag 6, so each side's token
 * carries only its own tag.
 */
package de.zalvenex.eid.card.asn1.pace;

import de.zalvenex.eid.card.api.ByteArray;
import de.zalvenex.eid.card.asn1.TaggedOctets;
import de.zalvenex.org.bouncycastle.asn1.ASN1Primitive;

import java.io.IOException;

/**
 * PACE step 4 (mutual authentication): the terminal's token (0x85) and the card's (0x86).
 */
public final class AuthenticationToken extends TaggedOctets {

  private static final int TERMINAL_TAG = 5;
  private static final int CARD_TAG = 6;

  private AuthenticationToken(int tagNo, ByteArray token) {
    super(tagNo, token);
  }

  /**
   * The terminal's token.
   */
  public AuthenticationToken(ByteArray token) {
    this(TERMINAL_TAG, token);
  }

  /**
   * Any failure of read under the card's tag comes out as IOException.
   */
  public static AuthenticationToken getInstance(ASN1Primitive input) throws IOException {
    return new AuthenticationToken(CARD_TAG, read(CARD_TAG, input));
  }

  public ByteArray getToken() {
    return getValue();
  }
}
