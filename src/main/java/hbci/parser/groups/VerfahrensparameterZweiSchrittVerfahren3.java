/*
 * Parses version 3 of the two-step procedure parameters: the superclass reads the version 2
 * elements, then three more follow.
 */
package hbci.parser.groups;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;

/**
 * TAN-Verfahren-Updat-Gruppen 
 * Parameter Zwei-Schritt-Verfahren Version 3
 */
public class VerfahrensparameterZweiSchrittVerfahren3 extends
		VerfahrensparameterZweiSchrittVerfahren2 {
	public String verfahrenInitialisierungsmodus;

	public void parseGroup(HbciDataInputStream inStream)
			throws HbciParserException {
		super.parseGroup(inStream);
		// Elements are positional, so these reads must come after the superclass reads and keep
		// this order.
		verfahrenInitialisierungsmodus = inStream.readString();
		bezeichnungDesTanMediumsErforderlich = inStream.readString();
		anzahlUnterstuetzterAktverTanMedien = inStream.readInt();
	}
}
