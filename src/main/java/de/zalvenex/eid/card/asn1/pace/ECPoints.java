package de.zalvenex.eid.card.asn1.pace;

import de.zalvenex.eid.card.api.ByteArray;
import de.zalvenex.org.bouncycastle.crypto.params.ECDomainParameters;
import de.zalvenex.org.bouncycastle.crypto.params.ECPublicKeyParameters;

import java.io.IOException;

/**
 * Reads a public key point the card sent on the curve of the run.
 */
final class ECPoints {

  private ECPoints() {
  }

  static ECPublicKeyParameters decode(ByteArray point, ECDomainParameters domainParameters) throws IOException {
    try {
      return new ECPublicKeyParameters(domainParameters.getCurve().decodePoint(point.getBytes()), domainParameters);
    } catch (IllegalArgumentException e) {
      throw new IOException("Not a point of the curve", e);
    }
  }
}
