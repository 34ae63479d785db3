/*
 * Parses a card-verifiable certificate from an application-specific element with tag 0x21. Its
 * contents hold two encoded objects, read in order: first the body (tag 0x4E, parsed by
 * CVCertificateBody), then the signature (tag 0x37, parsed by CVSignature). The received element
 * is kept as well, so toASN1Primitive hands it back unchanged rather than rebuilding it from the
 * parsed parts.
 */
package de.zalvenex.eid.card.asn1;

import de.zalvenex.org.bouncycastle.asn1.ASN1ApplicationSpecific;
import de.zalvenex.org.bouncycastle.asn1.ASN1Encodable;
import de.zalvenex.org.bouncycastle.asn1.ASN1InputStream;
import de.zalvenex.org.bouncycastle.asn1.ASN1Primitive;

import java.io.IOException;

public final class CVCertificate implements ASN1Encodable {
  private final ASN1ApplicationSpecific asn1Object;
  private final CVCertificateBody cvCertificateBody;
  private final CVSignature cvSignature;

  private CVCertificate(ASN1ApplicationSpecific asn1Object, CVCertificateBody cvCertificateBody, CVSignature cvSignature) {
    this.asn1Object = asn1Object;
    this.cvCertificateBody = cvCertificateBody;
    this.cvSignature = cvSignature;
  }

  public static CVCertificate getInstance(ASN1Primitive asn1Primitive) throws IOException {
    ASN1ApplicationSpecific elementSpecific = ASN1ApplicationSpecific.getInstance(asn1Primitive);
    ASN1Utils.validateTag(elementSpecific, 0x21);

    CVCertificateBody body;
    CVSignature signature;
    // The contents are decoded with a stream of their own, and the two reads must stay in this
    // order: body first, signature second. Nothing after the signature is read.
    try (ASN1InputStream inputStream = new ASN1InputStream(elementSpecific.getContents())) {
      body = CVCertificateBody.getInstance(inputStream.readObject());
      signature = CVSignature.getInstance(inputStream.readObject());
    }
    return new CVCertificate(elementSpecific, body, signature);
  }

  public CVCertificateBody getCvCertificateBody() {
    return cvCertificateBody;
  }

  public CVSignature getCvSignature() {
    return cvSignature;
  }

  @Override
  public ASN1Primitive toASN1Primitive() {
    // Returns the element as parsed, not a fresh encoding of body and signature.
    return asn1Object;
  }
}
