/*
 * Certificate holder authorization template: an object identifier plus an access-rights byte
 * string, parsed from and encoded back to an application-specific element with tag 0x4C. The role
 * is derived once, in the constructor, from the top two bits of the first access-rights byte.
 * Replacing the rights through the package-private setter does not change the role.
 * toASN1Primitive builds a new encoding from the current fields each time it is called.
 */
package de.zalvenex.eid.card.asn1;

import de.zalvenex.eid.card.api.ByteArray;
import de.zalvenex.eid.card.api.ImmutableByteArray;
import de.zalvenex.org.bouncycastle.asn1.ASN1ApplicationSpecific;
import de.zalvenex.org.bouncycastle.asn1.ASN1Encodable;
import de.zalvenex.org.bouncycastle.asn1.ASN1EncodableVector;
import de.zalvenex.org.bouncycastle.asn1.ASN1InputStream;
import de.zalvenex.org.bouncycastle.asn1.ASN1ObjectIdentifier;
import de.zalvenex.org.bouncycastle.asn1.ASN1Primitive;
import de.zalvenex.org.bouncycastle.asn1.DERApplicationSpecific;

import java.io.IOException;

import app.strings.StringTable;

public final class CertificateHolderAuthorizationTemplate implements ASN1Encodable {
  private final ASN1ObjectIdentifier objectIdentifier;
  private ByteArray accessRights;
  private final Role role;

  public CertificateHolderAuthorizationTemplate(ASN1ObjectIdentifier objectIdentifier, ByteArray accessRights) {
    this.objectIdentifier = objectIdentifier;
    this.accessRights = accessRights;
    // The rights must hold at least one byte: an empty array throws ArrayIndexOutOfBoundsException
    // and a null argument throws NullPointerException.
    byte rightsEncoding = accessRights.getBytes()[0];
    // The byte is sign-extended, but the 0xC0 mask keeps only bits 7 and 6, so the result is
    // always one of the four listed cases. For example, 0x83 masks to 0x80 and gives DV, 0xE3
    // masks to 0xC0 and gives CVCA, and 0x3F masks to 0x00 and gives TERMINAL.
    switch (rightsEncoding & 0xC0) {
      case 0x00:
        this.role = Role.TERMINAL;
        break;
      case 0x40:
      case 0x80:
        this.role = Role.DV;
        break;
      case 0xC0:
        this.role = Role.CVCA;
        break;
      default:
        this.role = Role.UNKNOWN;
    }
  }

  public ASN1ObjectIdentifier getObjectIdentifier() {
    return objectIdentifier;
  }

  public Role getRole() {
    return role;
  }

  public ByteArray getAccessRights() {
    return accessRights;
  }

  /**
   * Only the rights are replaced; the role keeps the value computed in the constructor.
   */
  void setAccessRights(ByteArray accessRights) {
    if (accessRights == null) {
      throw new IllegalArgumentException("accessrights is null");
    }
    this.accessRights = accessRights;
  }

  public static CertificateHolderAuthorizationTemplate getInstance(ASN1Primitive asn1Primitive) throws IOException {
    ASN1ApplicationSpecific elementSpecific = ASN1ApplicationSpecific.getInstance(asn1Primitive);
    int applicationTag = elementSpecific.getApplicationTag();
    if (applicationTag != 0x4C) { //chat
      throw new IOException(StringTable.get(9097));
    }
    try (ASN1InputStream inputStream = new ASN1InputStream(elementSpecific.getContents())) {
      ASN1ObjectIdentifier objectIdentifier = ASN1ObjectIdentifier.getInstance(inputStream.readObject());
      // The tag of the second element is not checked, only its contents are kept, and anything
      // after it is not read.
      byte[] accessRights = ASN1ApplicationSpecific.getInstance(inputStream.readObject()).getContents();
      return new CertificateHolderAuthorizationTemplate(objectIdentifier, ImmutableByteArray.of(accessRights));
    }
  }

  @Override
  public ASN1Primitive toASN1Primitive() {
    ASN1EncodableVector vector = new ASN1EncodableVector();
    vector.add(objectIdentifier);
    // The rights are always written under application tag 0x13, whatever tag they were parsed
    // from.
    vector.add(new DERApplicationSpecific(0x13, accessRights.getBytes()));
    return new DERApplicationSpecific(0x4c, vector);
  }

  public enum Role {
    CVCA,
    DV,
    TERMINAL,
    UNKNOWN
  }
}
