/*
 * Reads the credit and loan account information group, a long fixed sequence. It mixes nested
 * Betrag1 amounts, KontoverbindungInternational1 accounts and single elements for rates, dates,
 * period and date codes, guarantee data and a creditor. Every part is optional and parsed in
 * statement order, with nextGroupOmitted for nested groups and nextElementOmitted for single
 * elements. Absent parts stay null, and nested objects are built only for groups that are present.
 */
package hbci.parser.groups;

import com.jaldavik.smob.hbci.math.BDecimal;

import hbci.parser.Group;
import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.types.HbciDate;

public class InformationKreditDarlehenskonten1 extends Group
{
	public Betrag1 bewilligterBetrag;

	public Betrag1 nochVerfuegbarerBetrag;

	public Betrag1 gesamtbetrag;

	public KontoverbindungInternational1 leistungseinzugskonto;

	public BDecimal zinssatz;

	public HbciDate zinsbindungsende;

	public BDecimal zinssatzNominal;

	public BDecimal zinssatzEffektiv;

	public BDecimal tilgungssatzWert;

	public Betrag1 zahlungsrueckstand;

	public Betrag1 vereinbarteDarlehensrate;

	public Betrag1 monatlicheDarlehensrate;

	public Betrag1 vereinbarterTilgungsbetrag;

	public String zahlungsperiode;

	public String zahlungstermin;

	public String tilgungsperiode;

	public String tilgungstermin;

	public String zinszahlungperiode;

	public String zinszahlungstermin;

	public HbciDate faelligkeitGesamtleistung;

	public Integer laufzeitInMonaten;

	public Betrag1 avalbetrag;

	public HbciDate gueltigAb;

	public BDecimal avalprovision;

	/**
	 * Uses the Boolean wrapper, so an omitted flag stays null and remains distinguishable from an
	 * explicit false.
	 */
	public Boolean befristung;

	public HbciDate befristetBis;

	public KontoverbindungInternational1 kontoverbindungGlaeubiger;

	public String nameGlaeubiger;

	/**
	 * No endOfSegment check is made anywhere, so every position up to nameGlaeubiger is consulted
	 * for omission in turn.
	 */
	public void parseGroup(HbciDataInputStream input)
			throws HbciParserException
	{
		if (!input.nextGroupOmitted())
		{
			this.bewilligterBetrag = new Betrag1();
			this.bewilligterBetrag.parseGroup(input);
		}

		if (!input.nextGroupOmitted())
		{
			this.nochVerfuegbarerBetrag = new Betrag1();
			this.nochVerfuegbarerBetrag.parseGroup(input);
		}

		if (!input.nextGroupOmitted())
		{
			this.gesamtbetrag = new Betrag1();
			this.gesamtbetrag.parseGroup(input);
		}
		if (!input.nextGroupOmitted())
		{
			this.leistungseinzugskonto = new KontoverbindungInternational1();
			this.leistungseinzugskonto.parseGroup(input);
		}

		if (!input.nextElementOmitted())
			this.zinssatz = input.readFloat();
		if (!input.nextElementOmitted())
			this.zinsbindungsende = input.readDate();
		if (!input.nextElementOmitted())
			this.zinssatzNominal = input.readFloat();
		if (!input.nextElementOmitted())
			this.zinssatzEffektiv = input.readFloat();
		if (!input.nextElementOmitted())
			this.tilgungssatzWert = input.readFloat();

		if (!input.nextGroupOmitted())
		{
			this.zahlungsrueckstand = new Betrag1();
			this.zahlungsrueckstand.parseGroup(input);
		}

		if (!input.nextGroupOmitted())
		{
			this.vereinbarteDarlehensrate = new Betrag1();
			this.vereinbarteDarlehensrate.parseGroup(input);
		}

		if (!input.nextGroupOmitted())
		{
			this.monatlicheDarlehensrate = new Betrag1();
			this.monatlicheDarlehensrate.parseGroup(input);
		}

		if (!input.nextGroupOmitted())
		{
			this.vereinbarterTilgungsbetrag = new Betrag1();
			this.vereinbarterTilgungsbetrag.parseGroup(input);
		}

		if (!input.nextElementOmitted())
			this.zahlungsperiode = input.readString();
		if (!input.nextElementOmitted())
			this.zahlungstermin = input.readString();
		if (!input.nextElementOmitted())
			this.tilgungsperiode = input.readString();
		if (!input.nextElementOmitted())
			this.tilgungstermin = input.readString();
		if (!input.nextElementOmitted())
			this.zinszahlungperiode = input.readString();
		if (!input.nextElementOmitted())
			this.zinszahlungstermin = input.readString();
		if (!input.nextElementOmitted())
			this.faelligkeitGesamtleistung = input.readDate();
		if (!input.nextElementOmitted())
			this.laufzeitInMonaten = input.readInteger();

		// This is the guarantee block: an amount group, followed by its start date, commission
		// rate, limitation flag and end date as single elements.
		if (!input.nextGroupOmitted())
		{
			this.avalbetrag = new Betrag1();
			this.avalbetrag.parseGroup(input);
		}
		if (!input.nextElementOmitted())
			this.gueltigAb = input.readDate();
		if (!input.nextElementOmitted())
			this.avalprovision = input.readFloat();
		if (!input.nextElementOmitted())
			this.befristung = new Boolean(input.readBoolean());
		if (!input.nextElementOmitted())
			this.befristetBis = input.readDate();

		// The creditor's account is a nested group and comes before the creditor's name, which is
		// the last element read.
		if (!input.nextGroupOmitted())
		{
			this.kontoverbindungGlaeubiger = new KontoverbindungInternational1();
			this.kontoverbindungGlaeubiger.parseGroup(input);
		}
		if (!input.nextElementOmitted())
			this.nameGlaeubiger = input.readString();
	}
}
