/*
 * Reads and writes version 1 of a fund order segment whose fields are declared in DIDFP.
 * parseSegment reads elements in a fixed order. erneutesSendenErforderlich, the Fondskontokennung3
 * group, isin and gattungsbezeichnung are read with no check, and every other element is read only
 * while the segment has not ended and it is not marked omitted. writeSegment emits the same order.
 * It asks getLastSetPropertyOrder where the optional tail may stop, so unset trailing elements add
 * no separators. DIDFP2 inherits writeSegment and getLastSetPropertyOrder and builds on
 * parseSegment.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;
import hbci.parser.groups.Betrag1;
import hbci.parser.groups.Fondskontokennung3;
import hbci.parser.groups.KontoverbindungInternational1;

import app.strings.StringTable;

public class DIDFP1
  extends DIDFP
{
  /**
   * Stored into segmentVersion by the constructor; DIDFP2 hides this constant with its own and
   * overwrites segmentVersion after this constructor has run.
   */
  public static final int VERSION = 1;
  
  public DIDFP1()
  {
    // The identifier comes from the string table, and a subclass constructor replaces it with its
    // own.
    segmentKennung = StringTable.get(16741);
    segmentVersion = VERSION;
  }
  
  @Override
  public void parseSegment(HbciDataInputStream stream)
    throws HbciParserException
  {
    // Read with no end-of-segment or omission check, so the segment must contain at least this
    // element.
    erneutesSendenErforderlich = stream.readBooleanObject();
    // Each optional element is guarded twice: once the segment has ended nothing further is read,
    // and an omitted element is skipped; in both cases the field keeps whatever value it already
    // had.
    if ((!stream.endOfSegment()) && (!stream.nextElementOmitted())) {
      auftragsidentifikation = stream.readString();
    }
    if ((!stream.endOfSegment()) && (!stream.nextElementOmitted())) {
      sonderfreigabegrund = stream.readString();
    }
    // A new group object is created on every parse, replacing any earlier one, and it consumes its
    // own elements before isin is read.
    fondskontokennung = new Fondskontokennung3();
    fondskontokennung.parseGroup(stream);
    isin = stream.readString();
    gattungsbezeichnung = stream.readString();
    if ((!stream.endOfSegment()) && (!stream.nextElementOmitted())) {
      ausgabeaufschlagAufDenRuecknahmepreis = stream.readFloat();
    }
    // Groups are checked with nextGroupOmitted instead of nextElementOmitted because a group spans
    // several data elements.
    if ((!stream.endOfSegment()) && (!stream.nextGroupOmitted()))
    {
      betragDerTransaktion = new Betrag1();
      betragDerTransaktion.parseGroup(stream);
    }
    if ((!stream.endOfSegment()) && (!stream.nextElementOmitted())) {
      zahlungsperiode = stream.readString();
    }
    if ((!stream.endOfSegment()) && (!stream.nextElementOmitted())) {
      datumErsteAusfuehrung = stream.readString();
    }
    if ((!stream.endOfSegment()) && (!stream.nextElementOmitted())) {
      datumLetzteAusfuehrung = stream.readString();
    }
    if ((!stream.endOfSegment()) && (!stream.nextElementOmitted())) {
      ausfuehrungstag = stream.readInteger();
    }
    if ((!stream.endOfSegment()) && (!stream.nextElementOmitted())) {
      datumRuhendVon = stream.readString();
    }
    if ((!stream.endOfSegment()) && (!stream.nextElementOmitted())) {
      datumRuhendBis = stream.readString();
    }
    if ((!stream.endOfSegment()) && (!stream.nextElementOmitted())) {
      datumNaechsteDynamisierung = stream.readString();
    }
    if ((!stream.endOfSegment()) && (!stream.nextElementOmitted())) {
      zeitraumDynamisierung = stream.readInteger();
    }
    if ((!stream.endOfSegment()) && (!stream.nextElementOmitted())) {
      dynamisierungsbetrag = stream.readInteger();
    }
    if ((!stream.endOfSegment()) && (!stream.nextElementOmitted())) {
      dynamisierungsprozentsatz = stream.readInteger();
    }
    if ((!stream.endOfSegment()) && (!stream.nextElementOmitted())) {
      kennzeichenStammverrechnungskonto = stream.readBooleanObject();
    }
    if ((!stream.endOfSegment()) && (!stream.nextGroupOmitted()))
    {
      kontoverbindungInternational = new KontoverbindungInternational1();
      kontoverbindungInternational.parseGroup(stream);
    }
    if ((!stream.endOfSegment()) && (!stream.nextElementOmitted())) {
      kontoinhaber = stream.readString();
    }
    if ((!stream.endOfSegment()) && (!stream.nextElementOmitted())) {
      institutsname = stream.readString();
    }
    if ((!stream.endOfSegment()) && (!stream.nextElementOmitted())) {
      auftraggeber1Name = stream.readString();
    }
    if ((!stream.endOfSegment()) && (!stream.nextElementOmitted())) {
      auftraggeber1Vorname = stream.readString();
    }
    if ((!stream.endOfSegment()) && (!stream.nextElementOmitted())) {
      gegenwertInEuro = stream.readFloat();
    }
    if ((!stream.endOfSegment()) && (!stream.nextElementOmitted())) {
      bezeichnungProduktgruppe = stream.readString();
    }
    if ((!stream.endOfSegment()) && (!stream.nextElementOmitted())) {
      bezeichnungRisikostufe = stream.readString();
    }
  }
  
  @Override
  public void writeSegment(HbciDataOutputStream stream)
    throws HbciParserException
  {
    // Every element below is preceded by its own separator, so the number of separators written
    // fixes each value's position.
    writeHeader(stream);
    
    stream.addElementSeperator();
    stream.writeBooleanObject(erneutesSendenErforderlich);
    
    // The separator is written even when the value is null, leaving an empty element so that later
    // positions stay aligned.
    stream.addElementSeperator();
    if (auftragsidentifikation != null) {
      stream.writeString(auftragsidentifikation);
    }
    stream.addElementSeperator();
    if (sonderfreigabegrund != null) {
      stream.writeString(sonderfreigabegrund);
    }
    stream.addElementSeperator();
    // Written with no null check, so fondskontokennung must be set before writing or a
    // NullPointerException is raised.
    fondskontokennung.writeGroup(stream);
    
    stream.addElementSeperator();
    stream.writeString(isin);
    stream.addElementSeperator();
    stream.writeString(gattungsbezeichnung);
    // Optional elements are written only up to the last one that is set
    int lastSetPropertyOrder = getLastSetPropertyOrder();
    // order is the position of the element just handled; 7 is gattungsbezeichnung, which is also
    // what getLastSetPropertyOrder returns when no optional field is set.
    int order = 7;
    // Example: with only datumErsteAusfuehrung set, the last set position is 11. Blocks 8, 9 and
    // 10 each write a separator and an empty element, because 11 is greater than their order.
    // Block 11 writes the date and sets writeMore to 0, so no separators follow.
    int writeMore = lastSetPropertyOrder > order ? 1 : 0;
    if (writeMore != 0)
    {
      stream.addElementSeperator();
      // order is set to 8 here and pre-incremented in each later block. Each block therefore
      // compares the last set position against its own position and decides whether anything after
      // it still has to be written.
      writeMore = lastSetPropertyOrder > (order = 8) ? 1 : 0;
      if (ausgabeaufschlagAufDenRuecknahmepreis != null) {
        stream.writeString(ausgabeaufschlagAufDenRuecknahmepreis.toHBCI());
      }
    }
    if (writeMore != 0)
    {
      stream.addElementSeperator();
      writeMore = lastSetPropertyOrder > ++order ? 1 : 0;
      // An unset group leaves an empty element in the same way as a null simple value, because the
      // separator has already been written.
      if (betragDerTransaktion != null) {
        betragDerTransaktion.writeGroup(stream);
      }
    }
    if (writeMore != 0)
    {
      stream.addElementSeperator();
      writeMore = lastSetPropertyOrder > ++order ? 1 : 0;
      if (zahlungsperiode != null) {
        stream.writeString(zahlungsperiode);
      }
    }
    if (writeMore != 0)
    {
      stream.addElementSeperator();
      writeMore = lastSetPropertyOrder > ++order ? 1 : 0;
      if (datumErsteAusfuehrung != null) {
        stream.writeString(datumErsteAusfuehrung);
      }
    }
    if (writeMore != 0)
    {
      stream.addElementSeperator();
      writeMore = lastSetPropertyOrder > ++order ? 1 : 0;
      if (datumLetzteAusfuehrung != null) {
        stream.writeString(datumLetzteAusfuehrung);
      }
    }
    if (writeMore != 0)
    {
      stream.addElementSeperator();
      writeMore = lastSetPropertyOrder > ++order ? 1 : 0;
      if (ausfuehrungstag != null) {
        stream.writeInteger(ausfuehrungstag);
      }
    }
    if (writeMore != 0)
    {
      stream.addElementSeperator();
      writeMore = lastSetPropertyOrder > ++order ? 1 : 0;
      if (datumRuhendVon != null) {
        stream.writeString(datumRuhendVon);
      }
    }
    if (writeMore != 0)
    {
      stream.addElementSeperator();
      writeMore = lastSetPropertyOrder > ++order ? 1 : 0;
      if (datumRuhendBis != null) {
        stream.writeString(datumRuhendBis);
      }
    }
    if (writeMore != 0)
    {
      stream.addElementSeperator();
      writeMore = lastSetPropertyOrder > ++order ? 1 : 0;
      if (datumNaechsteDynamisierung != null) {
        stream.writeString(datumNaechsteDynamisierung);
      }
    }
    if (writeMore != 0)
    {
      stream.addElementSeperator();
      writeMore = lastSetPropertyOrder > ++order ? 1 : 0;
      if (zeitraumDynamisierung != null) {
        stream.writeInteger(zeitraumDynamisierung);
      }
    }
    if (writeMore != 0)
    {
      stream.addElementSeperator();
      writeMore = lastSetPropertyOrder > ++order ? 1 : 0;
      if (dynamisierungsbetrag != null) {
        stream.writeInteger(dynamisierungsbetrag);
      }
    }
    if (writeMore != 0)
    {
      stream.addElementSeperator();
      writeMore = lastSetPropertyOrder > ++order ? 1 : 0;
      if (dynamisierungsprozentsatz != null) {
        stream.writeInteger(dynamisierungsprozentsatz);
      }
    }
    if (writeMore != 0)
    {
      stream.addElementSeperator();
      writeMore = lastSetPropertyOrder > ++order ? 1 : 0;
      if (kennzeichenStammverrechnungskonto != null) {
        stream.writeBooleanObject(kennzeichenStammverrechnungskonto);
      }
    }
    if (writeMore != 0)
    {
      stream.addElementSeperator();
      writeMore = lastSetPropertyOrder > ++order ? 1 : 0;
      if (kontoverbindungInternational != null) {
        kontoverbindungInternational.writeGroup(stream);
      }
    }
    if (writeMore != 0)
    {
      stream.addElementSeperator();
      writeMore = lastSetPropertyOrder > ++order ? 1 : 0;
      if (kontoinhaber != null) {
        stream.writeString(kontoinhaber);
      }
    }
    if (writeMore != 0)
    {
      stream.addElementSeperator();
      writeMore = lastSetPropertyOrder > ++order ? 1 : 0;
      if (institutsname != null) {
        stream.writeString(institutsname);
      }
    }
    if (writeMore != 0)
    {
      stream.addElementSeperator();
      writeMore = lastSetPropertyOrder > ++order ? 1 : 0;
      if (auftraggeber1Name != null) {
        stream.writeString(auftraggeber1Name);
      }
    }
    if (writeMore != 0)
    {
      stream.addElementSeperator();
      writeMore = lastSetPropertyOrder > ++order ? 1 : 0;
      if (auftraggeber1Vorname != null) {
        stream.writeString(auftraggeber1Vorname);
      }
    }
    if (writeMore != 0)
    {
      stream.addElementSeperator();
      writeMore = lastSetPropertyOrder > ++order ? 1 : 0;
      if (gegenwertInEuro != null) {
        stream.writeString(gegenwertInEuro.toHBCI());
      }
    }
    if (writeMore != 0)
    {
      stream.addElementSeperator();
      writeMore = lastSetPropertyOrder > ++order ? 1 : 0;
      if (bezeichnungProduktgruppe != null) {
        stream.writeString(bezeichnungProduktgruppe);
      }
    }
    // No update of writeMore follows, because position 28 is the highest and nothing comes after
    // it.
    if (writeMore != 0)
    {
      stream.addElementSeperator();
      if (bezeichnungRisikostufe != null) {
        stream.writeString(bezeichnungRisikostufe);
      }
    }
    // Because writing stopped at the last set element, the segment terminator directly follows it
    // with no run of empty trailing elements.
    stream.addSegmentSeperator();
  }
  
  /**
   * Checks fields from position 28 downward and returns the position of the first non-null one.
   * For example, with zahlungsperiode and gegenwertInEuro set the result is 26. The positions must
   * match the block order in writeSegment, so adding or moving an element means changing both
   * places.
   */
  protected int getLastSetPropertyOrder()
  {
    if (bezeichnungRisikostufe != null) {
      return 28;
    }
    if (bezeichnungProduktgruppe != null) {
      return 27;
    }
    if (gegenwertInEuro != null) {
      return 26;
    }
    if (auftraggeber1Vorname != null) {
      return 25;
    }
    if (auftraggeber1Name != null) {
      return 24;
    }
    if (institutsname != null) {
      return 23;
    }
    if (kontoinhaber != null) {
      return 22;
    }
    if (kontoverbindungInternational != null) {
      return 21;
    }
    if (kennzeichenStammverrechnungskonto != null) {
      return 20;
    }
    if (dynamisierungsprozentsatz != null) {
      return 19;
    }
    if (dynamisierungsbetrag != null) {
      return 18;
    }
    if (zeitraumDynamisierung != null) {
      return 17;
    }
    if (datumNaechsteDynamisierung != null) {
      return 16;
    }
    if (datumRuhendBis != null) {
      return 15;
    }
    if (datumRuhendVon != null) {
      return 14;
    }
    if (ausfuehrungstag != null) {
      return 13;
    }
    if (datumLetzteAusfuehrung != null) {
      return 12;
    }
    if (datumErsteAusfuehrung != null) {
      return 11;
    }
    if (zahlungsperiode != null) {
      return 10;
    }
    if (betragDerTransaktion != null) {
      return 9;
    }
    if (ausgabeaufschlagAufDenRuecknahmepreis != null) {
      return 8;
    }
    // None of the optional fields is set, so writing ends after gattungsbezeichnung.
    return 7;
  }
}
