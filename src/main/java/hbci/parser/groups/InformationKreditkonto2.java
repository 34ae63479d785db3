/*
 * Reads version 2 of the credit account information group. It reuses the fields of
 * InformationKreditkonto1 and adds the loan name, totals, the end of the fixed-rate period,
 * repayment and combined rates with their payment rhythms, arrears and a risk life insurance flag.
 * parseGroup replaces the version 1 sequence entirely and does not call super. As a result, no
 * Saldo1 balance group is read, and kontostand and zinsrueckstand are never set by this method.
 * Every element is optional and is checked for the end of the segment first.
 */
package hbci.parser.groups;

import com.jaldavik.smob.hbci.math.BDecimal;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.types.HbciDate;

public class InformationKreditkonto2 extends InformationKreditkonto1
{
	public String kreditbezeichnung;

	public BDecimal kreditsumme;

	public HbciDate endeZeitraumsZinsfestschreibung;

	public BDecimal tilgungsrate;

	public String zahlungsrhythmusTilgungsrate;

	public String zahlungsrhythmusZinsrate;

	public BDecimal zinsTilgungsrate;

	public String zahlungsrhythmusZinsTilgungsrate;

	public BDecimal zahlungsrueckstand;

	public BDecimal zahlungsrueckstandSparrate;

	public BDecimal vwlImLfdJahr;

	/**
	 * This is a primitive boolean, so an omitted flag or an early segment end leaves it false,
	 * which cannot be told apart from an explicit false.
	 */
	public boolean risikolebensversicherung;

	public void parseGroup(HbciDataInputStream input)
			throws HbciParserException
	{
		// Unlike version 1, the sequence starts directly with the loan name rather than with a
		// balance group.
		if (!input.endOfSegment() && !input.nextElementOmitted())
			this.kreditbezeichnung = input.readString();
		if (!input.endOfSegment() && !input.nextElementOmitted())
			this.kreditsumme = input.readFloat();
		if (!input.endOfSegment() && !input.nextElementOmitted())
			this.ausgezahlterKreditbetrag = input.readFloat();
		if (!input.endOfSegment() && !input.nextElementOmitted())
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
		// The end date sits directly after the begin date inherited from version 1. The new
		// elements are therefore interleaved rather than appended, and the statements must follow
		// this version's element order, not the parent's.
		if (!input.endOfSegment() && !input.nextElementOmitted())
			this.endeZeitraumsZinsfestschreibung = input.readDate();
		if (!input.endOfSegment() && !input.nextElementOmitted())
			this.auszahlungskurs = input.readFloat();
		// Each of the three rates is followed by its payment rhythm code, in this order: zinsrate,
		// then tilgungsrate, then the combined zinsTilgungsrate.
		if (!input.endOfSegment() && !input.nextElementOmitted())
			this.zinsrate = input.readFloat();
		if (!input.endOfSegment() && !input.nextElementOmitted())
			this.zahlungsrhythmusZinsrate = input.readString();
		if (!input.endOfSegment() && !input.nextElementOmitted())
			this.tilgungsrate = input.readFloat();
		if (!input.endOfSegment() && !input.nextElementOmitted())
			this.zahlungsrhythmusTilgungsrate = input.readString();
		if (!input.endOfSegment() && !input.nextElementOmitted())
			this.zinsTilgungsrate = input.readFloat();
		if (!input.endOfSegment() && !input.nextElementOmitted())
			this.zahlungsrhythmusZinsTilgungsrate = input.readString();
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
		// The arrears, the savings-rate arrears and the current-year amount come before the
		// closing flag. A segment that ends at any of them leaves all later fields at their
		// defaults.
		if (!input.endOfSegment() && !input.nextElementOmitted())
			this.zahlungsrueckstand = input.readFloat();
		if (!input.endOfSegment() && !input.nextElementOmitted())
			this.zahlungsrueckstandSparrate = input.readFloat();
		if (!input.endOfSegment() && !input.nextElementOmitted())
			this.vwlImLfdJahr = input.readFloat();
		if (!input.endOfSegment() && !input.nextElementOmitted())
			this.risikolebensversicherung = input.readBoolean();

	}
}
