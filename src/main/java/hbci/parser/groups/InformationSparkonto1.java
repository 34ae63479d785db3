/*
 * Parses the first building-savings layout into the inherited fields plus a Saldo1 balance. The
 * contract start date and balance are always read. Every later element is read only while the
 * segment has not ended, so a shorter segment leaves the tail fields null. There is no omission
 * check, so a present but empty element is still handed to its reader.
 */
package hbci.parser.groups;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;

public class InformationSparkonto1 extends InformationSparkonto {

	/**
	 * The balance is a nested Saldo1 group here, unlike the plain decimal used by
	 * InformationSparkonto3.
	 */
	public Saldo1 kontostand;
	
	@Override
	public void parseGroup(HbciDataInputStream in) throws HbciParserException {
		this.vertragsbeginn = in.readDate();
		// It is created unconditionally, so kontostand is non-null after a parse that returns
		// normally.
		this.kontostand = new Saldo1();
		this.kontostand.parseGroup(in);
		if (!in.endOfSegment()) this.darlehensanspruch = in.readFloat();
		if (!in.endOfSegment()) this.bewertungszahl = in.readFloat();
		if (!in.endOfSegment()) this.zuteilungsdatum = in.readDate();
		if (!in.endOfSegment()) this.tariflicherMindestanspargrad = in.readFloat();
		if (!in.endOfSegment()) this.zuteilungsstatus = in.readString();
		if (!in.endOfSegment()) this.voraussichtlicherZuteilungstermin = in.readString();
		if (!in.endOfSegment()) this.kennzeichenBeguenstigung = in.readString();
		if (!in.endOfSegment()) this.aufwendungenImLaufendenJahr = in.readFloat();
		if (!in.endOfSegment()) this.vermoegenswirksameLeistungenImLaufendenJahr = in.readFloat();
		if (!in.endOfSegment()) this.zinssatz = in.readFloat();
		if (!in.endOfSegment()) this.vorgerechneteSparzinsenImLaufendenJahr = in.readFloat();
		if (!in.endOfSegment()) this.vorgemerkterBonusImLaufendenJahr = in.readFloat();
		if (!in.endOfSegment()) this.vorgemerkterZinszuschlagImLfdJahr = in.readFloat();
		if (!in.endOfSegment()) this.vorgemerkterBonusFuerDieVorjahre = in.readFloat();
		if (!in.endOfSegment()) this.vorgemerkterZinszuschlagFuerDieVorjahre = in.readFloat();
		if (!in.endOfSegment()) this.vorgemerkterZinsbonus = in.readFloat();
		// Each advance-loan amount is a nested group, built only when the segment still continues.
		if (!in.endOfSegment()) {
			this.monatlicherSparbeitragFuerVorausdarlehen = new Betrag1();
			this.monatlicherSparbeitragFuerVorausdarlehen.parseGroup(in); 
		}
		if (!in.endOfSegment()) {
			this.jaehrlicherSparbeitragFuerVorausdarlehen = new Betrag1();
			this.jaehrlicherSparbeitragFuerVorausdarlehen.parseGroup(in); 
		}
		if (!in.endOfSegment()) this.monatlicherJaehrlicherSparbeitragFuerVorausdarlehenAb = in.readDate();
	}

}
