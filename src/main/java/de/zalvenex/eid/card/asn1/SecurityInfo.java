package de.zalvenex.eid.card.asn1;

import de.zalvenex.org.bouncycastle.asn1.ASN1ObjectIdentifier;

/**
 * One entry of EF.CardAccess or EF.CardSecurity: the protocol it names and its version.
 */
public abstract class SecurityInfo {

  private final ASN1ObjectIdentifier protocol;
  private final int version;

  protected SecurityInfo(ASN1ObjectIdentifier protocol, int version) {
    this.protocol = protocol;
    this.version = version;
  }

  public ASN1ObjectIdentifier getProtocol() {
    return protocol;
  }

  public int getVersion() {
    return version;
  }
}
