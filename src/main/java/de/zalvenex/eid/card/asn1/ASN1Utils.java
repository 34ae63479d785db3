/*
 * Static helpers that check ASN.1 structures parsed with the bundled Bouncy Castle classes and
 * report any mismatch by throwing IOException, so callers handle malformed card data as an I/O
 * failure. Both public tag checks, for context-tagged and for application-specific objects, pass
 * their tag number to one private int comparison. OID checks accept an exact match or any arc
 * below the expected one.
 */
package de.zalvenex.eid.card.asn1;

import de.zalvenex.eid.card.api.ByteArray;
import de.zalvenex.eid.card.api.ImmutableByteArray;
import de.zalvenex.org.bouncycastle.asn1.ASN1ApplicationSpecific;
import de.zalvenex.org.bouncycastle.asn1.ASN1ObjectIdentifier;
import de.zalvenex.org.bouncycastle.asn1.ASN1OctetString;
import de.zalvenex.org.bouncycastle.asn1.ASN1Primitive;
import de.zalvenex.org.bouncycastle.asn1.ASN1Sequence;
import de.zalvenex.org.bouncycastle.asn1.ASN1TaggedObject;

import java.io.IOException;
import java.util.Objects;

import app.strings.StringTable;

public final class ASN1Utils {
  private ASN1Utils() {
    // Do nothing.
  }

  private static void validateOid(ASN1ObjectIdentifier oid, ASN1ObjectIdentifier expectedOid) throws IOException {
    if (!oid.on(expectedOid) && !Objects.equals(oid, expectedOid)) {
      throw new IOException(StringTable.get(13843));
    }
  }

  public static ASN1ObjectIdentifier validateSecurityInfo(ASN1Sequence file, int minimalSize, ASN1ObjectIdentifier expectedOid) throws IOException {
    // check id
    ASN1ObjectIdentifier oid = ASN1ObjectIdentifier.getInstance(file.getObjectAt(0));
    // The OID at index 0 is checked before the size, and minimalSize counts every element,
    // including that OID.
    validateOid(oid, expectedOid);

    if (file.size() < minimalSize) {
      throw new IOException("Invalid sequence size");
    }

    return oid;
  }

  public static ByteArray extractByteArrayFromTaggedOctetString(int tagId, ASN1Primitive input) throws IOException {
    ASN1TaggedObject taggedObject = ASN1TaggedObject.getInstance(input);
    validateTag(taggedObject, tagId);
    // The tagged object's inner object must be an OCTET STRING, and its octets become the result.
    return ImmutableByteArray.of(ASN1OctetString.getInstance(taggedObject.getObject()).getOctets());
  }

  public static void validateTag(ASN1TaggedObject tag, int expectedTag) throws IOException {
    validateTag(expectedTag, tag.getTagNo());
  }

  public static void validateTag(ASN1ApplicationSpecific tag, int expectedTag) throws IOException {
    validateTag(expectedTag, tag.getApplicationTag());
  }

  private static void validateTag(int expectedTag, int actualTag) throws IOException {
    if (actualTag != expectedTag) {
      throw new IOException("Invalid tag");
    }
  }
}
