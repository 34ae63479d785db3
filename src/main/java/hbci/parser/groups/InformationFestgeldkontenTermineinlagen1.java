/*
 * Reads a fixed-term deposit information group. Amounts and account references are nested groups
 * that parse themselves from the same stream, while dates, rates and codes are single elements.
 * Every part is optional: groups are checked with nextGroupOmitted and elements with
 * nextElementOmitted. Unlike the loan groups, nothing here checks endOfSegment.
 */
package hbci.parser.groups;

import com.jaldavik.smob.hbci.math.BDecimal;

import hbci.parser.Group;
import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.types.HbciDate;

public class InformationFestgeldkontenTermineinlagen1 extends Group
{
	public Betrag1 anlagebetrag;

	public HbciDate anlagedatum;

	/**
	 * Declared third but read near the end, after the three trailing amount groups. The field
	 * order here does not mirror the element order.
	 */
	public KontoverbindungInternational1 ausbuchungskonto;

	public HbciDate ablaufdatum;

	public BDecimal zinssatz;

	public String zinsmethode;

	public String wiederanlagekennzeichen;

	public String zinsperiode;

	public String zinstermin;

	public Integer laufzeitInMonaten;

	public HbciDate tilgungsbeginn;

	public String tilgungsperiode;

	public String tilgungstermin;

	public Betrag1 tilgungsbetrag;

	public Betrag1 zeitwert;

	public Betrag1 gutschriftBeiFaelligkeit;

	public KontoverbindungInternational1 zinsgutschriftkonto;

	public void parseGroup(HbciDataInputStream input)
			throws HbciParserException
	{
		// A nested object is only created when its group is present, so an omitted amount leaves
		// the field null rather than holding an empty Betrag1.
		if (!input.nextGroupOmitted())
		{
			this.anlagebetrag = new Betrag1();
			this.anlagebetrag.parseGroup(input);
		}

		if (!input.nextElementOmitted())
			this.anlagedatum = input.readDate();
		if (!input.nextElementOmitted())
			this.ablaufdatum = input.readDate();
		if (!input.nextElementOmitted())
			this.zinssatz = input.readFloat();
		if (!input.nextElementOmitted())
			this.zinsmethode = input.readString();
		if (!input.nextElementOmitted())
			this.wiederanlagekennzeichen = input.readString();
		if (!input.nextElementOmitted())
			this.zinsperiode = input.readString();
		if (!input.nextElementOmitted())
			this.zinstermin = input.readString();
		if (!input.nextElementOmitted())
			this.laufzeitInMonaten = input.readInteger();
		if (!input.nextElementOmitted())
			this.tilgungsbeginn = input.readDate();
		if (!input.nextElementOmitted())
			this.tilgungsperiode = input.readString();
		if (!input.nextElementOmitted())
			this.tilgungstermin = input.readString();
		// The three Betrag1 groups and then the two account groups follow the scalar elements in
		// this fixed order. Reordering these blocks would hand one group's data to another field.
		if (!input.nextGroupOmitted())
		{
			this.tilgungsbetrag = new Betrag1();
			this.tilgungsbetrag.parseGroup(input);
		}
		if (!input.nextGroupOmitted())
		{
			this.zeitwert = new Betrag1();
			this.zeitwert.parseGroup(input);
		}
		if (!input.nextGroupOmitted())
		{
			this.gutschriftBeiFaelligkeit = new Betrag1();
			this.gutschriftBeiFaelligkeit.parseGroup(input);
		}

		if (!input.nextGroupOmitted())
		{
			this.ausbuchungskonto = new KontoverbindungInternational1();
			this.ausbuchungskonto.parseGroup(input);
		}
		if (!input.nextGroupOmitted())
		{
			this.zinsgutschriftkonto = new KontoverbindungInternational1();
			this.zinsgutschriftkonto.parseGroup(input);
		}
	}
}
