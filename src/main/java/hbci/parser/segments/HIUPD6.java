/*
 * Parses the version 6 segment, where the account group is optional and an iban string follows it.
 * The kundenId, integer kontoArt, currency, two names and product string come next, then an
 * optional Kontolimit2 group. After them come at most 999 ErlaubteGeschaeftsvorfaelle1 slots and a
 * closing erweiterung string.
 */
package hbci.parser.segments;

import app.strings.StringTable;
import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.groups.ErlaubteGeschaeftsvorfaelle1;
import hbci.parser.groups.Kontolimit2;
import hbci.parser.groups.Kontoverbindung3;

import java.util.Vector;

public class HIUPD6 extends HIUPD {

	public static final int VERSION = 6;
	/**
	 * Caps how many slots the loop examines, so it ends even if the end of the segment is never
	 * reported.
	 */
	private static final int MAX_ERLAUBTE_GESCHAEFTSVORFAELLE = 999;
	public String iban;
	public String erweiterung;
	public int kontoArt;

	public HIUPD6() {
		this.segmentKennung = StringTable.get(8799);
		this.segmentVersion = VERSION;
	}

	@Override
	public void parseSegment(HbciDataInputStream in) throws HbciParserException {
		// When the group is omitted, kontoVerbindung stays null, so HIUPD users must allow for
		// that from this version on.
		if (!in.nextGroupOmitted()) {
			this.kontoVerbindung = new Kontoverbindung3();
			this.kontoVerbindung.parseGroup(in);
		}

		this.iban = in.readString();

		this.kundenId = in.readString();

		this.kontoArt = in.readInt();

		this.kontoWaehrung = in.readString();

		this.name1 = in.readString();

		this.name2 = in.readString();

		this.kontoProduktbezeichnung = in.readString();

		if (!in.nextGroupOmitted()) {
			this.kontoLimit = new Kontolimit2();
			this.kontoLimit.parseGroup(in);
		}

		int count = 0;
		// The count rises before the omission check, so omitted slots also use up the 999 budget.
		// For example, 3 omitted slots followed by 996 groups end the loop, and no later group is
		// read by it.
		while (!in.endOfSegment() && count < MAX_ERLAUBTE_GESCHAEFTSVORFAELLE) {
			count++;
			// An omitted slot adds nothing to the vector, so the vector can hold fewer entries
			// than count.
			if (in.nextGroupOmitted()) {
				continue;
			}
			ErlaubteGeschaeftsvorfaelle1 vorfall = new ErlaubteGeschaeftsvorfaelle1();
			vorfall.parseGroup(in);

			if (this.erlaubteGeschaeftsvorfaelle == null) {
				this.erlaubteGeschaeftsvorfaelle = new Vector();
			}
			this.erlaubteGeschaeftsvorfaelle.addElement(vorfall);
		}
		// Read after the loop, so this takes whatever element follows the last slot the loop
		// examined.
		this.erweiterung = in.readString();
	}

}
