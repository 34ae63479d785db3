/*
 * Parses a TA security-info sequence. It checks the TA protocol OID and at least two elements,
 * then reads the version from the second element. A version-2 entry may hold only those two
 * elements.
 */
package de.zalvenex.eid.card.asn1.ta;

import de.zalvenex.eid.card.asn1.ASN1Utils;
import de.zalvenex.eid.card.asn1.ObjectIdentifiers;
import de.zalvenex.eid.card.asn1.SecurityInfo;
import de.zalvenex.org.bouncycastle.asn1.ASN1Integer;
import de.zalvenex.org.bouncycastle.asn1.ASN1ObjectIdentifier;
import de.zalvenex.org.bouncycastle.asn1.ASN1Sequence;

import java.io.IOException;

import app.strings.StringTable;

public final class TAInfo extends SecurityInfo {

  private static final int MIN_EXPECTED_SEQUENCE_SIZE = 2;

  private TAInfo(ASN1ObjectIdentifier protocol, int version) {
    super(protocol, version);
  }

  public static TAInfo getInstance(ASN1Sequence seq) throws IOException {
    ASN1ObjectIdentifier protocol = ASN1Utils.validateSecurityInfo(seq, MIN_EXPECTED_SEQUENCE_SIZE,
        ObjectIdentifiers.TA_PROTOCOL);
    int version = ASN1Integer.getInstance(seq.getObjectAt(1)).getValue().intValue();
    // A sequence of size 3 with version 2 is rejected. Other versions accept extra elements.
    if (version == 2 && seq.size() > 2) {
      throw new IOException(StringTable.get(5187));
    }
    return new TAInfo(protocol, version);
  }
}
