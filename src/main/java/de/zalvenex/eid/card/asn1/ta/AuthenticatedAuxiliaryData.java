/*
 * Parses authenticated auxiliary data from DER bytes and keeps the parsed outer object for
 * re-encoding. The outer object must carry application tag 7, and its contents are a sequence of
 * data groups, each under application tag 19. Each group holds an OID followed by its data. Only
 * the group whose OID equals the date-of-birth OID from the string table is interpreted. Its value
 * becomes the date exposed through getDateOfBirth.
 */
package de.zalvenex.eid.card.asn1.ta;

import de.zalvenex.eid.card.api.ByteArray;
import de.zalvenex.eid.card.asn1.ASN1Utils;
import de.zalvenex.eid.core.support.Optional;
import de.zalvenex.org.bouncycastle.asn1.ASN1ApplicationSpecific;
import de.zalvenex.org.bouncycastle.asn1.ASN1Encodable;
import de.zalvenex.org.bouncycastle.asn1.ASN1ObjectIdentifier;
import de.zalvenex.org.bouncycastle.asn1.ASN1Primitive;
import de.zalvenex.org.bouncycastle.asn1.ASN1Sequence;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import app.strings.StringTable;

/**
 * Authenticated auxiliary data, read from an application-specific ASN.1 structure.
 */
public class AuthenticatedAuxiliaryData implements ASN1Encodable {

  private static final String DATE_FORMAT = "yyyyMMdd";
  private static final ASN1ObjectIdentifier DATE_OF_BIRTH = new ASN1ObjectIdentifier(StringTable.get(12264));

  /**
   * Returned unchanged by toASN1Primitive, so callers get the structure exactly as parsed.
   */
  private final ASN1ApplicationSpecific encoded;
  private Date dateOfBirth;

  public AuthenticatedAuxiliaryData(ByteArray encoded) throws IOException {
    ASN1ApplicationSpecific outerSequence = ASN1ApplicationSpecific.getInstance(encoded.getBytes());
    ASN1Utils.validateTag(outerSequence, 7);
    this.encoded = outerSequence;

    // Reads the contents of tag 7 as a universal SEQUENCE, which is tag number 16.
    ASN1Sequence authenticatedAuxiliaryData = ASN1Sequence.getInstance(outerSequence.getObject(16));

    dateOfBirth = null;
    // Every group is tag-checked even when its OID is ignored. If several groups carry the
    // date-of-birth OID, the last one wins.
    for(ASN1Encodable dataGroup:authenticatedAuxiliaryData.toArray()) {
      ASN1ApplicationSpecific dataGroupSequence = ASN1ApplicationSpecific.getInstance(dataGroup);
      ASN1Utils.validateTag(dataGroupSequence, 19);

      ASN1Sequence entry = ASN1Sequence.getInstance(dataGroupSequence.getObject(16));
      ASN1ObjectIdentifier oid = ASN1ObjectIdentifier.getInstance(entry.getObjectAt(0));

      if (Objects.equals(oid, DATE_OF_BIRTH)) {
        dateOfBirth = parseDateOfBirth(entry);
      }
    }
  }

  private Date parseDateOfBirth(ASN1Sequence entry) throws IOException {
    ASN1ApplicationSpecific dateOfBirthApp = ASN1ApplicationSpecific.getInstance(entry.getObjectAt(1));
    ASN1Utils.validateTag(dateOfBirthApp, 19);

    // The date is read in the default time zone, so "19800115" becomes midnight local time on 15
    // January 1980.
    var sdf = new SimpleDateFormat(DATE_FORMAT, Locale.getDefault());
    Date dateOfBirth;
    try {
      // ISO-8859-1 maps each content byte to exactly one char before parsing.
      dateOfBirth = sdf.parse(new String(dateOfBirthApp.getContents(), StandardCharsets.ISO_8859_1));
    } catch (ParseException e) {
      // Wrapped as IOException so the constructor reports parse errors the same way as ASN.1
      // errors.
      throw new IOException("Failed to parse age verification date of birth", e);
    }

    return dateOfBirth;
  }

  /**
   * The date of birth from the age verification data group, if present.
   *
   * @return the date of birth as {@link Date}.
   */
  public Optional<Date> getDateOfBirth() {
    // Empty when no group matched.
    return Optional.ofNullable(dateOfBirth);
  }

  @Override
  public ASN1Primitive toASN1Primitive() {
    return encoded;
  }

}
