/*
 * Holds one SEPA transfer as plain public fields, filled either empty, as a copy of another
 * transfer, from a parsed payment initiation, or from a payment initiation plus a HICSB segment
 * that adds the order id, descriptor, pain message and the change and delete flags. The
 * two-argument constructor chains to the payment-initiation one first, so the order fields are
 * laid over the payment data. Equality and hashing use the same eleven sender, receiver, amount
 * and reference fields, so transfers that differ only in date, ids or order flags compare equal,
 * and createMessageId builds on that hash.
 */
package com.jaldavik.hbci.model;

import hbci.parser.pain.PaymentInitiation;
import hbci.parser.segments.HICSB;

import java.util.Calendar;

import app.strings.StringTable;

/**
 * Modelobjekt für SEPA-Überweisungen, übernimmt die Datenfelder des Protokoll-Parsers und harmonisiert sie.
 */
public class SepaTransfer {

	public static final String	END_TO_END_NOT_PROVIDED	= "NOTPROVIDED";

	public String				senderName;

	public String				senderIban;

	public String				senderBic;

	public String				receiverName;

	public String				receiverIban;

	public String				receiverBic;

	public String				amount;

	public String				reference;

	public String				senderKontonummer;

	public String				senderBlz;

	public String				senderUnterkontomerkmal;

	public Calendar				ausfuehrungsdatum;

	public String				auftragsidentifikation;

	public boolean				auftragLoeschbar;

	public boolean				auftragAenderbar;

	public String				sepaDescriptor;

	public String				sepaPainMessage;

	public String				purposeCode;

	public String				messageId;

	public String				endToEndId;

	public SepaTransfer() {
		// Unlike the other constructors, this one takes its end-to-end id from the string table
		// instead of END_TO_END_NOT_PROVIDED; every other field keeps the Java default of null or
		// false.
		this.endToEndId = StringTable.get(16585);
	}

	/**
	 * Field-by-field copy in which messageId stays null and endToEndId is set to the placeholder
	 * instead of being taken over. Object fields such as the Calendar are shared by reference, so
	 * changing the copy's date in place also changes the source.
	 */
	public SepaTransfer(SepaTransfer copyOfSepaTransfer) {
		this.endToEndId = END_TO_END_NOT_PROVIDED;
		this.senderName = copyOfSepaTransfer.senderName;
		this.senderIban = copyOfSepaTransfer.senderIban;
		this.senderBic = copyOfSepaTransfer.senderBic;
		this.receiverName = copyOfSepaTransfer.receiverName;
		this.receiverIban = copyOfSepaTransfer.receiverIban;
		this.receiverBic = copyOfSepaTransfer.receiverBic;
		this.amount = copyOfSepaTransfer.amount;
		this.reference = copyOfSepaTransfer.reference;
		this.senderKontonummer = copyOfSepaTransfer.senderKontonummer;
		this.senderBlz = copyOfSepaTransfer.senderBlz;
		this.senderUnterkontomerkmal = copyOfSepaTransfer.senderUnterkontomerkmal;
		this.ausfuehrungsdatum = copyOfSepaTransfer.ausfuehrungsdatum;
		this.auftragsidentifikation = copyOfSepaTransfer.auftragsidentifikation;
		this.auftragLoeschbar = copyOfSepaTransfer.auftragLoeschbar;
		this.auftragAenderbar = copyOfSepaTransfer.auftragAenderbar;
		this.sepaDescriptor = copyOfSepaTransfer.sepaDescriptor;
		this.sepaPainMessage = copyOfSepaTransfer.sepaPainMessage;
		this.purposeCode = copyOfSepaTransfer.purposeCode;
	}

	/**
	 * Maps the parser's field names (senderIBAN, referenceVwz, ausfuehrungsDatum) onto this model;
	 * the sender account fields, order id, descriptor and flags stay null or false here.
	 */
	public SepaTransfer(PaymentInitiation sepaTransfer) {
		this.endToEndId = END_TO_END_NOT_PROVIDED;
		this.senderName = sepaTransfer.senderName;
		this.senderIban = sepaTransfer.senderIBAN;
		this.senderBic = sepaTransfer.senderBIC;
		this.receiverName = sepaTransfer.receiverName;
		this.receiverIban = sepaTransfer.receiverIBAN;
		this.receiverBic = sepaTransfer.receiverBIC;
		this.amount = sepaTransfer.amount;
		this.reference = sepaTransfer.referenceVwz;
		// Replaces the placeholder set on the first line with whatever end-to-end id the parser
		// holds.
		this.endToEndId = sepaTransfer.endToEndId;
		this.ausfuehrungsdatum = sepaTransfer.ausfuehrungsDatum;
		this.messageId = sepaTransfer.messageId;
	}

	/**
	 * Erzeugt eine SepaTransfer und übernimmt auch die Aufträgsdetails und den Auftrag
	 */
	public SepaTransfer(PaymentInitiation pain, HICSB hicsb) {
		// Must run first so the payment fields are set before the HICSB order values are added;
		// hicsb must not be null.
		this(pain);
		this.auftragsidentifikation = hicsb.auftragsIdentifikation;
		this.sepaDescriptor = hicsb.sepaDescriptor;
		this.sepaPainMessage = hicsb.sepaPainMessage;
		this.auftragAenderbar = hicsb.auftragAenderbar;
		this.auftragLoeschbar = hicsb.auftragLoeschbar;
	}

	/**
	 * Builds "<hashCode>-<yyyyMMddHHmmss>" from the current local time. Because hashCode covers
	 * only payment data, two equal transfers created in the same second get the same id, and a
	 * negative hash gives a leading minus, e.g. "-42-...".
	 */
	public String createMessageId() {
		StringBuffer sb = new StringBuffer();
		Calendar cal = Calendar.getInstance();
		int year = cal.get(Calendar.YEAR);
		// Calendar months count from 0, so January is 0 and becomes 1 here.
		int month = cal.get(Calendar.MONTH) + 1;
		int date = cal.get(Calendar.DATE);
		int hour = cal.get(Calendar.HOUR_OF_DAY);
		int minute = cal.get(Calendar.MINUTE);
		int second = cal.get(Calendar.SECOND);
		// Each part below 10 gets a leading zero so the stamp has a fixed width: hour 9, minute 5,
		// second 7 become "090507". The year is not padded.
		String messageIdTs = year
				+ (month < 10 ? "0" + String.valueOf(month) : String.valueOf(month))
				+ (date < 10 ? "0" + String.valueOf(date) : String.valueOf(date))
				+ (hour < 10 ? "0" + String.valueOf(hour) : String.valueOf(hour))
				+ (minute < 10 ? "0" + String.valueOf(minute) : String.valueOf(minute))
				+ (second < 10 ? "0" + String.valueOf(second) : String.valueOf(second));
		sb.append(hashCode() + "-" + messageIdTs);
		return sb.toString();
	}

	/**
	 * Starts at 1 and, for each of the fields that equals compares, multiplies by 31 and adds that
	 * field's hash (0 when null); int overflow simply wraps.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + (amount == null ? 0 : amount.hashCode());
		result = prime * result + (receiverBic == null ? 0 : receiverBic.hashCode());
		result = prime * result + (receiverIban == null ? 0 : receiverIban.hashCode());
		result = prime * result + (receiverName == null ? 0 : receiverName.hashCode());
		result = prime * result + (reference == null ? 0 : reference.hashCode());
		result = prime * result + (senderBic == null ? 0 : senderBic.hashCode());
		result = prime * result + (senderBlz == null ? 0 : senderBlz.hashCode());
		result = prime * result + (senderIban == null ? 0 : senderIban.hashCode());
		result = prime * result + (senderKontonummer == null ? 0 : senderKontonummer.hashCode());
		result = prime * result + (senderName == null ? 0 : senderName.hashCode());
		result = prime * result + (senderUnterkontomerkmal == null ? 0 : senderUnterkontomerkmal.hashCode());
		return result;
	}

	/**
	 * Null-aware comparison of each field: two nulls match, a null against a value does not. The
	 * instanceof test lets a SepaTransferDauerauftrag equal a plain SepaTransfer that has the same
	 * payment data.
	 */
	@Override
	public boolean equals(Object obj)
	{
		if(this == obj)
			return true;
		if(obj == null)
			return false;
		if(!(obj instanceof SepaTransfer))
			return false;

		SepaTransfer other = (SepaTransfer)obj;
		if(amount == null)
		{
			if(other.amount != null)
				return false;
		}
		else
		if(!amount.equals(other.amount))
			return false;
		if(receiverBic == null)
		{
			if(other.receiverBic != null)
				return false;
		}
		else
		if(!receiverBic.equals(other.receiverBic))
			return false;
		if(receiverIban == null)
		{
			if(other.receiverIban != null)
				return false;
		}
		else
		if(!receiverIban.equals(other.receiverIban))
			return false;
		if(receiverName == null)
		{
			if(other.receiverName != null)
				return false;
		}
		else
		if(!receiverName.equals(other.receiverName))
			return false;
		if(reference == null)
		{
			if(other.reference != null)
				return false;
		}
		else
		if(!reference.equals(other.reference))
			return false;
		if(senderBic == null)
		{
			if(other.senderBic != null)
				return false;
		}
		else
		if(!senderBic.equals(other.senderBic))
			return false;
		if(senderBlz == null)
		{
			if(other.senderBlz != null)
				return false;
		}
		else
		if(!senderBlz.equals(other.senderBlz))
			return false;
		if(senderIban == null)
		{
			if(other.senderIban != null)
				return false;
		}
		else
		if(!senderIban.equals(other.senderIban))
			return false;
		if(senderKontonummer == null)
		{
			if(other.senderKontonummer != null)
				return false;
		}
		else
		if(!senderKontonummer.equals(other.senderKontonummer))
			return false;
		if(senderName == null)
		{
			if(other.senderName != null)
				return false;
		}
		else
		if(!senderName.equals(other.senderName))
			return false;
		if(senderUnterkontomerkmal == null)
		{
			if(other.senderUnterkontomerkmal != null)
				return false;
		}
		else
		if(!senderUnterkontomerkmal.equals(other.senderUnterkontomerkmal))
			return false;
		return true;
	}

}
