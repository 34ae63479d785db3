/*
 * Reads the first four elements of the authorised-persons group. It stops as soon as the stream
 * reports the end of the group, so fields it does not reach keep their defaults (null or 0). The
 * risk class is declared here but read only by subclasses.
 */
package hbci.parser.groups;

import hbci.parser.Group;
import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;

/**
 * Verfuegungsberechtigte
 * inaktiv
 */
public class Verfuegungsberechtigte extends Group {
	
	/**
	 * an (inaktiv)
	 */
	public String name1;
	
	/**
	 * an (inaktiv)
	 */
	public String name2;
	
	/**
	 * num 1
	 * inaktiv
	 */
	public int 	verfuegungsberechtigter;
	
	/**
	 * num 1
	 * snt: kein Eintrag
	 */
	public int 	verfuegungsberechtigung;

	/**
	 * snt: keine Risikoklasse
	 */
	public String 	risikoklasseDesBenutzers;
	
	public void parseGroup(HbciDataInputStream inStream) throws HbciParserException {
		name1 = inStream.readString();
		// A group holding only the first name returns here, leaving name2 null and both numbers 0.
		if(inStream.endOfGroup()) return;
		
		name2 = inStream.readString();
		if(inStream.endOfGroup()) return;

		verfuegungsberechtigter = inStream.readInt();		
		if(inStream.endOfGroup()) return;
		
		verfuegungsberechtigung = inStream.readInt();
	}

}
