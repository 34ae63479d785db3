package de.zalvenex.eid.card.asn1;

import de.zalvenex.eid.card.api.ByteArray;

/**
 * The reference of a public key (0x83): a certificate's CAR or CHR.
 */
public final class KeyReference extends TaggedOctets {

  public KeyReference(ByteArray reference) {
    super(3, reference);
  }
}
