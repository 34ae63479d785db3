/*
 * Reads version 3 of the loan account information group, in which several elements are required
 * and read without any omission check. The optional elements in the middle are guarded only by
 * nextElementOmitted. Only the last three also stop at the end of the segment.
 */
package hbci.parser.groups;

import com.jaldavik.smob.hbci.math.BDecimal;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.types.HbciDate;

public class InformationDarlehenskonto3 extends InformationDarlehenskonto
{
	public BDecimal gesamtbetrag;

	public BDecimal nichtBewilligt;

	public String kennzeichenLastschrift;

	public BDecimal kontostand;

	public HbciDate kontostandZum;

	public HbciDate naechsteAuszahlung;

	public void parseGroup(HbciDataInputStream input) throws HbciParserException
	{
		// gesamtbetrag, kontostand and the four reads from risikolebensversicherung onward are
		// unconditional. What happens if one of them is absent depends on HbciDataInputStream.
		this.gesamtbetrag = input.readFloat();

		if (!input.nextElementOmitted())
			this.nichtBewilligt = input.readFloat();

		this.kontostand = input.readFloat();

		if (!input.nextElementOmitted())
			this.kontostandZum = input.readDate();

		if (!input.nextElementOmitted())
			this.naechsteAuszahlung = input.readDate();

		this.risikolebensversicherung = input.readBoolean();
		this.restlicherDarlehensanspruch = input.readFloat();
		this.zinssatzNominal = input.readFloat();
		this.tariflicheMonatlicheZinsTilgungsrate = input.readFloat();

		// An early end of the segment is only tolerated from here on, after
		// tariflicheMonatlicheZinsTilgungsrate has been read.
		if (!input.endOfSegment() && !input.nextElementOmitted())
			this.zahlungsrueckstand = input.readFloat();
		if (!input.endOfSegment() && !input.nextElementOmitted())
			this.vwlImLaufendenJahr = input.readFloat();
		if (!input.endOfSegment() && !input.nextElementOmitted())
			this.kennzeichenLastschrift = input.readString();
	}
}
