/*
 * Wraps a numeric parameter identifier and encodes it as an INTEGER under implicit context tag 4.
 */
package de.zalvenex.eid.card.asn1;

import de.zalvenex.org.bouncycastle.asn1.ASN1Encodable;
import de.zalvenex.org.bouncycastle.asn1.ASN1Integer;
import de.zalvenex.org.bouncycastle.asn1.ASN1Primitive;
import de.zalvenex.org.bouncycastle.asn1.DERTaggedObject;

public final class ParameterId implements ASN1Encodable {
  private final int parameterId;

  public ParameterId(int parameterId) {
    this.parameterId = parameterId;
  }

  public int getParameterId() {
    return parameterId;
  }

  @Override
  public ASN1Primitive toASN1Primitive() {
    // The false flag makes the tag implicit, so [4] replaces the INTEGER tag; for example, 13
    // encodes as 0x84 0x01 0x0D.
    return new DERTaggedObject(false, 4, new ASN1Integer(parameterId));
  }
}
