package de.zalvenex.eid.card.asn1.ca;

import de.zalvenex.eid.card.api.ByteArray;
import de.zalvenex.eid.card.asn1.TaggedOctets;

/**
 * Chip Authentication: the terminal's ephemeral public key as the eService sent it (0x80).
 */
public final class EphemeralPublicKey extends TaggedOctets {

  public EphemeralPublicKey(ByteArray key) {
    super(0, key);
  }
}
