/*
 * Tests the card's own ASN.1 classes against encodings built with the bundled BouncyCastle EAC
 * classes. terminalCertificate builds one CV certificate with fixed references, key usage, CHAT,
 * dates and a dummy signature. The tests parse it back through CVCertificate, check each field and
 * require the re-encoding to be byte-identical. Further tests check that objects under another
 * application tag are refused with IOException. They also check that DynamicAuthenticationData
 * wraps its objects in tag 7C both when writing and when reading.
 */
package de.zalvenex.eid.card.asn1;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import de.zalvenex.org.bouncycastle.asn1.ASN1ApplicationSpecific;
import de.zalvenex.org.bouncycastle.asn1.ASN1EncodableVector;
import de.zalvenex.org.bouncycastle.asn1.ASN1Primitive;
import de.zalvenex.org.bouncycastle.asn1.DEROctetString;
import de.zalvenex.org.bouncycastle.asn1.DERTaggedObject;
import de.zalvenex.org.bouncycastle.asn1.eac.CertificateBody;
import de.zalvenex.org.bouncycastle.asn1.eac.CertificateHolderAuthorization;
import de.zalvenex.org.bouncycastle.asn1.eac.CertificateHolderReference;
import de.zalvenex.org.bouncycastle.asn1.eac.CertificationAuthorityReference;
import de.zalvenex.org.bouncycastle.asn1.eac.EACObjectIdentifiers;
import de.zalvenex.org.bouncycastle.asn1.eac.ECDSAPublicKey;
import de.zalvenex.org.bouncycastle.asn1.eac.PackedDate;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import org.junit.Test;

/** The card's ASN.1: a terminal's CV certificate as the eService sends it, and dynamic authentication data. */
public class CardAsn1Test {

  /**
   * Key bytes carried inside the certificate; the tests read back only the key's usage OID.
   */
  private static final byte[] POINT = {0x04, 1, 2, 3, 4};

  private static byte[] terminalCertificate() throws Exception {
    // Argument order is profile, CAR, public key, CHR, CHAT, effective date, expiration date. Each
    // reference is country, mnemonic and sequence number, e.g. "DE" + "TESTDV" + "00001".
    CertificateBody body = new CertificateBody(
        new DERApplicationSpecificProfile().value(),
        new CertificationAuthorityReference("DE", "TESTDV", "00001"),
        new ECDSAPublicKey(EACObjectIdentifiers.id_TA_ECDSA_SHA_256, POINT),
        new CertificateHolderReference("DE", "TERM01", "00042"),
        new CertificateHolderAuthorization(EACObjectIdentifiers.id_EAC_ePassport, 0x03),
        new PackedDate("260101"),
        new PackedDate("260201"));
    // The four-byte signature is never verified; it only has to survive the round trip.
    return new de.zalvenex.org.bouncycastle.asn1.eac.CVCertificate(body, new byte[] {9, 9, 9, 9}).getEncoded();
  }

  /** The certificate profile identifier 0 (BouncyCastle's CertificateBody asks for it as an application-specific object). */
  private static final class DERApplicationSpecificProfile {
    de.zalvenex.org.bouncycastle.asn1.DERApplicationSpecific value() {
      // Application tag 0x29 holding a single zero byte is the profile identifier 0.
      return new de.zalvenex.org.bouncycastle.asn1.DERApplicationSpecific(0x29, new byte[] {0});
    }
  }

  @Test
  public void aTerminalCertificateIsReadAndPassedOnUnchanged() throws Exception {
    byte[] encoded = terminalCertificate();
    CVCertificate certificate = CVCertificate.getInstance(ASN1Primitive.fromByteArray(encoded));
    CVCertificateBody body = certificate.getCvCertificateBody();

    // CAR and CHR come back as the concatenated reference bytes. ISO-8859-1 maps each byte to one
    // character, so the strings compare exactly.
    assertEquals("DETESTDV00001", new String(body.getCAR().getBytes(), StandardCharsets.ISO_8859_1));
    assertEquals("DETERM0100042", new String(body.getCHR().getBytes(), StandardCharsets.ISO_8859_1));
    assertEquals(EACObjectIdentifiers.id_TA_ECDSA_SHA_256, body.getPublicKeyData().getUsage());
    assertEquals(CertificateHolderAuthorizationTemplate.Role.TERMINAL, body.getCHAT().getRole());
    assertArrayEquals(new byte[] {0x03}, body.getCHAT().getAccessRights().getBytes());
    // PackedDate "260101" is stored as one digit value per byte (2,6,0,1,0,1), not as ASCII
    // characters.
    assertArrayEquals(new byte[] {2, 6, 0, 1, 0, 1}, body.getEffectiveDate().getBytes());
    // Re-encoding must equal the input byte for byte, so a certificate passed on to the card goes
    // unchanged.
    assertArrayEquals(encoded, certificate.toASN1Primitive().getEncoded());
  }

  @Test
  public void theChatIsWrittenAgainAsItWasRead() throws Exception {
    CertificateHolderAuthorizationTemplate chat = CVCertificate
        .getInstance(ASN1Primitive.fromByteArray(terminalCertificate())).getCvCertificateBody().getCHAT();
    // The CHAT written on its own must match BouncyCastle's encoding of the same OID and rights
    // byte.
    assertArrayEquals(new CertificateHolderAuthorization(EACObjectIdentifiers.id_EAC_ePassport, 0x03).getEncoded(),
        chat.toASN1Primitive().getEncoded());
  }

  @Test
  public void objectsUnderAnotherTagAreRefused() throws Exception {
    // getContents strips the outer certificate wrapper, leaving the body under a different
    // application tag, which CVCertificate refuses. The second case is an empty object under tag
    // 7D instead of 7C.
    byte[] body = ASN1ApplicationSpecific.getInstance(ASN1Primitive.fromByteArray(terminalCertificate())).getContents();
    assertThrows(IOException.class, () -> CVCertificate.getInstance(ASN1Primitive.fromByteArray(body)));
    assertThrows(IOException.class, () -> DynamicAuthenticationData.getInstance(
        ASN1ApplicationSpecific.getInstance(ASN1Primitive.fromByteArray(new byte[] {0x7D, 0x00}))));
  }

  @Test
  public void dynamicAuthenticationDataWrapsItsObjectsInTag7C() throws Exception {
    ASN1EncodableVector vector = new ASN1EncodableVector();
    // An implicit context tag 1 on an octet string encodes as 81 02 05 06; inside 7C with length 4
    // this becomes the six expected bytes.
    vector.add(new DERTaggedObject(false, 1, new DEROctetString(new byte[] {5, 6})));
    byte[] encoded = new DynamicAuthenticationData(vector).toASN1Primitive().getEncoded();
    assertArrayEquals(new byte[] {0x7C, 0x04, (byte) 0x81, 0x02, 5, 6}, encoded);

    DynamicAuthenticationData read = DynamicAuthenticationData.getInstance(
        ASN1ApplicationSpecific.getInstance(ASN1Primitive.fromByteArray(encoded)));
    // Reading back keeps the single inner object with its implicit 81 tag intact.
    assertEquals(1, read.getVector().size());
    assertArrayEquals(new byte[] {(byte) 0x81, 0x02, 5, 6}, read.getVector().get(0).toASN1Primitive().getEncoded());
  }
}
