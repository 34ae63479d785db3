/*
 * Reads and writes the version-1 element layout of DIDEF in one shared order. parseSegment fills
 * the fields in wire order and lets the segment end after any optional element. writeSegment emits
 * the same order, using getLastSetPropertyOrder to stop after the last non-null optional field so
 * that no trailing empty elements are sent. The positions in getLastSetPropertyOrder, the write
 * blocks and the parse order must stay in step.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;
import hbci.parser.groups.Betrag1;
import hbci.parser.groups.Fondskontokennung3;
import hbci.parser.groups.KontoverbindungInternational1;

import app.strings.O;

// Segmentversion 1
public class DIDEF1 extends DIDEF {

	public static final int VERSION = 1;

	/**
	 * Sets segmentVersion to 1 and segmentKennung from O.a on top of the base constructor.
	 */
	public DIDEF1() {
		super();
		segmentKennung = O.a(3517);
		segmentVersion = VERSION;
	}

	// Import ======================================================================================================================================================================================

	public void parseSegment(HbciDataInputStream backend) throws HbciParserException {
		// Each optional read first checks endOfSegment, so the segment may end after any such
		// field and all later fields stay null. fondskontokennung, isin and gattungsbezeichnung
		// have no such check and must be present.
		erneutesSendenErforderlich = backend.readBooleanObject();
		if(!backend.endOfSegment() && !backend.nextElementOmitted()) auftragsidentifikation = backend.readString();
		if(!backend.endOfSegment() && !backend.nextElementOmitted()) sonderfreigabegrund = backend.readString();
		// Created before parsing and always parsed, so after a successful parse this field is
		// never null.
		fondskontokennung = new Fondskontokennung3();
		fondskontokennung.parseGroup(backend);
		isin = backend.readString();
		gattungsbezeichnung = backend.readString();
		if(!backend.endOfSegment() && !backend.nextGroupOmitted()) {
			betragDerTransaktion = new Betrag1();
			betragDerTransaktion.parseGroup(backend);
		}
		if(!backend.endOfSegment() && !backend.nextElementOmitted()) zahlungsperiode = backend.readString();
		if(!backend.endOfSegment() && !backend.nextElementOmitted()) ausfuehrungstag = backend.readInteger();
		if(!backend.endOfSegment() && !backend.nextElementOmitted()) datumErsteAusfuehrung = backend.readString();
		if(!backend.endOfSegment() && !backend.nextElementOmitted()) datumLetzteAusfuehrung = backend.readString();
		if(!backend.endOfSegment() && !backend.nextElementOmitted()) datumRuhendVon = backend.readString();
		if(!backend.endOfSegment() && !backend.nextElementOmitted()) datumRuhendBis = backend.readString();
		if(!backend.endOfSegment() && !backend.nextElementOmitted()) datumNaechsteDynamisierung = backend.readString();
		if(!backend.endOfSegment() && !backend.nextElementOmitted()) zeitraumDynamisierung = backend.readInteger();
		if(!backend.endOfSegment() && !backend.nextElementOmitted()) dynamisierungsbetrag = backend.readInteger();
		if(!backend.endOfSegment() && !backend.nextElementOmitted()) dynamisierungsprozentsatz = backend.readInteger();
		if(!backend.endOfSegment() && !backend.nextElementOmitted()) kennzeichenStammverrechnungskonto = backend.readBooleanObject();
		// Groups are tested with nextGroupOmitted, plain elements with nextElementOmitted, as with
		// betragDerTransaktion above.
		if(!backend.endOfSegment() && !backend.nextGroupOmitted()) {
			kontoverbindungInternational = new KontoverbindungInternational1();
			kontoverbindungInternational.parseGroup(backend);
		}
		if(!backend.endOfSegment() && !backend.nextElementOmitted()) kontoinhaber = backend.readString();
		if(!backend.endOfSegment() && !backend.nextElementOmitted()) institutsname = backend.readString();
		if(!backend.endOfSegment() && !backend.nextElementOmitted()) auftraggeber1Name = backend.readString();
		if(!backend.endOfSegment() && !backend.nextElementOmitted()) auftraggeber1Vorname = backend.readString();
		// readFloat yields the BDecimal that writeSegment later turns back into text with toHBCI.
		if(!backend.endOfSegment() && !backend.nextElementOmitted()) gegenwertInEuro = backend.readFloat();
		if(!backend.endOfSegment() && !backend.nextElementOmitted()) bezeichnungProduktgruppe = backend.readString();
		if(!backend.endOfSegment() && !backend.nextElementOmitted()) bezeichnungRisikostufe = backend.readString();
	}

	// Export ======================================================================================================================================================================================

	public void writeSegment(HbciDataOutputStream backend) throws HbciParserException {
		// After the header each element is preceded by a separator, so a null
		// auftragsidentifikation or sonderfreigabegrund still leaves an empty position.
		// fondskontokennung must be set before writing, since writeGroup is called on it
		// unconditionally.
		writeHeader(backend);

		backend.addElementSeperator();
		backend.writeBooleanObject(erneutesSendenErforderlich);

		backend.addElementSeperator();
		if(auftragsidentifikation != null) backend.writeString(auftragsidentifikation);

		backend.addElementSeperator();
		if(sonderfreigabegrund != null) backend.writeString(sonderfreigabegrund);

		backend.addElementSeperator();
		fondskontokennung.writeGroup(backend);

		backend.addElementSeperator();
		backend.writeString(isin);

		backend.addElementSeperator();
		backend.writeString(gattungsbezeichnung);

		// Position of the last non-null optional field: 8 for betragDerTransaktion up to 27 for
		// bezeichnungRisikostufe, or 7 when none is set.
		int lastSetProperty = getLastSetPropertyOrder();
		
		// anzahl counts the positions already emitted, starting at 7 to match that default. Each
		// block below writes one separator, advances anzahl and keeps goOn only while a later set
		// field remains. With only ausfuehrungstag (10) set, 8 gives an empty betrag position, 9
		// an empty zahlungsperiode, and 10 writes the value and sets goOn false, so nothing
		// follows.
		int anzahl = 7;

		// With no optional field set, lastSetProperty is 7 and goOn starts false, so the segment
		// ends right after gattungsbezeichnung.
		boolean goOn = lastSetProperty > anzahl;
		if(goOn) {
			backend.addElementSeperator();
			anzahl++;
			goOn = lastSetProperty > anzahl;
			if(betragDerTransaktion != null) betragDerTransaktion.writeGroup(backend);
		}
		if(goOn) {
			backend.addElementSeperator();
			anzahl++;
			goOn = lastSetProperty > anzahl;
			if(zahlungsperiode != null) backend.writeString(zahlungsperiode);
		}
		if(goOn) {
			backend.addElementSeperator();
			anzahl++;
			goOn = lastSetProperty > anzahl;
			if(ausfuehrungstag != null) backend.writeInteger(ausfuehrungstag);
		}
		if(goOn) {
			backend.addElementSeperator();
			anzahl++;
			goOn = lastSetProperty > anzahl;
			if(datumErsteAusfuehrung != null) backend.writeString(datumErsteAusfuehrung);
		}
		if(goOn) {
			backend.addElementSeperator();
			anzahl++;
			goOn = lastSetProperty > anzahl;
			if(datumLetzteAusfuehrung != null) backend.writeString(datumLetzteAusfuehrung);
		}
		if(goOn) {
			backend.addElementSeperator();
			anzahl++;
			goOn = lastSetProperty > anzahl;
			if(datumRuhendVon != null) backend.writeString(datumRuhendVon);
		}
		if(goOn) {
			backend.addElementSeperator();
			anzahl++;
			goOn = lastSetProperty > anzahl;
			if(datumRuhendBis != null) backend.writeString(datumRuhendBis);
		}
		if(goOn) {
			backend.addElementSeperator();
			anzahl++;
			goOn = lastSetProperty > anzahl;
			if(datumNaechsteDynamisierung != null) backend.writeString(datumNaechsteDynamisierung);
		}
		if(goOn) {
			backend.addElementSeperator();
			anzahl++;
			goOn = lastSetProperty > anzahl;
			if(zeitraumDynamisierung != null) backend.writeInteger(zeitraumDynamisierung);
		}
		if(goOn) {
			backend.addElementSeperator();
			anzahl++;
			goOn = lastSetProperty > anzahl;
			if(dynamisierungsbetrag != null) backend.writeInteger(dynamisierungsbetrag);
		}
		if(goOn) {
			backend.addElementSeperator();
			anzahl++;
			goOn = lastSetProperty > anzahl;
			if(dynamisierungsprozentsatz != null) backend.writeInteger(dynamisierungsprozentsatz);
		}
		if(goOn) {
			backend.addElementSeperator();
			anzahl++;
			goOn = lastSetProperty > anzahl;
			if(kennzeichenStammverrechnungskonto != null) backend.writeBooleanObject(kennzeichenStammverrechnungskonto);
		}
		if(goOn) {
			backend.addElementSeperator();
			anzahl++;
			goOn = lastSetProperty > anzahl;
			if(kontoverbindungInternational != null) kontoverbindungInternational.writeGroup(backend);
		}
		if(goOn) {
			backend.addElementSeperator();
			anzahl++;
			goOn = lastSetProperty > anzahl;
			if(kontoinhaber != null) backend.writeString(kontoinhaber);
		}
		if(goOn) {
			backend.addElementSeperator();
			anzahl++;
			goOn = lastSetProperty > anzahl;
			if(institutsname != null) backend.writeString(institutsname);
		}
		if(goOn) {
			backend.addElementSeperator();
			anzahl++;
			goOn = lastSetProperty > anzahl;
			if(auftraggeber1Name != null) backend.writeString(auftraggeber1Name);
		}
		if(goOn) {
			backend.addElementSeperator();
			anzahl++;
			goOn = lastSetProperty > anzahl;
			if(auftraggeber1Vorname != null) backend.writeString(auftraggeber1Vorname);
		}
		if(goOn) {
			backend.addElementSeperator();
			anzahl++;
			goOn = lastSetProperty > anzahl;
			// Written as a string through toHBCI, mirroring readFloat on the parse side.
			if(gegenwertInEuro != null) backend.writeString(gegenwertInEuro.toHBCI());
		}
		if(goOn) {
			backend.addElementSeperator();
			anzahl++;
			goOn = lastSetProperty > anzahl;
			if(bezeichnungProduktgruppe != null) backend.writeString(bezeichnungProduktgruppe);
		}
		// No goOn update is needed here. This block runs only when lastSetProperty is 27, that is,
		// when bezeichnungRisikostufe itself is set.
		if(goOn) {
			backend.addElementSeperator();
			if(bezeichnungRisikostufe != null) backend.writeString(bezeichnungRisikostufe);
		}

		backend.addSegmentSeperator();
	}

	/**
	 * Checks from the last field backwards, so the first non-null hit is the highest position. A
	 * new optional field must be added here, in parseSegment and as a write block at the same
	 * position, or writeSegment stops too early or misplaces elements.
	 */
	protected int getLastSetPropertyOrder() {
		if(bezeichnungRisikostufe != null) return 27;
		if(bezeichnungProduktgruppe != null) return 26;
		if(gegenwertInEuro != null) return 25;
		if(auftraggeber1Vorname != null) return 24;
		if(auftraggeber1Name != null) return 23;
		if(institutsname != null) return 22;
		if(kontoinhaber != null) return 21;
		if(kontoverbindungInternational != null) return 20;
		if(kennzeichenStammverrechnungskonto != null) return 19;
		if(dynamisierungsprozentsatz != null) return 18;
		if(dynamisierungsbetrag != null) return 17;
		if(zeitraumDynamisierung != null) return 16;
		if(datumNaechsteDynamisierung != null) return 15;
		if(datumRuhendBis != null) return 14;
		if(datumRuhendVon != null) return 13;
		if(datumLetzteAusfuehrung != null) return 12;
		if(datumErsteAusfuehrung != null) return 11;
		if(ausfuehrungstag != null) return 10;
		if(zahlungsperiode != null) return 9;
		if(betragDerTransaktion != null) return 8;
		return 7;
	}
}
