/*
 * Parses one credit-account information group from an HBCI data stream into fields that are mostly
 * inherited from InformationKreditkonto2. It adds a decimal balance, its date, a next payout date
 * and a direct-debit flag. The reads run in wire order, so moving any line shifts every later
 * value into the wrong field. The leading elements are required, and some of them may only be
 * omitted. Everything from the payment rhythm of the combined rate onward may also be cut off by
 * the segment's end.
 */
package hbci.parser.groups;

import com.jaldavik.smob.hbci.math.BDecimal;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.types.HbciDate;

public class InformationKreditkonto3 extends InformationKreditkonto2 {
	
	public BDecimal kontostandDecimal;
	
	public HbciDate kontostandZum;
	
	public HbciDate naechsteAuszahlung;
	
	public String kennzeichenLastschrift;
	
	@Override
	public void parseGroup(HbciDataInputStream in) throws HbciParserException {
		this.kreditbezeichnung = in.readString();
		this.kontostandDecimal = in.readFloat();
		// When the date element is omitted, kontostandZum stays null instead of being read.
		if (!in.nextElementOmitted()) this.kontostandZum = in.readDate();
		this.kreditsumme = in.readFloat();
		this.ausgezahlterKreditbetrag = in.readFloat();
		this.auszahlungsanspruch = in.readFloat();
		this.zinsatzNominal = in.readFloat();
		this.kennzeichenZinsfestschreibung = in.readString();
		this.endeZeitraumsZinsfestschreibung = in.readDate();
		this.auszahlungskurs = in.readFloat();
		this.zinsrate = in.readFloat();
		this.zahlungsrhythmusZinsrate = in.readString();
		// The repayment rate and its rhythm are the only optional elements before the combined
		// rate, which is read unconditionally.
		if (!in.nextElementOmitted()) this.tilgungsrate = in.readFloat();
		if (!in.nextElementOmitted()) this.zahlungsrhythmusTilgungsrate = in.readString();
		this.zinsTilgungsrate = in.readFloat();
		// From here on the end of the segment is tested before the omission check, so a segment
		// that stops early leaves all remaining fields unset instead of reading further.
		if (!in.endOfSegment() && !in.nextElementOmitted()) {
			this.zahlungsrhythmusZinsTilgungsrate = in.readString();
		}
		if (!in.endOfSegment() && !in.nextElementOmitted()) this.monatlicherSparbeitrag = in.readFloat();
		if (!in.endOfSegment() && !in.nextElementOmitted()) this.jaehrlicherSparbeitrag = in.readFloat();
		if (!in.endOfSegment() && !in.nextElementOmitted()) this.zahlungsrueckstand = in.readFloat();
		if (!in.endOfSegment() && !in.nextElementOmitted()) this.zahlungsrueckstandSparrate = in.readFloat();
		if (!in.endOfSegment() && !in.nextElementOmitted()) this.vwlImLfdJahr = in.readFloat();
		if (!in.endOfSegment() && !in.nextElementOmitted()) {
			this.risikolebensversicherung = in.readBoolean();
		}
		if (!in.endOfSegment() && !in.nextElementOmitted()) this.naechsteAuszahlung = in.readDate();
		if (!in.endOfSegment() && !in.nextElementOmitted()) {
			this.kennzeichenLastschrift = in.readString();
		}
	}

}
