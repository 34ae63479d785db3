package de.zalvenex.eid.card;

import de.zalvenex.eid.card.api.ResponseAPDU;
import de.zalvenex.org.bouncycastle.asn1.ASN1ApplicationSpecific;
import de.zalvenex.org.bouncycastle.asn1.ASN1Primitive;

import java.io.IOException;

public final class ApduUtils {

  private ApduUtils() {
  }

  /**
   * The answer's data as the one application-specific object it holds (such as the dynamic
   * authentication data, tag 0x7C).
   */
  public static ASN1ApplicationSpecific extractData(ResponseAPDU apdu) throws IOException {
    byte[] data = apdu.getData().orElseThrow(() -> new IOException("The answer holds no data"));
    try {
      return ASN1ApplicationSpecific.getInstance(ASN1Primitive.fromByteArray(data));
    } catch (IllegalArgumentException e) {
      throw new IOException("The answer holds no application-specific object", e);
    }
  }
}
