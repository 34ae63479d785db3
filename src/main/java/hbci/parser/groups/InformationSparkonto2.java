/*
 * Parses the second building-savings layout into the inherited fields plus the extra dates,
 * special interest, arrears and bonus rate declared here. After the contract start, each read is
 * guarded only by an end-of-segment test, so the segment may stop after any element. Five bonus
 * and surcharge amounts are each followed by a sign element. When that element equals the marker
 * text from StringTable, the amount just read is replaced by its negation. InformationSparkonto3
 * and InformationSparkonto4 build on this class.
 */
package hbci.parser.groups;

import com.jaldavik.smob.hbci.math.BDecimal;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.types.HbciDate;

import app.strings.StringTable;

public class InformationSparkonto2 extends InformationSparkonto {

	public HbciDate bewertungszahlZum;
	
	public BDecimal sonderzinsenLaufendesJahr;
	
	public HbciDate sparzinsenVorgerechnetZum;
	
	public BDecimal zahlungsrueckstandSparrate;
	
	public BDecimal zinssatzBonus;

	@Override
	public void parseGroup(HbciDataInputStream in) throws HbciParserException {

		// The contract start is read without a guard, so the segment must hold at least this
		// element.
		this.vertragsbeginn = in.readDate();
		
		if (!in.endOfSegment()) this.darlehensanspruch = in.readFloat();
		
		if (!in.endOfSegment()) this.bewertungszahl = in.readFloat();
		
		if (!in.endOfSegment()) this.zuteilungsdatum = in.readDate();
		
		if (!in.endOfSegment()) this.bewertungszahlZum = in.readDate();
		
		if (!in.endOfSegment()) this.tariflicherMindestanspargrad = in.readFloat();
		
		if (!in.endOfSegment()) this.zuteilungsstatus = in.readString();
		
		if (!in.endOfSegment()) this.voraussichtlicherZuteilungstermin = in.readString();
		
		if (!in.endOfSegment()) this.kennzeichenBeguenstigung = in.readString();
		
		if (!in.endOfSegment()) this.aufwendungenImLaufendenJahr = in.readFloat();
		
		if (!in.endOfSegment()) this.vermoegenswirksameLeistungenImLaufendenJahr = in.readFloat();
		
		if (!in.endOfSegment()) this.zinssatz = in.readFloat();
		
		if (!in.endOfSegment()) this.vorgerechneteSparzinsenImLaufendenJahr = in.readFloat();

		if (!in.endOfSegment()) this.sparzinsenVorgerechnetZum = in.readDate();
		
		if (!in.endOfSegment()) this.sonderzinsenLaufendesJahr = in.readFloat();
		
		if (!in.endOfSegment()) this.zahlungsrueckstandSparrate = in.readFloat();
		
		if (!in.endOfSegment()) this.vorgemerkterBonusImLaufendenJahr = in.readFloat();
		
		// a matching sign marker after an amount negates that amount
		boolean endOfSegment = in.endOfSegment();
		// The marker text is fetched once and reused for all five sign checks below.
		String negativeMarker = StringTable.get(7750);
		
		if (!endOfSegment) {
			// For example, a bonus read as 12.50 followed by a sign element equal to
			// negativeMarker becomes -12.50; any other sign text keeps 12.50.
			String kennzeichen = in.readString();
			if (kennzeichen.equals(negativeMarker)) this.vorgemerkterBonusImLaufendenJahr = this.vorgemerkterBonusImLaufendenJahr.negated();
		}
		
		// Amounts and sign elements alternate, and each one gets its own end-of-segment check, so
		// a segment can end between an amount and its sign.
		if (!in.endOfSegment()) this.vorgemerkterZinszuschlagImLfdJahr = in.readFloat();
		
		if (!in.endOfSegment()) {
			String kennzeichen = in.readString();
			if (kennzeichen.equals(negativeMarker)) this.vorgemerkterZinszuschlagImLfdJahr = this.vorgemerkterZinszuschlagImLfdJahr.negated();
		}
		
		if (!in.endOfSegment()) this.vorgemerkterBonusFuerDieVorjahre = in.readFloat();
		
		if (!in.endOfSegment()) {
			String kennzeichen = in.readString();
			if (kennzeichen.equals(negativeMarker)) this.vorgemerkterBonusFuerDieVorjahre = this.vorgemerkterBonusFuerDieVorjahre.negated();
		}
		
		if (!in.endOfSegment()) this.vorgemerkterZinszuschlagFuerDieVorjahre = in.readFloat();
		
		if (!in.endOfSegment()) {
			String kennzeichen = in.readString();
			if (kennzeichen.equals(negativeMarker)) this.vorgemerkterZinszuschlagFuerDieVorjahre = this.vorgemerkterZinszuschlagFuerDieVorjahre.negated();
		}
		
		if (!in.endOfSegment()) this.vorgemerkterZinsbonus = in.readFloat();
		
		if (!in.endOfSegment()) {
			String kennzeichen = in.readString();
			if (kennzeichen.equals(negativeMarker)) this.vorgemerkterZinsbonus = this.vorgemerkterZinsbonus.negated();
		}
		
		// The bonus rate follows the last signed amount and has no sign element of its own.
		if (!in.endOfSegment()) this.zinssatzBonus = in.readFloat();
		
		// Both advance-loan contributions are nested Betrag1 groups, built only when the segment
		// has not ended.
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
