/*
 * Holds the ordered objects found inside an application-specific element with tag 0x1C.
 * getInstance reads the contents object by object until the stream is exhausted, and
 * toASN1Primitive wraps the same vector under tag 0x1C again. getVector returns a new vector
 * holding the same elements, so callers that add to it leave this instance unchanged.
 */
package de.zalvenex.eid.card.asn1;

import de.zalvenex.org.bouncycastle.asn1.ASN1ApplicationSpecific;
import de.zalvenex.org.bouncycastle.asn1.ASN1Encodable;
import de.zalvenex.org.bouncycastle.asn1.ASN1EncodableVector;
import de.zalvenex.org.bouncycastle.asn1.ASN1InputStream;
import de.zalvenex.org.bouncycastle.asn1.ASN1Primitive;
import de.zalvenex.org.bouncycastle.asn1.DERApplicationSpecific;

import java.io.IOException;

public final class DynamicAuthenticationData implements ASN1Encodable {
  private final ASN1EncodableVector asn1EncodableVector;

  /**
   * The passed vector is stored itself, so later changes made by the caller show up in the
   * encoding.
   */
  public DynamicAuthenticationData(ASN1EncodableVector asn1EncodableVector) {
    this.asn1EncodableVector = asn1EncodableVector;
  }

  public static DynamicAuthenticationData getInstance(ASN1ApplicationSpecific input) throws IOException {
    ASN1Utils.validateTag(input, 0x1C);

    ASN1EncodableVector asn1EncodableVector = new ASN1EncodableVector();
    try (ASN1InputStream inputStream = new ASN1InputStream(input.getContents())) {
      while (true) {
        ASN1Primitive object = inputStream.readObject();
        // readObject returns null at the end of the contents, which ends the loop; empty contents
        // give an empty vector.
        if (object == null) {
          break;
        }
        asn1EncodableVector.add(object);
      }
    }

    return new DynamicAuthenticationData(asn1EncodableVector);
  }

  public ASN1EncodableVector getVector() {
    ASN1EncodableVector asn1EncodableVector = new ASN1EncodableVector();
    asn1EncodableVector.addAll(this.asn1EncodableVector);
    return asn1EncodableVector;
  }

  @Override
  public ASN1Primitive toASN1Primitive() {
    return new DERApplicationSpecific(0x1c, asn1EncodableVector);
  }
}
