/*
 * Reads application directory records from a stream and answers whether a given application
 * identifier is listed. For each application-specific element with tag 1, the first sequence
 * element must carry tag 0x0F, and its contents are stored as an uppercase hex string. Elements
 * with any other tag are skipped.
 */
package de.zalvenex.eid.card.asn1;

import de.zalvenex.org.bouncycastle.asn1.ASN1ApplicationSpecific;
import de.zalvenex.org.bouncycastle.asn1.ASN1Encodable;
import de.zalvenex.org.bouncycastle.asn1.ASN1InputStream;
import de.zalvenex.org.bouncycastle.asn1.ASN1Sequence;
import de.zalvenex.org.bouncycastle.asn1.BERTags;
import de.zalvenex.org.bouncycastle.util.Strings;
import de.zalvenex.org.bouncycastle.util.encoders.Hex;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class EFDir {

  private final List<String> directories;

  private EFDir(List<String> directories) {
    this.directories = directories;
  }

  public boolean contains(String aid) {
    // The query is uppercased to match the stored form, so the hex case does not matter: "ab01"
    // finds a stored "AB01".
    return directories.contains(Strings.toUpperCase(aid));
  }

  public static EFDir getInstance(ASN1InputStream input) throws IOException {
    List<String> directories = new ArrayList<>();
    // Reading continues while the stream reports available bytes, one top-level element per pass.
    while (input.available() > 0) {
      ASN1ApplicationSpecific object = ASN1ApplicationSpecific.getInstance(input.readObject());
      if (object.getApplicationTag() == 1) {
        ASN1Encodable obj = ASN1Sequence.getInstance(object.getObject(BERTags.SEQUENCE)).getObjectAt(0);
        ASN1ApplicationSpecific implDepSpecific = ASN1ApplicationSpecific.getInstance(obj);
        ASN1Utils.validateTag(implDepSpecific, 15); // 0x0f <Tag '4F'>
        byte[] contents = implDepSpecific.getContents();
        directories.add(Strings.toUpperCase(Hex.toHexString(contents)));
      }
    }
    return new EFDir(directories);
  }
}
