/*
 * Parses one Chip Authentication entry of a security-info SET into protocol, version and optional
 * key id. EFCardSecurity first tests the entry's OID with isChipAuthenticationInfo and calls
 * getInstance only when that test holds, so entries of other protocols never reach this parser.
 */
package de.zalvenex.eid.card.asn1.ca;

import de.zalvenex.eid.card.asn1.ASN1Utils;
import de.zalvenex.eid.card.asn1.ObjectIdentifiers;
import de.zalvenex.eid.card.asn1.ParameterId;
import de.zalvenex.eid.card.asn1.SecurityInfo;
import de.zalvenex.eid.core.support.Optional;
import de.zalvenex.org.bouncycastle.asn1.ASN1Integer;
import de.zalvenex.org.bouncycastle.asn1.ASN1ObjectIdentifier;
import de.zalvenex.org.bouncycastle.asn1.ASN1Sequence;

import java.io.IOException;

/**
 * ChipAuthenticationInfo ::= SEQUENCE { protocol OBJECT IDENTIFIER (id-CA-*), version INTEGER,
 * keyId INTEGER OPTIONAL }
 */
public final class ChipAuthenticationInfo extends SecurityInfo {

  private final Optional<ParameterId> keyId;

  private ChipAuthenticationInfo(ASN1ObjectIdentifier protocol, int version, Optional<ParameterId> keyId) {
    super(protocol, version);
    this.keyId = keyId;
  }

  public Optional<ParameterId> getKeyId() {
    return keyId;
  }

  /**
   * on() is true only for OIDs strictly below one of the two branches, so the branch OIDs
   * themselves don't count.
   */
  static boolean isChipAuthenticationInfo(ASN1ObjectIdentifier oid) {
    return oid.on(ObjectIdentifiers.CA_ECDH_PROTOCOL) || oid.on(ObjectIdentifiers.CA_DH_PROTOCOL);
  }

  static ChipAuthenticationInfo getInstance(ASN1Sequence seq) throws IOException {
    ASN1ObjectIdentifier protocol = ASN1Utils.validateSecurityInfo(seq, 2, ObjectIdentifiers.CA_PROTOCOL);
    // Element 1 is the version; intValue keeps only the low 32 bits of a larger integer.
    int version = ASN1Integer.getInstance(seq.getObjectAt(1)).getValue().intValue();
    // A third element is read as the key id, which MSESetATCAStep passes on; with only two
    // elements it stays empty.
    Optional<ParameterId> keyId = seq.size() > 2
        ? Optional.of(new ParameterId(ASN1Integer.getInstance(seq.getObjectAt(2)).getValue().intValue()))
        : Optional.empty();
    return new ChipAuthenticationInfo(protocol, version, keyId);
  }
}
