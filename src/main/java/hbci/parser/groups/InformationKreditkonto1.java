/*
 * Reads version 1 of the credit account information group. It starts with a required balance
 * group, followed by optional amounts, rates, dates and savings contributions. Inherited fields
 * from InformationKreditkonto are filled alongside the ones declared here, in the exact element
 * order of the statements.
 */
package hbci.parser.groups;

import com.jaldavik.smob.hbci.math.BDecimal;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.types.HbciDate;

public class InformationKreditkonto1 extends InformationKreditkonto
{
	public Saldo1 kontostand;

	public HbciDate monatlicheZinsrateAb;

	public HbciDate monatlicherSparbeitragAb;

	public HbciDate jaehrlicherSparbeitragAb;

	public BDecimal jaehrlicheSparrateInProzentDerBausparsumme;

	public BDecimal zinsrueckstand;

	public BDecimal zeitraumZinsfestschreibungInMonaten;

	public HbciDate beginnZeitraumsZinsfestschreibung;

	public BDecimal anfaenglicherEffektiverZinssatz;

	public void parseGroup(HbciDataInputStream input)
			throws HbciParserException
	{
		// The balance group is parsed with no omission check, so kontostand is always a new Saldo1
		// when the method returns normally.
		kontostand = new Saldo1();
		kontostand.parseGroup(input);

		// The two payout amounts are checked only for omission. The end-of-segment check begins
		// with the nominal rate, so the segment may stop at any point from there on, and the
		// remaining fields are then skipped.
		if (!input.nextElementOmitted())
			this.ausgezahlterKreditbetrag = input.readFloat();
		if (!input.nextElementOmitted())
			this.auszahlungsanspruch = input.readFloat();
		if (!input.endOfSegment() && !input.nextElementOmitted())
			this.zinsatzNominal = input.readFloat();
		if (!input.endOfSegment() && !input.nextElementOmitted())
			this.anfaenglicherEffektiverZinssatz = input.readFloat();
		if (!input.endOfSegment() && !input.nextElementOmitted())
			this.kennzeichenZinsfestschreibung = input.readString();
		if (!input.endOfSegment() && !input.nextElementOmitted())
			this.zeitraumZinsfestschreibungInMonaten = input.readFloat();
		if (!input.endOfSegment() && !input.nextElementOmitted())
			this.beginnZeitraumsZinsfestschreibung = input.readDate();
		if (!input.endOfSegment() && !input.nextElementOmitted())
			this.auszahlungskurs = input.readFloat();
		if (!input.endOfSegment() && !input.nextElementOmitted())
			this.zinsrate = input.readFloat();
		// Each rate or contribution is followed by the date from which it applies; for example,
		// zinsrate comes first and monatlicheZinsrateAb after it.
		if (!input.endOfSegment() && !input.nextElementOmitted())
			this.monatlicheZinsrateAb = input.readDate();
		if (!input.endOfSegment() && !input.nextElementOmitted())
			this.monatlicherSparbeitrag = input.readFloat();
		if (!input.endOfSegment() && !input.nextElementOmitted())
			this.monatlicherSparbeitragAb = input.readDate();
		if (!input.endOfSegment() && !input.nextElementOmitted())
			this.jaehrlicherSparbeitrag = input.readFloat();
		if (!input.endOfSegment() && !input.nextElementOmitted())
			this.jaehrlicherSparbeitragAb = input.readDate();
		if (!input.endOfSegment() && !input.nextElementOmitted())
			this.jaehrlicheSparrateInProzentDerBausparsumme = input
					.readFloat();
		if (!input.endOfSegment() && !input.nextElementOmitted())
			this.zinsrueckstand = input.readFloat();

	}
}
