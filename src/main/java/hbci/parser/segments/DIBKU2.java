/*
 * Parses version 2 of DIBKU and exposes it as a single BausparUebersicht. Compared with DIBKU1 it
 * adds vertragsinhaberKennzeichen, mixkettennummer, bauspartarifcode, kontosumme and
 * kreditbezeichnung. The nine elements up to and including bausparkontoart are read
 * unconditionally. The last four may be cut off by the end of the segment.
 */
package hbci.parser.segments;

import com.jaldavik.hbci.model.BausparUebersicht;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.groups.Betrag1;
import hbci.parser.groups.Saldo2;

import java.util.Vector;

import app.strings.StringTable;

public class DIBKU2 extends DIBKU {
	
	public static final int VERSION = 2;
	public String namenszeileVertragsinhaber;
	public String vertragsinhaberKennzeichen;
	public String vertragsnummer;
	public String mixkettennummer;
	public String bauspartarifname;
	public String bauspartarifcode;
	public Betrag1 bausparsumme;
	public Betrag1 kontosumme;
	public int bausparkontoart;
	public String kreditbezeichnung;
	public int bausparvertragszustand;
	public Saldo2 kontostand;
	public String bemerkungenKurz;
	public DIBKU2(){
		segmentKennung = StringTable.get(15649);
		segmentVersion = VERSION;
	}
	@Override
	public void parseSegment(HbciDataInputStream dataInputStream)
			throws HbciParserException {
		this.namenszeileVertragsinhaber = dataInputStream.readString();
		this.vertragsinhaberKennzeichen = dataInputStream.readString();
		this.vertragsnummer = dataInputStream.readString();
		this.mixkettennummer = dataInputStream.readString();
		this.bauspartarifname = dataInputStream.readString();
		this.bauspartarifcode = dataInputStream.readString();
		this.bausparsumme = new Betrag1();
		this.bausparsumme.parseGroup(dataInputStream);
		this.kontosumme = new Betrag1();
		this.kontosumme.parseGroup(dataInputStream);
		this.bausparkontoart = dataInputStream.readInt();
		// Each remaining element is read only if the segment has not ended. For example, a segment
		// that ends right after bausparkontoart leaves kreditbezeichnung, kontostand and
		// bemerkungenKurz null and bausparvertragszustand 0.
		if (!dataInputStream.endOfSegment()) {
			this.kreditbezeichnung = dataInputStream.readString();
		}
		if (!dataInputStream.endOfSegment()) {
			this.bausparvertragszustand = dataInputStream.readInt();
		}
		// Like its neighbours, kontostand is guarded by the segment end and stays null when the
		// segment ends before it.
		if (!dataInputStream.endOfSegment()) {
			this.kontostand = new Saldo2();
			this.kontostand.parseGroup(dataInputStream);
		}
		if (!dataInputStream.endOfSegment()) {
			this.bemerkungenKurz = dataInputStream.readString();
		}
	}
	@Override
	public Vector<BausparUebersicht> getBausparUebersichten() {
		// All thirteen parsed fields are copied by name into one entry. The Betrag1 and Saldo2
		// objects are shared by reference, not duplicated.
		Vector<BausparUebersicht> bausparUebersichten = new Vector<BausparUebersicht>();
		BausparUebersicht bausparUebersicht = new BausparUebersicht();
		bausparUebersichten.addElement(bausparUebersicht);
		bausparUebersicht.namenszeileVertragsinhaber = namenszeileVertragsinhaber;
		bausparUebersicht.vertragsinhaberKennzeichen = vertragsinhaberKennzeichen;
		bausparUebersicht.vertragsnummer = vertragsnummer;
		bausparUebersicht.mixkettennummer = mixkettennummer;
		bausparUebersicht.bauspartarifname = bauspartarifname;
		bausparUebersicht.bauspartarifcode = bauspartarifcode;
		bausparUebersicht.bausparsumme = bausparsumme;
		bausparUebersicht.kontosumme = kontosumme;
		bausparUebersicht.bausparkontoart = bausparkontoart;
		bausparUebersicht.kreditbezeichnung = kreditbezeichnung;
		bausparUebersicht.bausparvertragszustand = bausparvertragszustand;
		bausparUebersicht.kontostand = kontostand;
		bausparUebersicht.bemerkungenKurz = bemerkungenKurz;
		return bausparUebersichten;
	}
}
