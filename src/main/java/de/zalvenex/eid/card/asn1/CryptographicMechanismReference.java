package de.zalvenex.eid.card.asn1;

import de.zalvenex.org.bouncycastle.asn1.ASN1ObjectIdentifier;
import de.zalvenex.org.bouncycastle.asn1.ASN1Primitive;
import de.zalvenex.org.bouncycastle.asn1.DERTaggedObject;

/**
 * The protocol a command selects (0x80): the object identifier's value under an implicit tag.
 */
public final class CryptographicMechanismReference implements de.zalvenex.org.bouncycastle.asn1.ASN1Encodable {

  private final ASN1ObjectIdentifier oid;

  public CryptographicMechanismReference(ASN1ObjectIdentifier oid) {
    this.oid = oid;
  }

  @Override
  public ASN1Primitive toASN1Primitive() {
    return new DERTaggedObject(false, 0, oid);
  }
}
