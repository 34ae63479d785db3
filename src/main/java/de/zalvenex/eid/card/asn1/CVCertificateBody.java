/*
 * Decodes the body of a card-verifiable certificate: an application-specific element with tag 0x4E
 * whose contents are read as a SEQUENCE of fields at fixed positions. Each field is checked for
 * its expected application tag by a private helper and reduced to raw bytes, a public key object
 * or a CHAT. An eighth element, when present, holds extensions. The received element is kept for
 * toASN1Primitive, and parsing stops with IOException at the first wrong tag or a bad profile
 * identifier.
 */
package de.zalvenex.eid.card.asn1;

import de.zalvenex.eid.card.api.ByteArray;
import de.zalvenex.eid.card.api.ImmutableByteArray;
import de.zalvenex.eid.core.support.Optional;
import de.zalvenex.org.bouncycastle.asn1.ASN1ApplicationSpecific;
import de.zalvenex.org.bouncycastle.asn1.ASN1Encodable;
import de.zalvenex.org.bouncycastle.asn1.ASN1Primitive;
import de.zalvenex.org.bouncycastle.asn1.ASN1Sequence;
import de.zalvenex.org.bouncycastle.asn1.BERTags;
import de.zalvenex.org.bouncycastle.asn1.eac.PublicKeyDataObject;

import java.io.IOException;

import app.strings.StringTable;

public final class CVCertificateBody implements ASN1Encodable {

  private final ASN1ApplicationSpecific asn1ApplicationSpecific;
  private final ByteArray car;
  private final PublicKeyDataObject publicKeyData;
  private final ByteArray chr;
  private final CertificateHolderAuthorizationTemplate chat;
  /**
   * Both dates are kept as the raw element contents and are not interpreted here.
   */
  private final ByteArray effectiveDate;
  private final ByteArray expirationDate;
  private final Extensions extensions;

  private CVCertificateBody(ASN1ApplicationSpecific asn1ApplicationSpecific, ByteArray car, PublicKeyDataObject publicKeyData,
                            ByteArray chr, CertificateHolderAuthorizationTemplate chat, ByteArray effectiveDate,
                            ByteArray expirationDate, Extensions extensions) {
    this.asn1ApplicationSpecific = asn1ApplicationSpecific;
    this.car = car;
    this.publicKeyData = publicKeyData;
    this.chr = chr;
    this.chat = chat;
    this.effectiveDate = effectiveDate;
    this.expirationDate = expirationDate;
    this.extensions = extensions;
  }

  public ByteArray getCAR() {
    return car;
  }

  public ByteArray getCHR() {
    return chr;
  }

  public CertificateHolderAuthorizationTemplate getCHAT() {
    return chat;
  }

  public PublicKeyDataObject getPublicKeyData() {
    return publicKeyData;
  }

  public ByteArray getEffectiveDate() {
    return effectiveDate;
  }

  public ByteArray getExpirationDate() {
    return expirationDate;
  }

  /**
   * Empty when the body sequence had only seven elements.
   */
  public Optional<Extensions> getExtensions() {
    return Optional.ofNullable(extensions);
  }

  public static CVCertificateBody getInstance(ASN1Primitive asn1Primitive) throws IOException {
    ASN1ApplicationSpecific elementSpecific = ASN1ApplicationSpecific.getInstance(asn1Primitive);
    ASN1Utils.validateTag(elementSpecific, 0x4e);
    // The tagged contents are reinterpreted as a SEQUENCE so that the fields can be reached by
    // index.
    ASN1Sequence sequence = ASN1Sequence.getInstance(elementSpecific.getObject(BERTags.SEQUENCE));
    ASN1ApplicationSpecific identifier = ASN1ApplicationSpecific.getInstance(sequence.getObjectAt(0));
    // Index 0 is the profile identifier: it must carry tag 0x29 and exactly one content byte with
    // value zero.
    if (identifier.getApplicationTag() != 0x29 || isInvalidIdentifierVersion(identifier)) {
      throw new IOException(StringTable.get(10079));
    }
    // Indexes 1 to 6 must be, in order: CAR (tag 0x02), public key (0x49), CHR (0x20), CHAT
    // (0x4C), effective date (0x25) and expiration date (0x24). A field in the wrong place fails
    // its tag check.
    ByteArray car = getCAR(sequence.getObjectAt(1));
    PublicKeyDataObject publicKeyData = parsePublicKeyHolder(sequence.getObjectAt(2));
    ByteArray chr = getCHR(sequence.getObjectAt(3));
    CertificateHolderAuthorizationTemplate chat = getCHAT(sequence.getObjectAt(4));
    ByteArray effectiveDate = getDate(0x25, sequence.getObjectAt(5));
    ByteArray expirationDate = getDate(0x24, sequence.getObjectAt(6));
    Extensions extensions;
    // Only index 7 is examined for extensions; any elements after it are ignored.
    if (sequence.size() >= 8) {
      extensions = Extensions.getInstance(sequence.getObjectAt(7));
    } else {
      extensions = null;
    }

    return new CVCertificateBody(elementSpecific, car, publicKeyData, chr, chat, effectiveDate, expirationDate, extensions);
  }

  private static boolean isInvalidIdentifierVersion(ASN1ApplicationSpecific identifier) {
    // The length test comes first, so an empty content array is rejected before index 0 is read.
    // For example, {0x00} is valid, while {0x01} and {0x00, 0x00} are not.
    return identifier.getContents().length != 1 || identifier.getContents()[0] != 0;
  }

  private static ByteArray getDate(int tagId, ASN1Encodable asn1Encodable) throws IOException {
    ASN1ApplicationSpecific elementSpecific2 = ASN1ApplicationSpecific.getInstance(asn1Encodable);
    ASN1Utils.validateTag(elementSpecific2, tagId);
    return ImmutableByteArray.of(elementSpecific2.getContents());
  }

  private static PublicKeyDataObject parsePublicKeyHolder(ASN1Encodable encodable) throws IOException {
    ASN1ApplicationSpecific elementSpecific = ASN1ApplicationSpecific.getInstance(encodable);
    ASN1Utils.validateTag(elementSpecific, 0x49);
    // The contents are reinterpreted as a SEQUENCE, and decoding of the key itself is left to
    // PublicKeyDataObject.
    return PublicKeyDataObject.getInstance(elementSpecific.getObject(BERTags.SEQUENCE));
  }

  private static CertificateHolderAuthorizationTemplate getCHAT(ASN1Encodable encodable2) throws IOException {
    // No tag check here, because CertificateHolderAuthorizationTemplate.getInstance checks tag
    // 0x4C itself.
    return CertificateHolderAuthorizationTemplate.getInstance(encodable2.toASN1Primitive());
  }

  private static ByteArray getCHR(ASN1Encodable encodable) throws IOException {
    ASN1ApplicationSpecific elementSpecific = ASN1ApplicationSpecific.getInstance(encodable);
    ASN1Utils.validateTag(elementSpecific, 0x20);
    return ImmutableByteArray.of(elementSpecific.getContents());
  }

  private static ByteArray getCAR(ASN1Encodable encodable) throws IOException {
    ASN1ApplicationSpecific elementSpecific = ASN1ApplicationSpecific.getInstance(encodable);
    ASN1Utils.validateTag(elementSpecific, 0x02);
    return ImmutableByteArray.of(elementSpecific.getContents());
  }

  @Override
  public ASN1Primitive toASN1Primitive() {
    return asn1ApplicationSpecific;
  }
}
