/*
 * Constant OIDs under the BSI arc, used to classify security infos and templates. PACE, TA and CA
 * are children 4, 2 and 3 of a shared protocol base whose suffix comes from the string table. The
 * ECDH and DH variants branch off CA.
 */
package de.zalvenex.eid.card.asn1;

import de.zalvenex.org.bouncycastle.asn1.ASN1ObjectIdentifier;
import de.zalvenex.org.bouncycastle.asn1.bsi.BSIObjectIdentifiers;

import app.strings.StringTable;

public final class ObjectIdentifiers {
  /**
   * Must stay declared first: the constants below branch from it, and Java rejects forward
   * references in static initializers.
   */
  private static final ASN1ObjectIdentifier SMARTCARD_PROTOCOL = BSIObjectIdentifiers.bsi_de.branch(StringTable.get(9449));
  public static final ASN1ObjectIdentifier PACE_PROTOCOL = SMARTCARD_PROTOCOL.branch("4");
  public static final ASN1ObjectIdentifier TA_PROTOCOL = SMARTCARD_PROTOCOL.branch("2");
  public static final ASN1ObjectIdentifier CA_PROTOCOL = SMARTCARD_PROTOCOL.branch("3");
  public static final ASN1ObjectIdentifier CA_ECDH_PROTOCOL = CA_PROTOCOL.branch("2");
  public static final ASN1ObjectIdentifier CA_DH_PROTOCOL = CA_PROTOCOL.branch("1");
  public static final ASN1ObjectIdentifier SECURITY_INFO = BSIObjectIdentifiers.bsi_de.branch("3.2.1");
  public static final ASN1ObjectIdentifier CHAT = BSIObjectIdentifiers.bsi_de.branch("3.1.2.1");

  private ObjectIdentifiers() {
    //Do nothing
  }
}
