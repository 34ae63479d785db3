package de.zalvenex.eid.card.asn1.pace;

import de.zalvenex.eid.card.api.ByteArray;
import de.zalvenex.eid.card.asn1.TaggedOctets;
import de.zalvenex.org.bouncycastle.asn1.ASN1Primitive;

import java.io.IOException;

/**
 * PACE step 1: the nonce the card encrypted with the key derived from the password (0x80).
 */
public final class EncryptedNonce extends TaggedOctets {

  private static final int TAG = 0;

  private EncryptedNonce(ByteArray encryptedNonce) {
    super(TAG, encryptedNonce);
  }

  public static EncryptedNonce getInstance(ASN1Primitive input) throws IOException {
    return new EncryptedNonce(read(TAG, input));
  }

  public ByteArray getEncryptedNonce() {
    return getValue();
  }
}
