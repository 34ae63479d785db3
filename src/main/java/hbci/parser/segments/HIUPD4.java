/*
 * Parses the version 4 segment like version 3 but with a Kontoverbindung2 group and an extra
 * kontoProduktbezeichnung string after name2. The other elements are an optional Kontolimit1 and
 * then repeated ErlaubteGeschaeftsvorfaelle1 groups until the segment ends.
 */
package hbci.parser.segments;

import app.strings.StringTable;
import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.groups.ErlaubteGeschaeftsvorfaelle1;
import hbci.parser.groups.Kontolimit1;
import hbci.parser.groups.Kontoverbindung2;

import java.util.Vector;

public class HIUPD4 extends HIUPD {

	public static final int VERSION = 4;

	public HIUPD4() {
		this.segmentKennung = StringTable.get(8807);
		this.segmentVersion = VERSION;
	}

	@Override
	public void parseSegment(HbciDataInputStream in) throws HbciParserException {
		this.kontoVerbindung = new Kontoverbindung2();
		this.kontoVerbindung.parseGroup(in);

		this.kundenId = in.readString();

		this.kontoWaehrung = in.readString();

		this.name1 = in.readString();

		this.name2 = in.readString();

		// New in this version; it must come after name2 and before the optional limit group.
		this.kontoProduktbezeichnung = in.readString();

		if (!in.nextGroupOmitted()) {
			this.kontoLimit = new Kontolimit1();
			this.kontoLimit.parseGroup(in);
		}

		// There is no upper bound here, and the loop stops only when endOfSegment reports the end.
		// With zero groups the vector stays null.
		while (!in.endOfSegment()) {
			ErlaubteGeschaeftsvorfaelle1 vorfall = new ErlaubteGeschaeftsvorfaelle1();
			vorfall.parseGroup(in);

			if (this.erlaubteGeschaeftsvorfaelle == null) {
				this.erlaubteGeschaeftsvorfaelle = new Vector();
			}
			this.erlaubteGeschaeftsvorfaelle.addElement(vorfall);
		}
	}

}
