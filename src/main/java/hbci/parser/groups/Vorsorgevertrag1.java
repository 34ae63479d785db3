/*
 * Parses a pension contract group. Up to seven scalar elements are read, each only if the group
 * has not yet ended. Every element that follows is parsed as an Unterkonto group and appended to
 * the list. Fields that are not reached stay null.
 */
package hbci.parser.groups;

import hbci.parser.Group;
import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;

import java.util.Vector;

public class Vorsorgevertrag1 extends Group {
	/**
	 * 1 num (18)
	 */
	public String kontoDepotNummer;
	/**
	 * 2 num (12)
	 */
	public String isin;
	/**
	 * 3 num (1)
	 */
	public String produktnummer;
	/**
	 * 4 bin (35)
	 */
	public String unterkontomerkmal;
	/**
	 * 5 an (210)
	 */
	public String bezeichnung;
	/**
	 * 6 betrag (15)
	 */
	public String gesamtbestandVertrag;
	/**
	 * 7 betrag (15)
	 */
	public String garantiebetragVertrag;
	
	/**
	 * Liste von Unterkonten
	 */
	public Vector listeUnterkonten = new Vector();

	/**
	 * The list is created when the object is built and is never reset here. Parsing the same
	 * object twice therefore adds the new subaccounts after the old ones.
	 */
	@Override
	public void parseGroup(HbciDataInputStream inStream) throws HbciParserException {
		if(!inStream.endOfGroup())
			kontoDepotNummer = inStream.readString();
		if(!inStream.endOfGroup())
			isin = inStream.readString();
		if(!inStream.endOfGroup())
			produktnummer = inStream.readString();
		// The sub-account feature and both amount elements are taken without escape processing.
		// The other text elements are unescaped.
		if(!inStream.endOfGroup())
			unterkontomerkmal = inStream.readStringWithoutEscaping();
		if(!inStream.endOfGroup())
			bezeichnung = inStream.readString();
		if(!inStream.endOfGroup())
			gesamtbestandVertrag = inStream.readStringWithoutEscaping();
		if(!inStream.endOfGroup())
			garantiebetragVertrag = inStream.readStringWithoutEscaping();
		// Each subaccount parse must consume its elements, or this loop would never reach the end
		// of the group.
		while (!inStream.endOfGroup()) {
			Unterkonto unterkonto = new Unterkonto();
			unterkonto.parseGroup(inStream);
			listeUnterkonten.addElement(unterkonto);
		}
	}
}
