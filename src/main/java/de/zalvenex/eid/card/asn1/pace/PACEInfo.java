/*
 * Parses one PACEInfo entry of EF.CardAccess into protocol, version and optional parameter id.
 * Pace.fromCardAccess picks the mapping and key length from the protocol's last arcs and looks up
 * the curve by the parameter id. An entry without a parameter id is skipped there.
 */
package de.zalvenex.eid.card.asn1.pace;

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
 * PACEInfo ::= SEQUENCE { protocol OBJECT IDENTIFIER, version INTEGER, parameterId INTEGER OPTIONAL }
 */
public final class PACEInfo extends SecurityInfo {

  /**
   * Protocol and version are required; the parameter id is an optional third element.
   */
  private static final int MIN_EXPECTED_SEQUENCE_SIZE = 2;

  private final Optional<ParameterId> parameterId;

  private PACEInfo(ASN1ObjectIdentifier protocol, int version, Optional<ParameterId> parameterId) {
    super(protocol, version);
    this.parameterId = parameterId;
  }

  public Optional<ParameterId> getParameterId() {
    return parameterId;
  }

  public static PACEInfo getInstance(ASN1Sequence seq) throws IOException {
    ASN1ObjectIdentifier protocol = ASN1Utils.validateSecurityInfo(seq, MIN_EXPECTED_SEQUENCE_SIZE,
        ObjectIdentifiers.PACE_PROTOCOL);
    // intValue keeps only the low 32 bits of a larger integer.
    int version = ASN1Integer.getInstance(seq.getObjectAt(1)).getValue().intValue();
    // With only two elements the parameter id stays empty, which makes fromCardAccess pass over
    // this entry.
    Optional<ParameterId> parameterId = seq.size() > 2
        ? Optional.of(new ParameterId(ASN1Integer.getInstance(seq.getObjectAt(2)).getValue().intValue()))
        : Optional.empty();
    return new PACEInfo(protocol, version, parameterId);
  }
}
