/*
 * Common field set for HIFGB segments. The version subclasses fill it from the stream, each using
 * its own version of the account, condition and prolongation groups. Its own parse reads nothing.
 * The fields are typed with the base group classes, so each version can assign its matching
 * subtype.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.Segment;
import hbci.parser.groups.Betrag1;
import hbci.parser.groups.Festgeldkondition1;
import hbci.parser.groups.Kontoverbindung;
import hbci.parser.groups.Prolongation1;
import hbci.parser.groups.VersionDerKonditionen1;

public class HIFGB extends Segment {

	public final static String KENNUNG = "HIFGB";

	public Kontoverbindung anlageKonto;
	public String kontraktReferenz;
	public Betrag1 anlageBetrag;
	public Festgeldkondition1 festgeldKonditionen;
	public Kontoverbindung belastungsKonto;
	/**
	 * Stays false until a subclass parse reads element 6.
	 */
	public boolean eigeneRechnung = false;
	public int wiederanlageKennzeichen;
	public int kontoauszugKennzeichen;

	/**
	 * ausbuchungKonto, zinsgutschriftsKonto, versionDerKonditionen, zinsertragVoraussichtlich and
	 * prolongation are filled only when the stream reports their group present, so they may remain
	 * null. festgeldStatus is always read by the subclasses.
	 */
	public Kontoverbindung ausbuchungKonto;
	public Kontoverbindung zinsgutschriftsKonto;
	public VersionDerKonditionen1 versionDerKonditionen;
	public Betrag1 zinsertragVoraussichtlich;
	public int festgeldStatus;
	public Prolongation1 prolongation;
   
	public HIFGB() {
	}

	@Override
	public void parseSegment(HbciDataInputStream stream) throws HbciParserException {
	}
}
