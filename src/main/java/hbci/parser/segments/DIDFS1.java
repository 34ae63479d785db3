/*
 * Reads and writes version 1 of the fund-data segment whose element layout is listed in the class
 * Javadoc, keeping its eighteen values in inherited fields. parseSegment fills the values in that
 * layout's order. It stops at the segment end and skips omitted elements or groups. writeSegment
 * emits the values in the same order after the header. It uses getLastSetPropertyOrder to decide
 * how many elements to emit, so trailing unset values are left out instead of being written as
 * empty slots.
 */
package hbci.parser.segments;

import com.jaldavik.smob.hbci.HbciStringUtils;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;
import hbci.parser.groups.Betrag1;
import hbci.parser.groups.Performance1;
import hbci.parser.groups.Rendite1;

import app.strings.O;

/**
 * <Version 1>
 * 
 * <Segmentkennungen />
 * 
 * <Parameter>
 * <Segmentreferenz>DFS</Segmentreferenz>
 * <ISIN>an{12}</ISIN>
 * <Fondsproduktnummer>an..30</Fondsproduktnummer>
 * <Fondskurzbezeichnung>an..35</Fondskurzbezeichnung>
 * <Gattungsbezeichnung>an..35</Gattungsbezeichnung>
 * <Fondsgesellschaft_codiert>an..3</Fondsgesellschaft_codiert>
 * <Ausgabeaufschlag_auf_Ausgabepreis>d{5,2}</Ausgabeaufschlag_auf_Ausgabepreis>
 * <Datum_Auflegung_Fonds>dat</Datum_Auflegung_Fonds>
 * <Ablaufdatum_Fonds>dat</Ablaufdatum_Fonds>
 * <Abrechnungsdatum_Schließung>dat</Abrechnungsdatum_Schließung>
 * <Aktueller_Ausgabepreis>Betrag</Aktueller_Ausgabepreis>
 * <Aktueller_Ruecknahmepreis>Betrag</Aktueller_Ruecknahmepreis>
 * <Abrechnungsdatum>dat</Abrechnungsdatum>
 * <Rücknahmepreis_Vortag>d{5,2}</Rücknahmepreis_Vortag>
 * <Änderung_Rücknahmepreis_prozent>d{3,1}[+-]</Änderung_Rücknahmepreis_prozent>
 * <Performance>Performance</Performance>
 * <Rendite>Rendite</Rendite>
 * <Asset_klasse>an..35</Asset_klasse>
 * <Fondsportrait_Link>url</Fondsportrait_Link>
 * </Parameter>
 */
public class DIDFS1 extends DIDFS {
	public static final int VERSION = 1;

	/**
	 * Default constructor
	 */
	public DIDFS1() {
		// Both identity fields are set here. A subclass constructor runs after this one and
		// overwrites them, as the DIDFS2 constructor does with its own identifier and VERSION.
		segmentKennung = O.a(16255);
		segmentVersion = VERSION;
	}

	/**
	 * @see hbci.parser.Segment#parseSegment(hbci.parser.HbciDataInputStream)
	 */
	@Override
	public void parseSegment(HbciDataInputStream stream)
			throws HbciParserException {
		// Each element is read only when the segment has not ended and the element is not marked
		// omitted, so a short segment or an empty slot leaves the field unchanged. The reads must
		// stay in the Javadoc order, because each one takes the next element from the stream.
		if (!stream.endOfSegment() && !stream.nextElementOmitted())
			isin = stream.readString();
		if (!stream.endOfSegment() && !stream.nextElementOmitted())
			fondsproduktnummer = stream.readString();
		if (!stream.endOfSegment() && !stream.nextElementOmitted())
			fondskurzbezeichnung = stream.readString();
		if (!stream.endOfSegment() && !stream.nextElementOmitted())
			gattungsbezeichnung = stream.readString();
		if (!stream.endOfSegment() && !stream.nextElementOmitted())
			fondsgesellschaftCodiert = stream.readString();
		if (!stream.endOfSegment() && !stream.nextElementOmitted())
			ausgabeaufschlagAufAusgabepreis = stream.readFloat();
		if (!stream.endOfSegment() && !stream.nextElementOmitted())
			datumAuflegungFonds = HbciStringUtils.strToDate(stream
					.readString());
		if (!stream.endOfSegment() && !stream.nextElementOmitted())
			ablaufdatumFonds = HbciStringUtils.strToDate(stream.readString());
		if (!stream.endOfSegment() && !stream.nextElementOmitted())
			abrechnungsdatumSchliessung = HbciStringUtils.strToDate(stream
					.readString());
		// Composite values are checked with nextGroupOmitted instead of nextElementOmitted. A
		// fresh Betrag1 is created on each parse, and it reads its own sub-elements from the
		// stream.
		if (!stream.endOfSegment() && !stream.nextGroupOmitted()) {
			aktuellerAusgabepreis = new Betrag1();
			aktuellerAusgabepreis.parseGroup(stream);
		}
		if (!stream.endOfSegment() && !stream.nextGroupOmitted()) {
			aktuellerRuecknahmepreis = new Betrag1();
			aktuellerRuecknahmepreis.parseGroup(stream);
		}
		if (!stream.endOfSegment() && !stream.nextElementOmitted())
			abrechnungsdatum = HbciStringUtils
					.strToDate(stream.readString());
		if (!stream.endOfSegment() && !stream.nextElementOmitted())
			ruecknahmepreisVortag = stream.readFloat();
		if (!stream.endOfSegment() && !stream.nextElementOmitted())
			aenderungRuecknahmepreisProzent = stream.readFloat();
		if (!stream.endOfSegment() && !stream.nextGroupOmitted()) {
			performance = new Performance1();
			performance.parseGroup(stream);
		}
		if (!stream.endOfSegment() && !stream.nextGroupOmitted()) {
			rendite = new Rendite1();
			rendite.parseGroup(stream);
		}
		if (!stream.endOfSegment() && !stream.nextElementOmitted())
			assetklasse = stream.readString();
		// The link is the last element read here; DIDFS2 calls this method and then continues with
		// its extra flag.
		if (!stream.endOfSegment() && !stream.nextElementOmitted())
			fondsportraitLink = stream.readString();
	}

	/**
	 * @see hbci.parser.Segment#writeSegment(hbci.parser.HbciDataOutputStream)
	 */
	@Override
	public void writeSegment(HbciDataOutputStream stream)
			throws HbciParserException {
		// The header comes first, and after it every written element is preceded by exactly one
		// element separator.
		writeHeader(stream);
		boolean writeElement = false;
		// elementOrder holds the zero-based position just written: isin is 0 and
		// fondsproduktnummer is 1, up to fondsportraitLink at 17. After writing position n,
		// writing goes on only if lastSetPropertyOrder > n. For example, with lastSetPropertyOrder
		// 2 the isin, Fondsproduktnummer and Fondskurzbezeichnung slots are written, because 2 > 2
		// fails after the third, and everything after them is dropped.
		int lastSetPropertyOrder = getLastSetPropertyOrder();
		int elementOrder = -1;
		// A value of -1 or lower leaves writeElement false, so only the header and the segment
		// separator are produced.
		if (lastSetPropertyOrder > elementOrder) {
			writeElement = true;
		}
		if (writeElement) {
			stream.addElementSeperator();
			writeElement = (lastSetPropertyOrder > ++elementOrder);
			// A null field before the last set one still gets its separator. This leaves an empty
			// slot that keeps the later elements at their positions.
			if (isin != null) {
				stream.writeString(isin);
			}
		}
		if (writeElement) {
			stream.addElementSeperator();
			writeElement = (lastSetPropertyOrder > ++elementOrder);
			if (fondsproduktnummer != null) {
				stream.writeString(fondsproduktnummer);
			}
		}
		if (writeElement) {
			stream.addElementSeperator();
			writeElement = (lastSetPropertyOrder > ++elementOrder);
			if (fondskurzbezeichnung != null) {
				stream.writeString(fondskurzbezeichnung);
			}
		}
		if (writeElement) {
			stream.addElementSeperator();
			writeElement = (lastSetPropertyOrder > ++elementOrder);
			if (gattungsbezeichnung != null) {
				stream.writeString(gattungsbezeichnung);
			}
		}
		if (writeElement) {
			stream.addElementSeperator();
			writeElement = (lastSetPropertyOrder > ++elementOrder);
			if (fondsgesellschaftCodiert != null) {
				stream.writeString(fondsgesellschaftCodiert);
			}
		}
		if (writeElement) {
			stream.addElementSeperator();
			writeElement = (lastSetPropertyOrder > ++elementOrder);
			if (ausgabeaufschlagAufAusgabepreis != null) {
				stream.writeString(ausgabeaufschlagAufAusgabepreis.toHBCI());
			}
		}
		if (writeElement) {
			stream.addElementSeperator();
			writeElement = (lastSetPropertyOrder > ++elementOrder);
			if (datumAuflegungFonds != null) {
				stream.writeString(HbciStringUtils
						.fromCalendarToDat(datumAuflegungFonds));
			}
		}
		if (writeElement) {
			stream.addElementSeperator();
			writeElement = (lastSetPropertyOrder > ++elementOrder);
			if (ablaufdatumFonds != null) {
				stream.writeString(HbciStringUtils
						.fromCalendarToDat(ablaufdatumFonds));
			}
		}
		if (writeElement) {
			stream.addElementSeperator();
			writeElement = (lastSetPropertyOrder > ++elementOrder);
			if (abrechnungsdatumSchliessung != null) {
				stream.writeString(HbciStringUtils
						.fromCalendarToDat(abrechnungsdatumSchliessung));
			}
		}
		// Group-valued elements write their own content through writeGroup after the separator.
		if (writeElement) {
			stream.addElementSeperator();
			writeElement = (lastSetPropertyOrder > ++elementOrder);
			if (aktuellerAusgabepreis != null) {
				aktuellerAusgabepreis.writeGroup(stream);
			}
		}
		if (writeElement) {
			stream.addElementSeperator();
			writeElement = (lastSetPropertyOrder > ++elementOrder);
			if (aktuellerRuecknahmepreis != null) {
				aktuellerRuecknahmepreis.writeGroup(stream);
			}
		}
		if (writeElement) {
			stream.addElementSeperator();
			writeElement = (lastSetPropertyOrder > ++elementOrder);
			if (abrechnungsdatum != null) {
				stream.writeString(HbciStringUtils
						.fromCalendarToDat(abrechnungsdatum));
			}
		}
		if (writeElement) {
			stream.addElementSeperator();
			writeElement = (lastSetPropertyOrder > ++elementOrder);
			if (ruecknahmepreisVortag != null) {
				stream.writeString(ruecknahmepreisVortag.toHBCI());
			}
		}
		if (writeElement) {
			stream.addElementSeperator();
			writeElement = (lastSetPropertyOrder > ++elementOrder);
			if (aenderungRuecknahmepreisProzent != null) {
				stream
						.writeString(aenderungRuecknahmepreisProzent
								.toHBCI());
			}
		}
		if (writeElement) {
			stream.addElementSeperator();
			writeElement = (lastSetPropertyOrder > ++elementOrder);
			if (performance != null) {
				performance.writeGroup(stream);
			}
		}
		if (writeElement) {
			stream.addElementSeperator();
			writeElement = (lastSetPropertyOrder > ++elementOrder);
			if (rendite != null) {
				rendite.writeGroup(stream);
			}
		}
		if (writeElement) {
			stream.addElementSeperator();
			writeElement = (lastSetPropertyOrder > ++elementOrder);
			if (assetklasse != null) {
				stream.writeString(assetklasse);
			}
		}
		// The final element does not update writeElement, because nothing follows it.
		if (writeElement) {
			stream.addElementSeperator();
			if (fondsportraitLink != null) {
				stream.writeString(fondsportraitLink);
			}
		}
		// The segment is closed in every case, including when no element was written.
		stream.addSegmentSeperator();
	}
}
