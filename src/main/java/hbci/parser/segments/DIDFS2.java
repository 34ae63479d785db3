package hbci.parser.segments;

import hbci.parser.HbciByteArrayOutputStream;
import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;

import java.nio.charset.StandardCharsets;

import app.strings.O;

/**
 * <Version 2>
 *         
 * <Segmentkennungen />
 *         
 * <Parameter>
 * <Segmentreferenz>DFS</Segmentreferenz>
 * <ISIN>an{12}</ISIN> <Fondsproduktnummer>an..30</Fondsproduktnummer>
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
 * <Rücknahmepreis_Vortag>d{5}[,{2}]</Rücknahmepreis_Vortag>
 * <Änderung_Rücknahmepreis_prozent>d{3,1}[+-]</Änderung_Rücknahmepreis_prozent>
 * <Performance>Performance</Performance>
 * <Rendite>Rendite</Rendite>
 * <Asset_klasse>an..35</Asset_klasse>
 * <Fondsportrait_Link>URL</Fondsportrait_Link>
 * <Kennzeichen_PRIIP_Relevanz>jn</Kennzeichen_PRIIP_Relevanz>
 * </Parameter>
 */
public class DIDFS2 extends DIDFS1 {
	public static final int VERSION = 2;
	/**
	 * This stays null unless the element was present when parsing or the caller sets it.
	 */
	public Boolean kennzeichenPriipRelevanz = null;

	/**
	 * Default constructor
	 */
	public DIDFS2() {
		segmentKennung = O.a(16237);
		segmentVersion = VERSION;
	}

	/**
	 * @see hbci.parser.segments.DIDFS1#parseSegment(hbci.parser.HbciDataInputStream)
	 */
	@Override
	public void parseSegment(HbciDataInputStream stream)
			throws HbciParserException {
		// The inherited 18 elements come first, so the flag is read only after the portrait link
		// position.
		super.parseSegment(stream);
		if (!stream.endOfSegment() && !stream.nextElementOmitted())
			kennzeichenPriipRelevanz = stream.readBooleanObject();
	}

	/**
	 * DIDFS1 closes the segment after the inherited 18 elements, so they are written to a buffer
	 * first and the flag goes in before the segment end.
	 */
	@Override
	public void writeSegment(HbciDataOutputStream stream)
			throws HbciParserException {
		HbciByteArrayOutputStream inherited = new HbciByteArrayOutputStream();
		super.writeSegment(new HbciDataOutputStream(inherited));
		// ISO-8859-1 carries every byte through unchanged; the last byte is the segment end.
		stream.writeStringWithoutEscaping(new String(inherited.getBuffer(), 0,
				inherited.size() - 1, StandardCharsets.ISO_8859_1));
		if (kennzeichenPriipRelevanz != null) {
			stream.addElementSeperator();
			stream.writeBoolean(kennzeichenPriipRelevanz.booleanValue());
		}
		stream.addSegmentSeperator();
	}

	@Override
	protected int getLastSetPropertyOrder() {
		// 20 is above every order that DIDFS1.writeSegment compares against, so all inherited
		// positions are written. Null fields among them become empty elements.
		if (kennzeichenPriipRelevanz != null) {
			return 20;
		}
		return super.getLastSetPropertyOrder();
	}
}
