/*
 * Parses a HITUB segment in a fixed stream order: two Kontoverbindung groups, two names, an
 * amount, two text keys, a Verwendungszweck group, the execution date, and an optional
 * auftragsidentifikation. Subclasses choose only the concrete account group type and set the
 * identifier and the version.
 */
package hbci.parser.segments;

import com.jaldavik.smob.hbci.HBCI;
import com.jaldavik.smob.hbci.HbciStringUtils;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.Segment;
import hbci.parser.groups.Betrag1;
import hbci.parser.groups.Kontoverbindung;
import hbci.parser.groups.Verwendungszweck;

import java.util.Calendar;

/**
 * Rückmeldung zu einer bestandterminierten Überweisung. Dies ist die
 * allgemeine Implementierung, die Kontoverbindungen werden in den Subklassen
 * geparst
 */
abstract public class HITUB extends Segment {

	public static final String KENNUNG = "HITUB";

	public String auftragsidentifikation;

	public Kontoverbindung kontoverbindungAuftraggeber;
	public Kontoverbindung kontoverbindungEmpfaenger;

	public String name1;
	public String name2;

	public Betrag1 betrag = new Betrag1();

	/**
	 * -1 marks a text key that has not been read yet; for the supplement, a value read as 0 is
	 * also turned into -1.
	 */
	public int textschluessel = -1;
	public int textschluesselErgaenzung = -1;

	public Verwendungszweck verwendungszweck = new Verwendungszweck();

	public Calendar ausfuehrungsdatum;

	@Override
	public void parseSegment(final HbciDataInputStream hbciDataInputStream)
			throws HbciParserException {

		this.parseKontoverbindungen(hbciDataInputStream);

		this.name1 = hbciDataInputStream.readString();
		this.name2 = hbciDataInputStream.readString();
		// From segment version 2 on, both names pass through HBCI.dtaus2hbci; HITUB1 keeps the
		// strings as they were read.
		if (this.segmentVersion >= 2) {
			this.name1 = HBCI.dtaus2hbci(this.name1);
			this.name2 = HBCI.dtaus2hbci(this.name2);
		}

		this.betrag.parseGroup(hbciDataInputStream);

		this.textschluessel = hbciDataInputStream.readInt();
		this.textschluesselErgaenzung = hbciDataInputStream.readInt();
		// A supplement of 0 is normalised to -1, so a zero value and an unset value look the same.
		if (this.textschluesselErgaenzung == 0) {
			this.textschluesselErgaenzung = -1;
		}
		this.verwendungszweck.parseGroup(hbciDataInputStream);

		final String temp = hbciDataInputStream.readStringWithoutEscaping();
		this.ausfuehrungsdatum = HbciStringUtils.strToDate(temp);

		// auftragsidentifikation may be left out at the end of the segment; when it is absent, the
		// field stays null.
		if (!hbciDataInputStream.endOfSegment()) {
			this.auftragsidentifikation = hbciDataInputStream
					.readStringWithoutEscaping();
		}
	}

	abstract protected void parseKontoverbindungen(
			final HbciDataInputStream hbciDataInputStream)
			throws HbciParserException;

}
