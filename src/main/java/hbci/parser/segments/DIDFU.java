/*
 * Abstract base for the DFU segment, declaring the fields its versions share. These are one or two
 * turnover positions, several dates, the Soll/Haben indicator, quantities and amounts, the fund
 * price and the contract type. Parsing and writing both throw here, so a version subclass such as
 * DIDFU1 must override them. The class also supplies a business-transaction code through getDKGv
 * and a supported version range of exactly 1.
 */
package hbci.parser.segments;

import com.jaldavik.smob.hbci.math.BDecimal;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;
import hbci.parser.IDKGv;
import hbci.parser.Segment;
import hbci.parser.groups.Betrag;
import hbci.parser.groups.Vertragsart;

import java.util.Calendar;
import java.util.Vector;

import app.strings.O;

/**
 * <Segmentkennungen /> <Parameter> <Segmentreferenz>DFU</Segmentreferenz>
 * <Umsatzposition>Umsatzposition</Umsatzposition> <Funktion_des_Umsatzes>n3
 * </Funktion_des_Umsatzes> <Datum_der_Erfassung_Freigabe>dat
 * </Datum_der_Erfassung_Freigabe> <Soll_Haben_Kennzeichen>an1
 * </Soll_Haben_Kennzeichen> <Umsatzart>an..10 </Umsatzart>
 * <Abrechnungsdatum>dat </Abrechnungsdatum> <Buchungsdatum>dat </Buchungsdatum>
 * <Stückzahl>f{3.0} </Stückzahl> <Fondspreis>Betrag </Fondspreis>
 * <Abrechnungswert_in_Stück>f{3.0} </Abrechnungswert_in_Stück>
 * <Brutto_Abrechnungsbetrag>d{5,2}</Brutto_Abrechnungsbetrag>
 * <Vertragsart>Vertragsart </Vertragsart> </Parameter>
 */
public abstract class DIDFU extends Segment implements IDKGv {

	public static final int MIN_VERSION = 1;
	/**
	 * Die letzte noch unterstützte Version dieses Segments.
	 */
	public static final int MAX_VERSION = 1;
	public static final String KENNUNG = "DIDFU";
	public static final String GV_KENNUNG = "DFU";

	// metadata
	public Vector umsatzposition = null; // <Umsatzposition> 1..2
	public String funktionDesUmsatzes = null; // <Funktion_des_Umsatzes>
	public Calendar datumDerErfassungFreigabe = null; // <Datum_der_Erfassung_Freigabe>
	public String sollHabenKennzeichen = null; // <Soll_Haben_Kennzeichen>
	public String umsatzart = null; // <Umsatzart>
	public Calendar abrechnungsdatum = null; // <Abrechnungsdatum>
	public Calendar buchungsdatum = null; // <Buchungsdatum>
	/**
	 * Decimal values are held as BDecimal and serialised with toHBCI() by DIDFU1.
	 */
	public BDecimal stueckzahl = null; // <Stückzahl>
	public Betrag fondspreis = null;
	public BDecimal abrechnungswertInStueck = null; // <Abrechnungswert_in_Stück>
	public BDecimal bruttoAbrechnungsbetrag = null; // <Brutto_Abrechnungsbetrag>
	public Vertragsart vertragsart = null; // <Vertragsart>

	/**
	 * @see hbci.parser.Segment#parseSegment(hbci.parser.HbciDataInputStream)
	 */
	@Override
	public void parseSegment(HbciDataInputStream stream)
			throws HbciParserException {
		// Any call that reaches this base implementation fails, and the message names the segment
		// identifier and version.
		throw new HbciParserException(
				"Method writeSegment() not implemented for Segment "
						+ segmentKennung + segmentVersion);
	}

	/**
	 * @see hbci.parser.Segment#writeSegment(hbci.parser.HbciDataOutputStream)
	 */
	@Override
	public void writeSegment(HbciDataOutputStream stream)
			throws HbciParserException {
		throw new HbciParserException(
				"Method writeSegment() not implemented for Segment "
						+ segmentKennung + segmentVersion);
	}

	/**
	 * @see hbci.parser.IDKGv#getDKGv()
	 */
	@Override
	public String getDKGv() {
		// Implements the IDKGv contract; the result does not depend on any field of the segment.
		return O.a(1998);
	}

	/**
	 * @see hbci.parser.Segment#getMinVersion()
	 */
	@Override
	public int getMinVersion() {
		return MIN_VERSION;
	}

	/**
	 * @see hbci.parser.Segment#getMaxVersion()
	 */
	@Override
	public int getMaxVersion() {
		return MAX_VERSION;
	}
}
