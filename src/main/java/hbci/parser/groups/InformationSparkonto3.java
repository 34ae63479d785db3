/*
 * Parses the third building-savings layout, reusing the InformationSparkonto2 fields and adding a
 * plain decimal balance, a next payout date and a direct-debit flag. The first thirteen elements,
 * from the contract start through the special interest, are read without any guard, so the segment
 * must contain all of them. Only the last three blocks check for the segment end.
 */
package hbci.parser.groups;

import com.jaldavik.smob.hbci.math.BDecimal;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.types.HbciDate;

import app.strings.StringTable;

public class InformationSparkonto3 extends InformationSparkonto2 {

	public BDecimal kontostand;

	public HbciDate naechsteAuszahlung;
	
	public String kennzeichenLastschrift;
	
	@Override
	public void parseGroup(HbciDataInputStream in) throws HbciParserException {

		this.vertragsbeginn = in.readDate();
		
		this.kontostand = in.readFloat();
		// The balance is followed by a sign element. If it equals negativeMarker the balance is
		// negated, so 300.00 with a matching sign becomes -300.00.
		String kennzeichen = in.readString();
		String negativeMarker = StringTable.get(7744);
		if (kennzeichen.equals(negativeMarker)) this.kontostand = this.kontostand.negated();
		
		this.bewertungszahl = in.readFloat();
		
		this.bewertungszahlZum = in.readDate();
		
		this.zuteilungsdatum = in.readDate();
		
		this.aufwendungenImLaufendenJahr = in.readFloat();
		
		this.vermoegenswirksameLeistungenImLaufendenJahr = in.readFloat();
		
		this.kennzeichenLastschrift = in.readString();
		
		this.zinssatz = in.readFloat();
		
		this.vorgerechneteSparzinsenImLaufendenJahr = in.readFloat();
		
		this.sparzinsenVorgerechnetZum = in.readDate();
		
		this.sonderzinsenLaufendesJahr = in.readFloat();
		
		
		if (!in.endOfSegment()) this.naechsteAuszahlung = in.readDate();
		
		if (!in.endOfSegment()) this.zahlungsrueckstandSparrate = in.readFloat();
		
		// The bonus rate and both signed bonus amounts are read as one block: once anything
		// follows the arrears element, all five elements of the block must be present.
		if (!in.endOfSegment()) {
			this.zinssatzBonus = in.readFloat();

			this.vorgemerkterBonusImLaufendenJahr = in.readFloat();
			// The same marker as the balance sign decides whether each bonus amount is negated.
			String kz = in.readString();
			if (kz.equals(negativeMarker)) this.vorgemerkterBonusImLaufendenJahr = this.vorgemerkterBonusImLaufendenJahr.negated();

			this.vorgemerkterBonusFuerDieVorjahre = in.readFloat();
			kz = in.readString();
			if (kz.equals(negativeMarker)) this.vorgemerkterBonusFuerDieVorjahre = this.vorgemerkterBonusFuerDieVorjahre.negated();
		}
	}

}
