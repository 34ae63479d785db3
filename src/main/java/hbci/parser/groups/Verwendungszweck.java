package hbci.parser.groups;

import com.jaldavik.smob.hbci.HBCI;

import hbci.parser.Group;
import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;

import java.util.Vector;

/**
 * Klasse zum Einlesen der "normalen" (nicht-strukturierte) Verwendungszwecke.
 */
public class Verwendungszweck extends Group {
	
	/**
	 * liest bzw. speichert Zeilen von Verwendungszwecken
	 */
	public Vector verwendungszweckZeilen;
	
	/**
	 * Version; ab 2 werden die Zeilen beim Einlesen mit dtaus2hbci umgewandelt
	 */
	public int version = 1;
	
	/**
	 * Creates the vector lazily, so lines can be added before any parse.
	 */
	public void addZeile(String zeile) {
		if (verwendungszweckZeilen == null)
			verwendungszweckZeilen = new Vector();
		verwendungszweckZeilen.addElement(zeile);
	}
	/**
	 * liest die Verwendungszweck-Zeilen ein
	 * 
	 * @see hbci.parser.Group#parseGroup(hbci.parser.HbciDataInputStream)
	 */
	public void parseGroup(HbciDataInputStream inStream) throws HbciParserException {

		// Parsing replaces any lines added earlier. The first line is always read before the
		// end-of-group check.
		verwendungszweckZeilen = new Vector();

		String zeile = inStream.readString();
		// From version 2 on, each line passes through dtaus2hbci; version 1 keeps the lines as
		// read.
		verwendungszweckZeilen.addElement((version >= 2 ? HBCI.dtaus2hbci(zeile) : zeile));
			
		while (!inStream.endOfGroup()) {
			zeile = inStream.readString();
			verwendungszweckZeilen.addElement((version >= 2 ? HBCI.dtaus2hbci(zeile) : zeile));
		}
	}
	/**
	 * Schreibt die nicht leeren Zeilen in Grossbuchstaben, umgewandelt mit hbci2dtaus.
	 */
	public void writeGroup(HbciDataOutputStream outStream) throws HbciParserException {
		if (verwendungszweckZeilen == null || verwendungszweckZeilen.size() == 0)
		return;
		String zeile = (String) verwendungszweckZeilen.elementAt(0);
		// Escaping findet in writeString bereits statt
		if (zeile != null && zeile.length() > 0)
			outStream.writeString(HBCI.hbci2dtaus(zeile).toUpperCase());
		// Null and empty lines after the first are skipped along with their separator, so ["A",
		// "", "B"] writes A and B with one separator between them.
		for (int i = 1; i < verwendungszweckZeilen.size(); i++) {
			if (verwendungszweckZeilen.elementAt(i) == null
					|| ((String) verwendungszweckZeilen.elementAt(i)).length() == 0)
				continue;
			outStream.addGroupElementSeperator();
			zeile = (String) verwendungszweckZeilen.elementAt(i);
			// Escaping findet in writeString bereits statt
			if (zeile != null && zeile.length() > 0)
				outStream.writeString(HBCI.hbci2dtaus(zeile).toUpperCase());
		}

	}
}
