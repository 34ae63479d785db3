/*
 * Parses version 1 of DIBKU into flat public fields and maps them onto a one-element
 * BausparUebersicht list. parseSegment must run before getBausparUebersichten. That method only
 * copies the stored fields, including references to the Betrag1 and Saldo1 groups, and never reads
 * the stream.
 */
package hbci.parser.segments;

import com.jaldavik.hbci.model.BausparUebersicht;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.groups.Betrag1;
import hbci.parser.groups.Saldo1;

import java.util.Vector;

import app.strings.StringTable;

public class DIBKU1 extends DIBKU {
	
	public static final int VERSION = 1;
	public String namenszeileVertragsinhaber;
	public String vertragsnummer;
	public String lbsTarifname;
	public Betrag1 bausparsumme;
	public int bausparkontoart;
	public int vertragszustand;
	public Saldo1 kontostand;
	public String bemerkungen;
	public DIBKU1(){
		segmentKennung = StringTable.get(15658);
		segmentVersion = VERSION;
	}
	@Override
	public void parseSegment(HbciDataInputStream dataInputStream)
			throws HbciParserException {
		// The first four elements are read unconditionally. The elements after them may be cut
		// off by the end of the segment.
		this.namenszeileVertragsinhaber = dataInputStream.readString();
		this.vertragsnummer = dataInputStream.readString();
		this.lbsTarifname = dataInputStream.readString();
		this.bausparsumme = new Betrag1();
		this.bausparsumme.parseGroup(dataInputStream);
		// Each optional element is read only while the segment has data. When the segment ends
		// early, the int fields keep their default 0, so an absent bausparkontoart or
		// vertragszustand reads as 0.
		if (!dataInputStream.endOfSegment()) {
			this.bausparkontoart = dataInputStream.readInt();
		}
		if (!dataInputStream.endOfSegment()) {
			this.vertragszustand = dataInputStream.readInt();
		}
		// The balance group is skipped when the stream reports it omitted, leaving kontostand
		// null; reading then goes on with bemerkungen.
		if (!dataInputStream.nextGroupOmitted()) {
			this.kontostand = new Saldo1();
			this.kontostand.parseGroup(dataInputStream);
		}
		if (!dataInputStream.endOfSegment()) {
			this.bemerkungen = dataInputStream.readString();
		}
	}
	@Override
	public Vector<BausparUebersicht> getBausparUebersichten() {
		// The result always holds exactly one entry. The Betrag1 and Saldo1 objects are shared
		// with this segment, not duplicated, so a change made through either side shows in both.
		Vector<BausparUebersicht> bausparUebersichten = new Vector<BausparUebersicht>();
		BausparUebersicht bausparUebersicht = new BausparUebersicht();
		bausparUebersichten.addElement(bausparUebersicht);
		bausparUebersicht.namenszeileVertragsinhaber = namenszeileVertragsinhaber;
		bausparUebersicht.vertragsnummer = vertragsnummer;
		bausparUebersicht.bauspartarifname = lbsTarifname;
		bausparUebersicht.bausparsumme = bausparsumme;
		bausparUebersicht.bausparkontoart = bausparkontoart;
		bausparUebersicht.bausparvertragszustand = vertragszustand;
		bausparUebersicht.kontostand = kontostand;
		bausparUebersicht.bemerkungenKurz = bemerkungen;
		return bausparUebersichten;
	}
}
