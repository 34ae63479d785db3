/*
 * Version 3 of HIFGB: it fills the inherited fields in stream order with Kontoverbindung2 accounts
 * and Festgeldkondition2 conditions. Elements 1 to 8 and 13 are always read. Groups 9 to 12 and 14
 * are read only when the stream reports them present.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.groups.Betrag1;
import hbci.parser.groups.Festgeldkondition2;
import hbci.parser.groups.Kontoverbindung2;
import hbci.parser.groups.Prolongation1;
import hbci.parser.groups.VersionDerKonditionen1;

import app.strings.StringTable;

public class HIFGB3 extends HIFGB {

	public final static int VERSION = 3;

	public HIFGB3() {
		super();
		segmentKennung = StringTable.get(4044);
		segmentVersion = VERSION;
	}

	@Override
	public void parseSegment(HbciDataInputStream stream) throws HbciParserException {
		// Each group object is created first and then parses itself, so the chosen subtype decides
		// how many elements it consumes.
		this.anlageKonto = new Kontoverbindung2();// 1
		this.anlageKonto.parseGroup(stream);// 1
		this.kontraktReferenz = stream.readString();// 2	
		this.anlageBetrag = new Betrag1();// 3
		this.anlageBetrag.parseGroup(stream);// 3
		this.festgeldKonditionen = new Festgeldkondition2();// 4
		this.festgeldKonditionen.parseGroup(stream);// 4
		this.belastungsKonto = new Kontoverbindung2();// 5
		this.belastungsKonto.parseGroup(stream);// 5
		this.eigeneRechnung = stream.readBoolean();// 6
		this.wiederanlageKennzeichen = stream.readInt();// 7
		this.kontoauszugKennzeichen = stream.readInt();// 8
		// An omitted group leaves its field null. For example, omitting groups 9 and 10 makes both
		// optional accounts null, and reading resumes at group 11.
		if (!stream.nextGroupOmitted()) {
			this.ausbuchungKonto = new Kontoverbindung2();// 9
			this.ausbuchungKonto.parseGroup(stream);// 9
		}
		if (!stream.nextGroupOmitted()) {
			this.zinsgutschriftsKonto = new Kontoverbindung2();// 10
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
		// The status is read unconditionally, between the optional amount and the optional
		// prolongation.
		this.festgeldStatus = stream.readInt();// 13
		if (!stream.nextGroupOmitted()) {
			this.prolongation = new Prolongation1();// 14
			this.prolongation.parseGroup(stream);// 14
		}
		return;
	}
}
