package de.zalvenex.eid.card.asn1;

import de.zalvenex.eid.card.api.ByteArray;
import de.zalvenex.eid.card.api.ImmutableByteArray;
import de.zalvenex.org.bouncycastle.asn1.ASN1Encodable;
import de.zalvenex.org.bouncycastle.asn1.ASN1Primitive;
import de.zalvenex.org.bouncycastle.asn1.DEROctetString;
import de.zalvenex.org.bouncycastle.asn1.DERTaggedObject;

import java.io.IOException;

/**
 * A data object of the card's commands: bytes under an implicit context tag (0x80 + tag number).
 * The classes of card.asn1.* that are such objects extend it.
 */
public abstract class TaggedOctets implements ASN1Encodable {

  private final int tagNo;
  private final ByteArray value;

  protected TaggedOctets(int tagNo, ByteArray value) {
    this.tagNo = tagNo;
    this.value = value;
  }

  protected static ByteArray read(int tagNo, ASN1Primitive input) throws IOException {
    try {
      return ASN1Utils.extractByteArrayFromTaggedOctetString(tagNo, input);
    } catch (IllegalArgumentException e) {
      throw new IOException("Not a tagged data object", e);
    }
  }

  protected ByteArray getValue() {
    return value;
  }

  @Override
  public ASN1Primitive toASN1Primitive() {
    return new DERTaggedObject(false, tagNo, new DEROctetString(value.getBytes()));
  }
}
