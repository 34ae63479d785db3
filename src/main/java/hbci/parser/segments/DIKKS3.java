/*
 * Version 3 segment that reads the card number, the card account number and a required Saldo2
 * group, followed by three optional amount groups and an optional date.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.Segment;
import hbci.parser.groups.Betrag1;
import hbci.parser.groups.BetragMitSollHabenKennung1;
import hbci.parser.groups.Saldo2;
import hbci.parser.types.HbciDate;

import app.strings.StringTable;

public class DIKKS3 extends Segment
{

	public final static String KENNUNG = "DIKKS";
	public final static int VERSION = 3;

	public String kreditkartenNummer;
	public String kreditkartenKontonummer;
	public Saldo2 saldo;
	public BetragMitSollHabenKennung1 verfuegbarerKredit;
	public Betrag1 summeOffenerAutorisierungen;
	public Betrag1 kreditLimit;
	public HbciDate voraussichtlichesAbrechnungsdatum;

	{
		segmentKennung = StringTable.get(7687);
		segmentVersion = VERSION;
	}

	@Override
	public void parseSegment(HbciDataInputStream in) throws HbciParserException {
		this.kreditkartenNummer = in.readString();
		this.kreditkartenKontonummer = in.readString();
		// The Saldo2 group has no omission check and must be present in the stream.
		this.saldo = new Saldo2();
		this.saldo.parseGroup(in);

		// Each optional group is checked in turn with nextGroupOmitted; an omitted one leaves its
		// field null, and parsing moves on to the next group.
		if (!in.nextGroupOmitted()) {
			this.verfuegbarerKredit = new BetragMitSollHabenKennung1();
			this.verfuegbarerKredit.parseGroup(in);
		}

		if (!in.nextGroupOmitted()) {
			this.summeOffenerAutorisierungen = new Betrag1();
			this.summeOffenerAutorisierungen.parseGroup(in);
		}

		if (!in.nextGroupOmitted()) {
			this.kreditLimit = new Betrag1();
			this.kreditLimit.parseGroup(in);
		}

		// The date is tested with endOfSegment rather than an omission check, so it is read
		// whenever anything remains in the segment.
		if (!in.endOfSegment()) this.voraussichtlichesAbrechnungsdatum = in.readDate();
	}
}
