/*
 * Version 4 of HIFGB: it fills the inherited fields in stream order using Kontoverbindung3
 * accounts, Festgeldkondition3 conditions and Prolongation2. Elements 1 to 8 and 13 are read
 * unconditionally. Groups 9 to 12 and 14 are parsed only when present; otherwise their fields
 * remain null.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.groups.Betrag1;
import hbci.parser.groups.Festgeldkondition3;
import hbci.parser.groups.Kontoverbindung3;
import hbci.parser.groups.Prolongation2;
import hbci.parser.groups.VersionDerKonditionen1;

import app.strings.StringTable;

public class HIFGB4 extends HIFGB {

	public final static int VERSION = 4;

	public HIFGB4() {
		super();
        segmentKennung = StringTable.get(4049);
        segmentVersion = VERSION;
	}

	@Override
	public void parseSegment(HbciDataInputStream stream) throws HbciParserException {
		// Every account field in this version is created as Kontoverbindung3, so all accounts
		// share one layout.
		this.anlageKonto = new Kontoverbindung3();// 1
		this.anlageKonto.parseGroup(stream);// 1
		this.kontraktReferenz = stream.readString();// 2
		this.anlageBetrag = new Betrag1();// 3
		this.anlageBetrag.parseGroup(stream);// 3
		this.festgeldKonditionen = new Festgeldkondition3();// 4
		this.festgeldKonditionen.parseGroup(stream);// 4
		this.belastungsKonto = new Kontoverbindung3();// 5
		this.belastungsKonto.parseGroup(stream);// 5
		this.eigeneRechnung = stream.readBoolean();// 6
		this.wiederanlageKennzeichen = stream.readInt();// 7
		this.kontoauszugKennzeichen = stream.readInt();// 8
		// The presence check must precede creating the group; otherwise an absent group would
		// consume elements meant for later fields.
		if (!stream.nextGroupOmitted()) {
			this.ausbuchungKonto = new Kontoverbindung3();// 9
			this.ausbuchungKonto.parseGroup(stream);// 9
		}
		if (!stream.nextGroupOmitted()) {
			this.zinsgutschriftsKonto = new Kontoverbindung3();// 10
			this.zinsgutschriftsKonto.parseGroup(stream);// 10
		}
		if (!stream.nextGroupOmitted()) {
			this.versionDerKonditionen = new VersionDerKonditionen1();// 11
			this.versionDerKonditionen.parseGroup(stream);// 11
		}
		if (!stream.nextGroupOmitted()) {
			this.zinsertragVoraussichtlich = new Betrag1();// 12
			this.zinsertragVoraussichtlich.parseGroup(stream);// 12
		}
		// Element 13 is always read, even when the groups before it were omitted.
		this.festgeldStatus = stream.readInt();// 13
		if (!stream.nextGroupOmitted()) {
			// Only this version uses Prolongation2 for element 14.
			this.prolongation = new Prolongation2();// 14
			this.prolongation.parseGroup(stream);// 14
		}
		return;
	}
}
