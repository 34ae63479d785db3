package hbci.parser.groups;

import hbci.parser.Group;
import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;

/**
 * Hilfsklasse fuer Informationen ueber den Zielmarkt
 * 
 * snt
 */
public class Zielmarktdaten extends Group {

	/**
	 * an (max 20)
	 * snt (max 40)
	 */
	public String bezeichnungKriterium;
	/**
	 * an (max 100) (s.o.)
	 */
	public String produktkriteriumAuspraegung;
	/**
	 * an (max 100) (s.o.)
	 */
	public String negativeProduktkriteriumAuspraegung;

	/**
	 * Reads exactly three elements in wire order, with no checks for an early end of the group.
	 */
	public void parseGroup(HbciDataInputStream inStream)
	throws HbciParserException {
		bezeichnungKriterium = inStream.readString();
		produktkriteriumAuspraegung = inStream.readString();
		negativeProduktkriteriumAuspraegung = inStream.readString();
	}
}
