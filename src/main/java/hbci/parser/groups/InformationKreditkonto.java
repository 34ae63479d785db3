/*
 * Holds the loan account fields shared by the versioned InformationKreditkonto subclasses, each of
 * which reads them in its own element order.
 */
package hbci.parser.groups;

import com.jaldavik.smob.hbci.math.BDecimal;

import hbci.parser.Group;
import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;

public class InformationKreditkonto extends Group
{
	/**
	 * All fields stay null unless a subclass's parseGroup assigns them. Calling parseGroup on this
	 * type itself reads nothing from the stream.
	 */
	public BDecimal ausgezahlterKreditbetrag;

	public BDecimal auszahlungsanspruch;

	public BDecimal zinsatzNominal;

	public String kennzeichenZinsfestschreibung;

	public BDecimal auszahlungskurs;

	public BDecimal zinsrate;

	public BDecimal monatlicherSparbeitrag;

	public BDecimal jaehrlicherSparbeitrag;

	// Parsing is done by the versioned subclasses
	public void parseGroup(HbciDataInputStream input) throws HbciParserException
	{

	}

}
