/*
 * Reads version 2 of a loan account information group from an HBCI data stream. Most of the fields
 * are inherited from InformationDarlehenskonto1, and gesamtbetrag and nichtBewilligt are added
 * here. parseGroup reads the elements strictly in their order on the wire, with one guarded read
 * per field, so a trailing run of elements may be absent and any single element may be empty.
 */
package hbci.parser.groups;

import com.jaldavik.smob.hbci.math.BDecimal;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;

public class InformationDarlehenskonto2 extends InformationDarlehenskonto1
{
	public BDecimal gesamtbetrag;

	public BDecimal nichtBewilligt;

	/**
	 * Each guard checks endOfSegment first. Because && short-circuits, nextElementOmitted is no
	 * longer consulted once the segment has ended, and every later field is skipped too. A skipped
	 * field is not written, so on a fresh object it stays null.
	 */
	public void parseGroup(HbciDataInputStream input) throws HbciParserException
	{
		if (!input.endOfSegment() && !input.nextElementOmitted())
			this.vertragsbeginn = input.readDate();
		// Each read consumes whatever element comes next, so the statement order must match the
		// element order. For example, gesamtbetrag is the second element and nichtBewilligt the
		// third, after vertragsbeginn; swapping two statements would store values in the wrong
		// fields.
		if (!input.endOfSegment() && !input.nextElementOmitted())
			this.gesamtbetrag = input.readFloat();
		if (!input.endOfSegment() && !input.nextElementOmitted())
			this.nichtBewilligt = input.readFloat();
		if (!input.endOfSegment() && !input.nextElementOmitted())
			this.zuteilungsdatum = input.readDate();
		if (!input.endOfSegment() && !input.nextElementOmitted())
			this.ersteAuszahlung = input.readDate();
		if (!input.endOfSegment() && !input.nextElementOmitted())
			this.risikolebensversicherung = input.readBoolean();
		if (!input.endOfSegment() && !input.nextElementOmitted())
			this.restlicherDarlehensanspruch = input.readFloat();
		if (!input.endOfSegment() && !input.nextElementOmitted())
			this.zinssatzNominal = input.readFloat();
		if (!input.endOfSegment() && !input.nextElementOmitted())
			this.anfaenglicherEffektiverZinssatz = input.readFloat();
		if (!input.endOfSegment() && !input.nextElementOmitted())
			this.tariflicheMonatlicheZinsTilgungsrate = input.readFloat();
		if (!input.endOfSegment() && !input.nextElementOmitted())
			this.tariflicheMonatlicheZinsTilgungsrateAb = input.readDate();
		if (!input.endOfSegment() && !input.nextElementOmitted())
			this.zahlungsrueckstand = input.readFloat();
		if (!input.endOfSegment() && !input.nextElementOmitted())
			this.aufwendungenImLaufendenJahr = input.readFloat();
		if (!input.endOfSegment() && !input.nextElementOmitted())
			this.vwlImLaufendenJahr = input.readFloat();
		if (!input.endOfSegment() && !input.nextElementOmitted())
			this.kontostandTilgungszuschussdarlehens = input.readFloat();
		if (!input.endOfSegment() && !input.nextElementOmitted())
			this.streckungMonatlich = input.readFloat();
		if (!input.endOfSegment() && !input.nextElementOmitted())
			this.streckungsbeginn = input.readDate();
		if (!input.endOfSegment() && !input.nextElementOmitted())
			this.streckungsende = input.readDate();
		if (!input.endOfSegment() && !input.nextElementOmitted())
			this.zinssatzTigungszuschussdarlehens = input.readFloat();
	}
}
