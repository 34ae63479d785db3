/*
 * Parses the version 3 segment in stream order: a Kontoverbindung1 group, kundenId, kontoWaehrung,
 * name1 and name2, an optional Kontolimit1 group, and then repeated ErlaubteGeschaeftsvorfaelle1
 * groups up to the end of the segment. Every read consumes the stream in turn, so the order of the
 * statements is the wire order.
 */
package hbci.parser.segments;

import app.strings.StringTable;
import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.groups.ErlaubteGeschaeftsvorfaelle1;
import hbci.parser.groups.Kontolimit1;
import hbci.parser.groups.Kontoverbindung1;

import java.util.Vector;

public class HIUPD3 extends HIUPD {

	public static final int VERSION = 3;

	public HIUPD3() {
		this.segmentKennung = StringTable.get(8780);
		this.segmentVersion = VERSION;
	}

	@Override
	public void parseSegment(HbciDataInputStream in) throws HbciParserException {
		this.kontoVerbindung = new Kontoverbindung1();
		this.kontoVerbindung.parseGroup(in);

		this.kundenId = in.readString();

		this.kontoWaehrung = in.readString();

		this.name1 = in.readString();

		this.name2 = in.readString();

		// The limit group is parsed only when present; otherwise kontoLimit keeps its earlier
		// value, null on a fresh object.
		if (!in.nextGroupOmitted()) {
			this.kontoLimit = new Kontolimit1();
			this.kontoLimit.parseGroup(in);
		}

		// Each loop pass parses one group until the segment ends. The vector is created lazily, so
		// with no groups the field stays null rather than empty.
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
