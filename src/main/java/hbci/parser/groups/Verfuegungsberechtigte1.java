/*
 * Extends the base authorised-persons parse with an amount value, a currency and the risk class.
 * Each element is read only if the group has not ended before it.
 */
package hbci.parser.groups;

import com.jaldavik.smob.hbci.math.BDecimal;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;

/**
 * Verfuegungsberechtigte
 * Version 1
 * inaktiv
 */
public class Verfuegungsberechtigte1 extends Verfuegungsberechtigte {
	
	/**
	 * Betrag1 (inaktiv)
	 */
	public BDecimal 	verfuegungsbetragWert;

	/**
	 * BetragEw (inaktiv)
	 */
	public String verfuegungsbetragWaehrung;

	public void parseGroup(HbciDataInputStream inStream) throws HbciParserException {
		super.parseGroup(inStream);
		// Checked again after the base parse, because the base may have stopped early or used up
		// all four elements.
		if(inStream.endOfGroup()) return;
		
		// The amount is read as a plain decimal value, with the currency as a separate element.
		verfuegungsbetragWert = inStream.readFloat();
		if(inStream.endOfGroup()) return;
		
		verfuegungsbetragWaehrung = inStream.readString();
		if(inStream.endOfGroup()) return;

		risikoklasseDesBenutzers = inStream.readString();		
	}

}
