/*
 * Parses certificate extensions: an application-specific element with tag 0x05 whose contents are
 * read as a SEQUENCE of entries. Each entry is an element with tag 0x13 holding a SEQUENCE of two
 * or three items: an OID, an optional INTEGER, and, as the last item, a tagged OCTET STRING. The
 * parsed list is copied at construction and exposed read-only.
 */
package de.zalvenex.eid.card.asn1;

import de.zalvenex.eid.core.support.Optional;
import de.zalvenex.org.bouncycastle.asn1.ASN1ApplicationSpecific;
import de.zalvenex.org.bouncycastle.asn1.ASN1Encodable;
import de.zalvenex.org.bouncycastle.asn1.ASN1Integer;
import de.zalvenex.org.bouncycastle.asn1.ASN1ObjectIdentifier;
import de.zalvenex.org.bouncycastle.asn1.ASN1OctetString;
import de.zalvenex.org.bouncycastle.asn1.ASN1Sequence;
import de.zalvenex.org.bouncycastle.asn1.ASN1TaggedObject;
import de.zalvenex.org.bouncycastle.asn1.BERTags;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.strings.StringTable;

public final class Extensions {

  private final List<Extension> extensions;

  private Extensions(List<Extension> extensions) {
    // The copy keeps later changes to the caller's list from reaching this instance.
    this.extensions = new ArrayList<>(extensions);
  }

  public List<Extension> getList() {
    return Collections.unmodifiableList(extensions);
  }

  public static Extensions getInstance(ASN1Encodable encodable) throws IOException {
    ASN1ApplicationSpecific specific = ASN1ApplicationSpecific.getInstance(encodable);
    ASN1Utils.validateTag(specific, 0x05);
    ASN1Sequence sequence = ASN1Sequence.getInstance(specific.getObject(BERTags.SEQUENCE));
    List<Extension> extensions = new ArrayList<>(sequence.size());
    for (ASN1Encodable asn1Sequence : sequence) {
      extensions.add(Extension.getInstance(asn1Sequence));
    }

    return new Extensions(extensions);
  }

  public static final class Extension {

    private final ASN1ObjectIdentifier objectIdentifier;
    private final ASN1OctetString octetString;
    private final ASN1Integer integer;

    private Extension(ASN1ObjectIdentifier objectIdentifier, ASN1OctetString octetString, ASN1Integer integer) {
      this.objectIdentifier = objectIdentifier;
      this.octetString = octetString;
      this.integer = integer;
    }

    public ASN1ObjectIdentifier getObjectIdentifier() {
      return objectIdentifier;
    }

    public ASN1OctetString getOctetString() {
      return octetString;
    }

    /**
     * Empty when the entry had only two items.
     */
    public Optional<ASN1Integer> getInteger() {
      return Optional.ofNullable(integer);
    }

    private static Extension getInstance(ASN1Encodable encodable) throws IOException {
      ASN1ApplicationSpecific specific = ASN1ApplicationSpecific.getInstance(encodable);
      ASN1Utils.validateTag(specific, 0x13);

      ASN1Sequence sequence = ASN1Sequence.getInstance(specific.getObject(BERTags.SEQUENCE));
      ASN1Integer asn1Integer;
      // The item count decides whether an INTEGER is present: 2 means none, 3 means it sits at
      // index 1, and any other count is rejected.
      switch (sequence.size()) {
        case 2:
          asn1Integer = null;
          break;
        case 3:
          asn1Integer = ASN1Integer.getInstance(sequence.getObjectAt(1));
          break;
        default:
          throw new IOException(StringTable.get(6832));
      }
      ASN1ObjectIdentifier objectIdentifier = ASN1ObjectIdentifier.getInstance(sequence.getObjectAt(0));
      // The OCTET STRING is always taken from the last item, so index 1 is read for a two-item
      // entry and index 2 for a three-item entry.
      ASN1OctetString octetString = ASN1OctetString.getInstance(ASN1TaggedObject.getInstance(sequence.getObjectAt(sequence.size() - 1)).getObject());
      return new Extension(objectIdentifier, octetString, asn1Integer);
    }
  }
}
