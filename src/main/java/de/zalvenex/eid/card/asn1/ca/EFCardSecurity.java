/*
 * Parses EF.CardSecurity from its CMS ContentInfo down to the SET of security infos and keeps only
 * the Chip Authentication entries, alongside the encoded bytes as read. ReadCardSecurityCAStep
 * calls getInstance with the file's bytes. MSESetATCAStep takes the first parsed entry, and
 * GeneralAuthenticateCAStep puts this object into the result.
 */
package de.zalvenex.eid.card.asn1.ca;

import de.zalvenex.eid.card.api.ByteArray;
import de.zalvenex.eid.card.api.ImmutableByteArray;
import de.zalvenex.org.bouncycastle.asn1.ASN1Encodable;
import de.zalvenex.org.bouncycastle.asn1.ASN1ObjectIdentifier;
import de.zalvenex.org.bouncycastle.asn1.ASN1OctetString;
import de.zalvenex.org.bouncycastle.asn1.ASN1Primitive;
import de.zalvenex.org.bouncycastle.asn1.ASN1Sequence;
import de.zalvenex.org.bouncycastle.asn1.ASN1Set;
import de.zalvenex.org.bouncycastle.asn1.cms.ContentInfo;
import de.zalvenex.org.bouncycastle.asn1.cms.SignedData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The card's signed security infos (a CMS SignedData over a SET of SecurityInfo), passed on to the
 * eService as read; Chip Authentication takes its key from the ChipAuthenticationInfos in it.
 */
public final class EFCardSecurity {

  /**
   * The bytes exactly as read; getASN1Encoded hands out a fresh copy on every call.
   */
  private final ByteArray source;
  private final List<ChipAuthenticationInfo> chipAuthenticationInfos;

  private EFCardSecurity(ByteArray source, List<ChipAuthenticationInfo> chipAuthenticationInfos) {
    this.source = source;
    this.chipAuthenticationInfos = chipAuthenticationInfos;
  }

  public static EFCardSecurity getInstance(byte[] encoded) throws IOException {
    List<ChipAuthenticationInfo> infos = new ArrayList<>();
    try {
      // The chain runs ContentInfo, then its content as SignedData, then the encapsulated content,
      // an OCTET STRING whose octets are themselves the DER of the SET.
      SignedData signedData = SignedData.getInstance(ContentInfo.getInstance(ASN1Primitive.fromByteArray(encoded)).getContent());
      byte[] securityInfos = ASN1OctetString.getInstance(signedData.getEncapContentInfo().getContent()).getOctets();
      // getInstance rejects content that is not a SET with IllegalArgumentException, which the
      // catch below turns into IOException.
      for (ASN1Encodable obj : ASN1Set.getInstance(ASN1Primitive.fromByteArray(securityInfos))) {
        ASN1Sequence sequence = ASN1Sequence.getInstance(obj);
        ASN1ObjectIdentifier oid = ASN1ObjectIdentifier.getInstance(sequence.getObjectAt(0));
        // Entries of other protocols, such as PACE or Terminal Authentication infos, are skipped.
        if (ChipAuthenticationInfo.isChipAuthenticationInfo(oid)) {
          infos.add(ChipAuthenticationInfo.getInstance(sequence));
        }
      }
    } catch (IllegalArgumentException | ClassCastException | NullPointerException e) {
      // Runtime errors from a malformed structure become IOException; IOExceptions from the
      // parsers pass through unchanged.
      throw new IOException("EF.CardSecurity holds no signed security infos", e);
    }
    // An empty list is allowed here; MSESetATCAStep is the one that rejects it.
    return new EFCardSecurity(ImmutableByteArray.of(encoded), infos);
  }

  public List<ChipAuthenticationInfo> getChipAuthenticationInfos() {
    // Read-only view, so callers can't add or remove entries.
    return Collections.unmodifiableList(chipAuthenticationInfos);
  }

  public byte[] getASN1Encoded() {
    return source.getBytes();
  }
}
