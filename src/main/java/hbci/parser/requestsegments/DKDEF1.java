/*
 * Version 1 reads and writes the segment's full element list in a fixed order. That order is:
 * optional auftragsidentifikation, the depot group, isin, laufendeNummer, the amount group,
 * zahlungsperiode, seven optional elements, a mandatory boolean, then two optional trailing items.
 * Parsing fills the inherited fields and leaves skipped optional ones null. Writing mirrors the
 * same order and emits empty elements for null values up to the boolean. After the boolean,
 * getLastSetPropertyOrder decides how many separators follow, so unset trailing items are dropped
 * rather than written empty.
 */
package hbci.parser.requestsegments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;
import hbci.parser.groups.Betrag1;
import hbci.parser.groups.Kontoverbindung3;
import hbci.parser.groups.KontoverbindungInternational1;

import app.strings.StringTable;

/**
 * Request Segment, version 1.
 */
public class DKDEF1 extends DKDEF {
  public static final int VERSION = 1;


  public DKDEF1() {
    super();
    segmentKennung = StringTable.get(4157);
    segmentVersion = VERSION;
  }


  public void parseSegment(HbciDataInputStream stream)
    throws HbciParserException {
    // Each optional element is read only while the segment still has data and the next element is
    // not marked omitted; otherwise the field stays null.
    if (!stream.endOfSegment() && !stream.nextElementOmitted()) {
      this.auftragsidentifikation = stream.readString();
    }
    
    // Depot and amount are mandatory groups, parsed with the concrete Kontoverbindung3 and Betrag1
    // layouts.
    depot = new Kontoverbindung3();
    depot.parseGroup(stream);

    isin = stream.readString();

    laufendeNummer = stream.readInteger();
    
    betragDerTransaktion = new Betrag1();
    betragDerTransaktion.parseGroup(stream);

    zahlungsperiode = stream.readString();

    if (!stream.endOfSegment() && !stream.nextElementOmitted()) {
      this.ausfuehrungstag = stream.readInteger();
    }

    if (!stream.endOfSegment() && !stream.nextElementOmitted()) {
      this.datumLetzteAusfuehrung = stream.readString();
    }

    if (!stream.endOfSegment() && !stream.nextElementOmitted()) {
      this.datumRuhendVon = stream.readString();
    }

    if (!stream.endOfSegment() && !stream.nextElementOmitted()) {
      this.datumRuhendBis = stream.readString();
    }

    if (!stream.endOfSegment() && !stream.nextElementOmitted()) {
      this.datumNaechsteDynamisierung = stream.readString();
    }

    if (!stream.endOfSegment() && !stream.nextElementOmitted()) {
      this.dynamisierungsbetrag = stream.readInteger();
    }

    if (!stream.endOfSegment() && !stream.nextElementOmitted()) {
      this.dynamisierungsprozentsatz = stream.readInteger();
    }

    // The boolean element is read unconditionally, between the optional elements before it and the
    // optional group after it.
    kennzeichenStammverrechnungskonto = stream.readBooleanObject();

    // The deviating account is a whole group, so its presence is tested with nextGroupOmitted
    // instead of nextElementOmitted.
    if (!stream.endOfSegment() && !stream.nextGroupOmitted()) {
      abweichendeKontoverbindung = new KontoverbindungInternational1();
      abweichendeKontoverbindung.parseGroup(stream);
    }

    if (!stream.endOfSegment() && !stream.nextElementOmitted()) {
      this.kontoinhaber = stream.readString();
    }
  }


  public void writeSegment(HbciDataOutputStream stream)
    throws HbciParserException {

    writeHeader(stream);
    stream.addElementSeperator();
    if (auftragsidentifikation != null) stream.writeString(auftragsidentifikation);
    stream.addElementSeperator();

    // depot and betragDerTransaktion must be non-null before writing, because writeGroup is called
    // on them directly.
    depot.writeGroup(stream);
    stream.addElementSeperator();

    stream.writeString(isin);
    stream.addElementSeperator();

    stream.writeInteger(laufendeNummer);
    stream.addElementSeperator();
    
    betragDerTransaktion.writeGroup(stream);
    stream.addElementSeperator();

    stream.writeString(zahlungsperiode);
    stream.addElementSeperator();
    // For the optional middle elements a null leaves the element empty. The separator after each
    // one is always written, so later positions stay fixed.
    if (ausfuehrungstag != null) stream.writeInteger(ausfuehrungstag);
    stream.addElementSeperator();
    if (datumLetzteAusfuehrung != null) stream.writeString(datumLetzteAusfuehrung);
    stream.addElementSeperator();
    if (datumRuhendVon != null) stream.writeString(datumRuhendVon);
    stream.addElementSeperator();
    if (datumRuhendBis != null) stream.writeString(datumRuhendBis);
    stream.addElementSeperator();
    if (datumNaechsteDynamisierung != null) stream.writeString(datumNaechsteDynamisierung);
    stream.addElementSeperator();
    if (dynamisierungsbetrag != null) stream.writeInteger(dynamisierungsbetrag);
    stream.addElementSeperator();
    if (dynamisierungsprozentsatz != null) stream.writeInteger(dynamisierungsprozentsatz);
    stream.addElementSeperator();

    stream.writeBooleanObject(kennzeichenStammverrechnungskonto);

    // optional trailing elements are only written up to the last one that is set
    int lastSet = getLastSetPropertyOrder();

    // Positions count the header as element 1, which makes the boolean 15, the group 16 and
    // kontoinhaber 17. With only kontoinhaber set, lastSet is 17: a separator, an empty group, a
    // separator and the name are written. With only the group set, lastSet is 16: one separator
    // and the group are written. With neither set, nothing follows the boolean.
    boolean comma = lastSet > 15;

    if (comma) {
      stream.addElementSeperator();
      // A second separator, before kontoinhaber, is needed only when lastSet is 17.
      comma = lastSet > 16;
      if (abweichendeKontoverbindung != null)
        abweichendeKontoverbindung.writeGroup(stream);
    }

    if (comma) {
      stream.addElementSeperator();
      if (kontoinhaber != null) stream.writeString(kontoinhaber);
    }
    
    stream.addSegmentSeperator();
  }


  /**
   * Checks run from the last field backwards, so the highest set position wins; it falls back to
   * 15, the mandatory boolean.
   */
  protected int getLastSetPropertyOrder() {
    if (kontoinhaber != null) return 17;
    if (abweichendeKontoverbindung != null) return 16;
    return 15;
  }
}
