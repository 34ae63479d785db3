package de.zalvenex.eid.card.asn1.ta;

import de.zalvenex.eid.card.api.ByteArray;
import de.zalvenex.eid.card.asn1.TaggedOctets;

/**
 * Terminal Authentication: the compressed ephemeral public key the terminal will use in Chip
 * Authentication (0x91), its x-coordinate for an elliptic curve.
 */
public final class CompressedEphemeralPublicKey extends TaggedOctets {

  public CompressedEphemeralPublicKey(ByteArray compressedBytes) {
    super(0x11, compressedBytes);
  }

  public ByteArray getCompressedBytes() {
    return getValue();
  }
}
