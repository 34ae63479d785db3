/*
 * Extends the base parse with an amount given as a nested group, followed by the risk class. Both
 * are read only while the group continues.
 */
package hbci.parser.groups;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;

/**
 * Verfuegungsberechtigte
 * Version 2
 * inaktiv
 */
public class Verfuegungsberechtigte2 extends Verfuegungsberechtigte {
	
	/**
	 * Betrag1 (inaktiv)
	 */
	public Betrag1 	verfuegungsbetrag;

	public void parseGroup(HbciDataInputStream inStream) throws HbciParserException {
		super.parseGroup(inStream);
		if(inStream.endOfGroup()) return;
		
		// An omitted amount group leaves verfuegungsbetrag null, and parsing then moves on to the
		// risk class.
		if (!inStream.nextGroupOmitted()) {
			verfuegungsbetrag = new Betrag1();
			verfuegungsbetrag.parseGroup(inStream);
		}
		
		if(inStream.endOfGroup()) return;

		risikoklasseDesBenutzers = inStream.readString();		
	}

}
