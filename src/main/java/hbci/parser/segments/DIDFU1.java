/*
 * Reads and writes version 1 of the DFU turnover segment. parseSegment first collects up to two
 * turnover-position groups. It then reads the remaining elements, checking for omission only on
 * the dates and trailing values that may be absent. writeSegment emits the same layout. It pads
 * the position area to two slots and uses getLastSetPropertyOrder to drop the trailing optional
 * elements that are unset.
 */
package hbci.parser.segments;

import com.jaldavik.smob.hbci.HbciStringUtils;

import hbci.parser.Group;
import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;
import hbci.parser.groups.Betrag1;
import hbci.parser.groups.Umsatzposition;
import hbci.parser.groups.Umsatzposition1;
import hbci.parser.groups.Vertragsart1;

import java.util.Vector;

import app.strings.O;

/**
 * <Version 1>
 * 
 * <Segmentkennungen />
 * 
 * <Parameter>
 * <Segmentreferenz>DFU</Segmentreferenz>
 * <Umsatzposition>Umsatzposition</Umsatzposition>
 * <Funktion_des_Umsatzes>n3</Funktion_des_Umsatzes>
 * <Datum_der_Erfassung_Freigabe>dat</Datum_der_Erfassung_Freigabe>
 * <Soll_Haben_Kennzeichen>an1</Soll_Haben_Kennzeichen>
 * <Umsatzart>an..10 </Umsatzart> <Abrechnungsdatum>dat</Abrechnungsdatum>
 * <Buchungsdatum>dat</Buchungsdatum> <Stückzahl>f{3.0} </Stückzahl>
 * <Fondspreis>Betrag</Fondspreis>
 * <Abrechnungswert_in_Stück>f{3.0}</Abrechnungswert_in_Stück>
 * <Brutto_Abrechnungsbetrag>d{5,2}</Brutto_Abrechnungsbetrag>
 * <Vertragsart>Vertragsart </Vertragsart> </Parameter>
 */
public class DIDFU1 extends DIDFU {
	public static final int VERSION = 1;

	/**
	 * Default constructor
	 */
	public DIDFU1() {
		segmentKennung = O.a(16547);
		segmentVersion = VERSION;
	}

	/**
	 * @see hbci.parser.Segment#parseSegment(hbci.parser.HbciDataInputStream)
	 */
	@Override
	public void parseSegment(HbciDataInputStream stream)
			throws HbciParserException {
		// A new Vector is created on every parse, so positions from an earlier parse are
		// discarded.
		umsatzposition = new Vector();
		int anz = 0;
		// The loop takes at most two slots. An omitted slot still counts toward the two but adds
		// nothing, so the Vector ends up with zero, one or two entries.
		while (!stream.endOfSegment() && anz < 2) {
			anz++;
			if (!stream.nextElementOmitted()) {
				Umsatzposition entry = new Umsatzposition1();
				entry.parseGroup(stream);
				umsatzposition.addElement(entry);
			}
		}
		// This and the other unguarded reads below are mandatory elements, so the stream must
		// supply them in this order.
		funktionDesUmsatzes = stream.readString();
		if (!stream.endOfSegment() && !stream.nextElementOmitted())
			datumDerErfassungFreigabe = HbciStringUtils.strToDate(stream
					.readString());
		sollHabenKennzeichen = stream.readString();
		umsatzart = stream.readString();
		abrechnungsdatum = HbciStringUtils.strToDate(stream.readString());
		if (!stream.endOfSegment() && !stream.nextElementOmitted())
			buchungsdatum = HbciStringUtils.strToDate(stream.readString());
		stueckzahl = stream.readFloat();
		fondspreis = new Betrag1();
		fondspreis.parseGroup(stream);
		if (!stream.endOfSegment() && !stream.nextElementOmitted())
			abrechnungswertInStueck = stream.readFloat();
		if (!stream.endOfSegment() && !stream.nextElementOmitted())
			bruttoAbrechnungsbetrag = stream.readFloat();
		if (!stream.endOfSegment() && !stream.nextGroupOmitted()) {
			vertragsart = new Vertragsart1();
			vertragsart.parseGroup(stream);
		}
	}

	/**
	 * @see hbci.parser.Segment#writeSegment(hbci.parser.HbciDataOutputStream)
	 */
	@Override
	public void writeSegment(HbciDataOutputStream stream)
			throws HbciParserException {
		writeHeader(stream);
		stream.addElementSeperator();
		// Entries must be Group instances or the cast throws. A null entry writes nothing, and a
		// separator goes before every non-null entry after index 0.
		for (int x = 0; umsatzposition != null && x < umsatzposition.size(); x++) {
			Group entry = (Group) umsatzposition.elementAt(x);
			if (entry != null) {
				if (x > 0) {
					stream.addElementSeperator();
				}
				entry.writeGroup(stream);
			}
		}
		// Pads one separator per missing entry beyond the first slot so funktionDesUmsatzes keeps
		// its position. Example: one entry gives one padding separator, leaving an empty second slot.
		int max = 1;
		// An empty or null list also leaves max at 1, so both position slots come out empty
		// between the separators.
		if (umsatzposition != null && !umsatzposition.isEmpty()) {
			max -= umsatzposition.size() - 1;
		}
		for (int x = 0; x < max; x++) {
			stream.addElementSeperator();
		}
		stream.addElementSeperator();
		stream.writeString(funktionDesUmsatzes);
		stream.addElementSeperator();
		if (datumDerErfassungFreigabe != null) {
			stream.writeString(HbciStringUtils
					.fromCalendarToDat(datumDerErfassungFreigabe));
		}
		stream.addElementSeperator();
		stream.writeString(sollHabenKennzeichen);
		stream.addElementSeperator();
		stream.writeString(umsatzart);
		stream.addElementSeperator();
		stream.writeString(HbciStringUtils.fromCalendarToDat(abrechnungsdatum));
		stream.addElementSeperator();
		if (buchungsdatum != null) {
			stream.writeString(HbciStringUtils.fromCalendarToDat(buchungsdatum));
		}
		stream.addElementSeperator();
		// stueckzahl and fondspreis are dereferenced unconditionally and must be set before
		// writing.
		stream.writeString(stueckzahl.toHBCI());
		stream.addElementSeperator();
		fondspreis.writeGroup(stream);
		// Fondspreis sits at order 10, and the three trailing optional elements take orders 11, 12
		// and 13. For example, with only bruttoAbrechnungsbetrag set the last order is 12. A
		// separator and an empty slot are written for order 11, then the amount. Because 12 is not
		// above 12, the Vertragsart slot is dropped.
		int elemOrder = 10;
		boolean writeElement = (getLastSetPropertyOrder() > elemOrder);
		if (writeElement) {
			stream.addElementSeperator();
			elemOrder++;
			writeElement = (getLastSetPropertyOrder() > elemOrder);
			if (abrechnungswertInStueck != null) {
				stream.writeString(abrechnungswertInStueck.toHBCI());
			}
		}
		if (writeElement) {
			stream.addElementSeperator();
			writeElement = (getLastSetPropertyOrder() > elemOrder + 1);
			if (bruttoAbrechnungsbetrag != null) {
				stream.writeString(bruttoAbrechnungsbetrag.toHBCI());
			}
		}
		if (writeElement) {
			stream.addElementSeperator();
			if (vertragsart != null) {
				vertragsart.writeGroup(stream);
			}
		}
		stream.addSegmentSeperator();
	}

	/**
	 * Reports the highest order among the trailing optional elements that are set, and falls back
	 * to 10, the Fondspreis position, when none is.
	 */
	protected int getLastSetPropertyOrder() {
		if (vertragsart != null) {
			return 13;
		}
		if (bruttoAbrechnungsbetrag != null) {
			return 12;
		}
		if (abrechnungswertInStueck != null) {
			return 11;
		}
		return 10;
	}
}
