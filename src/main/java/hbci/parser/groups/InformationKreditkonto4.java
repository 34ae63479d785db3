/*
 * Parses the fourth layout of the credit-account information group into fields inherited from
 * InformationKreditkonto2. It covers more elements than the third layout, such as an effective
 * rate, a fixed-rate period and start dates for the savings contributions. Every element is
 * optional: each is read only if the segment has not ended and the element is not omitted, so the
 * group may stop after any field and the rest stay unset. The reads follow wire order exactly, and
 * reordering a line shifts which field each later element lands in.
 */
package hbci.parser.groups;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;

/**
 * Declares no fields of its own; every target of parseGroup lives in InformationKreditkonto2.
 */
public class InformationKreditkonto4 extends InformationKreditkonto2 {
	
	@Override
	public void parseGroup(HbciDataInputStream in) throws HbciParserException {
		// The same two-part guard repeats on each line. Testing end of segment first lets a
		// truncated group end the parse without error, and an omitted element leaves its field
		// untouched.
		if (!in.endOfSegment() && !in.nextElementOmitted()) this.kreditbezeichnung = in.readString();
		if (!in.endOfSegment() && !in.nextElementOmitted()) this.kreditsumme = in.readFloat();
		if (!in.endOfSegment() && !in.nextElementOmitted()) this.ausgezahlterKreditbetrag = in.readFloat();
		if (!in.endOfSegment() && !in.nextElementOmitted()) this.auszahlungsanspruch = in.readFloat();
		if (!in.endOfSegment() && !in.nextElementOmitted()) this.zinsatzNominal = in.readFloat();
		if (!in.endOfSegment() && !in.nextElementOmitted()) this.anfaenglicherEffektiverZinssatz = in.readFloat();
		if (!in.endOfSegment() && !in.nextElementOmitted()) this.kennzeichenZinsfestschreibung = in.readString();
		// The fixed-rate period in months goes through readFloat, the same decimal reader used for
		// the amounts, not readInt.
		if (!in.endOfSegment() && !in.nextElementOmitted()) this.zeitraumZinsfestschreibungInMonaten = in.readFloat();
		if (!in.endOfSegment() && !in.nextElementOmitted()) this.beginnZeitraumsZinsfestschreibung = in.readDate();
		if (!in.endOfSegment() && !in.nextElementOmitted()) this.endeZeitraumsZinsfestschreibung = in.readDate();
		if (!in.endOfSegment() && !in.nextElementOmitted()) this.auszahlungskurs = in.readFloat();
		if (!in.endOfSegment() && !in.nextElementOmitted()) this.zinsrate = in.readFloat();
		if (!in.endOfSegment() && !in.nextElementOmitted()) this.zahlungsrhythmusZinsrate = in.readString();
		if (!in.endOfSegment() && !in.nextElementOmitted()) this.tilgungsrate = in.readFloat();
		if (!in.endOfSegment() && !in.nextElementOmitted()) this.zahlungsrhythmusTilgungsrate = in.readString();
		if (!in.endOfSegment() && !in.nextElementOmitted()) this.zinsTilgungsrate = in.readFloat();
		if (!in.endOfSegment() && !in.nextElementOmitted()) this.zahlungsrhythmusZinsTilgungsrate = in.readString();
		if (!in.endOfSegment() && !in.nextElementOmitted()) this.monatlicheZinsrateAb = in.readDate();
		if (!in.endOfSegment() && !in.nextElementOmitted()) this.monatlicherSparbeitrag = in.readFloat();
		// Each savings amount is directly followed by its own start date, so the amount and its
		// date are read as adjacent pairs.
		if (!in.endOfSegment() && !in.nextElementOmitted()) this.monatlicherSparbeitragAb = in.readDate();
		if (!in.endOfSegment() && !in.nextElementOmitted()) this.jaehrlicherSparbeitrag = in.readFloat();
		if (!in.endOfSegment() && !in.nextElementOmitted()) this.jaehrlicherSparbeitragAb = in.readDate();
		if (!in.endOfSegment() && !in.nextElementOmitted()) this.jaehrlicheSparrateInProzentDerBausparsumme = in.readFloat();
		if (!in.endOfSegment() && !in.nextElementOmitted()) this.zahlungsrueckstand = in.readFloat();
		if (!in.endOfSegment() && !in.nextElementOmitted()) this.zinsrueckstand = in.readFloat();
		if (!in.endOfSegment() && !in.nextElementOmitted()) this.zahlungsrueckstandSparrate = in.readFloat();
		if (!in.endOfSegment() && !in.nextElementOmitted()) this.vwlImLfdJahr = in.readFloat();
		if (!in.endOfSegment() && !in.nextElementOmitted()) this.risikolebensversicherung = in.readBoolean();
	}
	
}
