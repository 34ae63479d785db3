/*
 * Parses the version 5 segment: a Kontoverbindung3 group, kundenId, an integer kontoArt,
 * kontoWaehrung, name1, name2, kontoProduktbezeichnung, an optional Kontolimit2 group, then
 * repeated ErlaubteGeschaeftsvorfaelle1 groups. Compared with version 4, the account and limit
 * groups use newer types and kontoArt is read.
 */
package hbci.parser.segments;

import app.strings.StringTable;
import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.groups.ErlaubteGeschaeftsvorfaelle1;
import hbci.parser.groups.Kontolimit2;
import hbci.parser.groups.Kontoverbindung3;

import java.util.Vector;

public class HIUPD5 extends HIUPD {

	public static final int VERSION = 5;

	public int kontoArt;

	public HIUPD5() {
		this.segmentKennung = StringTable.get(8813);
		this.segmentVersion = VERSION;
	}

	@Override
	public void parseSegment(HbciDataInputStream in) throws HbciParserException {
		this.kontoVerbindung = new Kontoverbindung3();
		this.kontoVerbindung.parseGroup(in);

		this.kundenId = in.readString();

		// Read right after kundenId and before the currency; moving it would misread every field
		// that follows.
		this.kontoArt = in.readInt();

		this.kontoWaehrung = in.readString();

		this.name1 = in.readString();

		this.name2 = in.readString();

		this.kontoProduktbezeichnung = in.readString();

		// Uses Kontolimit2, assigned to the shared kontoLimit field declared in HIUPD.
		if (!in.nextGroupOmitted()) {
			this.kontoLimit = new Kontolimit2();
			this.kontoLimit.parseGroup(in);
		}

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
