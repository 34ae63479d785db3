/*
 * Holds the raw bytes of a certificate signature, taken from the contents of an
 * application-specific element with tag 0x37. Any other tag is rejected with IOException, and the
 * bytes are not interpreted here.
 */
package de.zalvenex.eid.card.asn1;

import de.zalvenex.eid.card.api.ImmutableByteArray;
import de.zalvenex.org.bouncycastle.asn1.ASN1ApplicationSpecific;
import de.zalvenex.org.bouncycastle.asn1.ASN1Primitive;

import java.io.IOException;

public final class CVSignature {

  private final ImmutableByteArray bytes;

  private CVSignature(ImmutableByteArray bytes) {
    this.bytes = bytes;
  }

  public ImmutableByteArray getBytes() {
    return bytes;
  }

  public static CVSignature getInstance(ASN1Primitive input) throws IOException {
    ASN1ApplicationSpecific elementSpecific = ASN1ApplicationSpecific.getInstance(input);
    ASN1Utils.validateTag(elementSpecific, 0x37);
    // The element contents are stored as the signature without further decoding.
    return new CVSignature(ImmutableByteArray.of(elementSpecific.getContents()));
  }
}
