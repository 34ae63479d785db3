/*
 * Parses a card's access file: a single SET of security-info SEQUENCEs read from the given stream,
 * each starting with an OID. Entries whose OID lies below the PACE arc become PACEInfo, entries
 * equal to or below the TA arc become TAInfo, and all others are skipped. The encoding of the SET
 * is kept so that getASN1Encoded can return it.
 */
package de.zalvenex.eid.card.asn1;

import de.zalvenex.eid.card.api.ByteArray;
import de.zalvenex.eid.card.api.ImmutableByteArray;
import de.zalvenex.eid.card.asn1.pace.PACEInfo;
import de.zalvenex.eid.card.asn1.ta.TAInfo;
import de.zalvenex.org.bouncycastle.asn1.ASN1Encodable;
import de.zalvenex.org.bouncycastle.asn1.ASN1InputStream;
import de.zalvenex.org.bouncycastle.asn1.ASN1ObjectIdentifier;
import de.zalvenex.org.bouncycastle.asn1.ASN1Primitive;
import de.zalvenex.org.bouncycastle.asn1.ASN1Sequence;
import de.zalvenex.org.bouncycastle.asn1.ASN1Set;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class EFCardAccess {

  private final ByteArray source;
  private final List<PACEInfo> paceInfos;
  private final List<TAInfo> taInfo;

  private EFCardAccess(ByteArray source, List<PACEInfo> paceInfos, List<TAInfo> taInfo) {
    this.source = source;
    this.paceInfos = paceInfos;
    this.taInfo = taInfo;
  }

  public List<PACEInfo> getPaceInfos() {
    // Read-only view of a list that is filled once, in getInstance.
    return Collections.unmodifiableList(paceInfos);
  }

  public List<TAInfo> getTaInfos() {
    return Collections.unmodifiableList(taInfo);
  }

  public static EFCardAccess getInstance(ASN1InputStream input) throws IOException {
    List<PACEInfo> paceInfos = new ArrayList<>();
    List<TAInfo> taInfos = new ArrayList<>();
    // Only one object is read; anything that follows it in the stream is left untouched.
    ASN1Primitive set = input.readObject();
    for (ASN1Encodable obj : ASN1Set.getInstance(set)) {
      ASN1Sequence sequence = ASN1Sequence.getInstance(obj);
      ASN1ObjectIdentifier oid = ASN1ObjectIdentifier.getInstance(sequence.getObjectAt(0));
      // on() excludes an exact match, so an OID equal to PACE_PROTOCOL itself is skipped, whereas
      // the TA branch also accepts equality.
      if (oid.on(ObjectIdentifiers.PACE_PROTOCOL)) {
        paceInfos.add(PACEInfo.getInstance(sequence));
      } else if (oid.on(ObjectIdentifiers.TA_PROTOCOL) || oid.equals(ObjectIdentifiers.TA_PROTOCOL)) {
        taInfos.add(TAInfo.getInstance(sequence));
      }
    }
    return new EFCardAccess(ImmutableByteArray.of(set.getEncoded()), paceInfos, taInfos);
  }

  public byte[] getASN1Encoded() {
    return source.getBytes();
  }
}
