/*
 * Models one credit-card turnover that is built from a parsed HBCI card-account record. The
 * constructor copies that record into the fields: it joins the description entries into the
 * purpose, writes the stored amounts with a minus sign for debits, and keeps dates as epoch
 * milliseconds. The original amount exists twice, as text in originalBetrag and as a whole number
 * in originalAmountValue. Both setters recompute the number from the text using the currency that
 * is set at that moment, so the currency has to be set first. equals, hashCode and
 * buildApparentlyEqualsHash all extend the superclass result with the same set of card fields.
 */
package com.jaldavik.smob.android.model;

import com.jaldavik.hbci.model.KKTurnover;
import com.jaldavik.mobile.android.base.lib.DateUtils;
import com.jaldavik.mobile.android.base.lib.StringFormatUtils;
import com.jaldavik.mobile.android.nbfutilities.utils.CurrencyUtils;
import com.jaldavik.smob.android.lib.MessageUtils;

import app.strings.StringTable;
import hbci.parser.groups.Transaktionsbeschreibung2;
import hbci.parser.groups.UmsatzKreditkartenkonto2;
import hbci.parser.types.HbciDate;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.TimeZone;
import java.util.Vector;

public class KKUmsatz extends Umsatz
{

	private String bookingReference;

	private String aeeBookingReference;

	private String salesOwner;

	/**
	 * Epoch milliseconds of the voucher date, or null when no usable date could be parsed.
	 */
	private Long voucherDate;

	/**
	 * Original Betrag
	 */
	private String originalBetrag;

	/**
	 * Original Betrag Währung
	 */
	private String originalAmountCurrency;

	/**
	 * Original Betrag ganzzahlig.
	 */
	private Long originalAmountValue;

	private String billingCode;

	/**
	 * The constructor maps a missing charges key to "", so objects built from a record hold ""
	 * here rather than null.
	 */
	private String chargesKey;

	/**
	 * Filled from the record's laenderKennzeichen, widened to long.
	 */
	private Long countryIndicator;

	/**
	 * Filled from umsatzAbgerechnet; it takes part in equals and both hash methods.
	 */
	private boolean booked;

	private String exchangeRate;

	private String gaaBookingReference;

	/*
	 * Konstruktoren
	 */
	public KKUmsatz()
	{
	}

	/**
	 * The record must carry non-null original amount, booking amount, voucher date and booking
	 * date parts, because the constructor dereferences each of them.
	 */
	public KKUmsatz(KKTurnover kkTurnover)
	{
		UmsatzKreditkartenkonto2 umsatz = kkTurnover.getUmsatz();
		Vector transaktionsbeschreibung = umsatz.transaktionsBeschreibung;
		setName(umsatz.umsatzGetaetigtVon);
		// The voucher date is read from the date's text form with the pattern dd.MM.yyyy; a text
		// that does not parse leaves the voucher date null.
		setVoucherDateByString(umsatz.belegDatum.toString());

		StringBuilder purpose = new StringBuilder();
		// Each description entry adds its grundtext, then a separator taken from the string table
		// and its zusatz when zusatz is non-null, then CRLF. For example, the entries "A" and "B"
		// without zusatz give "A\r\nB\r\n", and an empty vector gives "".
		for (int i = 0; i < transaktionsbeschreibung.size(); i++)
		{
			Transaktionsbeschreibung2 transaktion = (Transaktionsbeschreibung2) umsatz.transaktionsBeschreibung
			    .get(i);
			purpose.append(transaktion.grundtext);
			if (transaktion.zusatz != null)
			{
				purpose.append(StringTable.a(15786)).append(transaktion.zusatz);
			}
			purpose.append("\r\n");
		}
		setPurpose(purpose.toString());
		// The currency is set first, since setOriginalBetrag converts with it.
		setOriginalAmountCurrency(umsatz.originalBetrag.betrag == null ? null
		    : umsatz.originalBetrag.betrag.waehrung);

		// The minus sign is added only for a debit whose value is not already negative. So a debit
		// of 12,50 is stored as "-" plus the formatted number, and a value that is already
		// negative keeps its single sign.
		setOriginalBetrag((umsatz.originalBetrag.isDebit() && !umsatz.originalBetrag.betrag.wert.isNegative() ? "-"
		    : "") + MessageUtils.formatBetrag1WithoutCurrency(umsatz.originalBetrag.betrag));

		setCountryIndicator((long) umsatz.laenderKennzeichen);
		setBooked(umsatz.umsatzAbgerechnet);
		setBuchungsDatum(umsatz.buchungsDatum.toString());
		// The same debit rule as for the original amount, applied numerically: the long from
		// formatBetrag1WithoutCurrencyToLong is multiplied by -1 when the record is a debit and
		// its value is not negative.
		setAmountValue(umsatz.buchungsBetrag.isDebit()
		    && !umsatz.buchungsBetrag.betrag.wert.isNegative() ? MessageUtils
		    .formatBetrag1WithoutCurrencyToLong(umsatz.buchungsBetrag.betrag) * -1 : MessageUtils
		    .formatBetrag1WithoutCurrencyToLong(umsatz.buchungsBetrag.betrag));
		setAmountCurrency(umsatz.buchungsBetrag.betrag.waehrung);
		setExchangeRate(umsatz.umrechnungskurs);
		setBookingReference(umsatz.buchungsReferenz);

		setChargesKey(umsatz.gebuehrenSchluessel != null ? umsatz.gebuehrenSchluessel
		    : "");

		setBillingCode(umsatz.abrechnungsKennzeichen);
		setGaaBookingReference(umsatz.gaaBuchungsReferenz);
		setAeeBookingReference(umsatz.aeeBuchungsReferenz);

		// The calendar is switched to UTC before its millisecond value is taken, and that value is
		// stored as the booking date.
		Calendar bookingDate = umsatz.buchungsDatum.getCalendar();
		bookingDate.setTimeZone(TimeZone.getTimeZone("UTC"));
		setBookingDate(bookingDate.getTimeInMillis());

	}

	@Override
	public String getTitel()
	{
		// A null purpose gives "". Splitting happens at "\n" only, so for the constructor's
		// purpose "Shop\r\nCity\r\n" the result is "Shop\r".
		String purpose = getPurpose();
		purpose = purpose == null ? "" : purpose;
		// only the first line of the purpose
		return purpose.split("\n")[0];
	}

	@Override
	public int hashCode()
	{
		// Mixes the superclass hash with every field that equals compares, in the same order,
		// using multiplier 31. A null field adds 0, and booked adds 1231 or 1237, which are the
		// values of Boolean.hashCode. originalAmountValue and originalAmountCurrency are not part
		// of the hash. Any field added to equals must be added here as well.
		final int prime = 31;
		int result = super.hashCode();
		result = prime * result + ((getBillingCode() == null) ? 0 : getBillingCode().hashCode());
		result = prime
		    * result
		    + ((getAeeBookingReference() == null) ? 0 : getAeeBookingReference().hashCode());
		result = prime * result + ((getVoucherDate() == null) ? 0 : getVoucherDate().hashCode());
		result = prime * result
		    + ((getBookingReference() == null) ? 0 : getBookingReference().hashCode());
		result = prime * result + ((getBookingDate() == null) ? 0 : getBookingDate().hashCode());
		result = prime
		    * result
		    + ((getGaaBookingReference() == null) ? 0 : getGaaBookingReference().hashCode());
		result = prime * result + ((getChargesKey() == null) ? 0 : getChargesKey().hashCode());
		result = prime * result
		    + ((getCountryIndicator() == null) ? 0 : getCountryIndicator().hashCode());
		result = prime * result
		    + ((getOriginalBetrag() == null) ? 0 : getOriginalBetrag().hashCode());
		result = prime * result + ((getPurpose() == null) ? 0 : getPurpose().hashCode());
		result = prime * result
		    + ((getExchangeRate() != null) ? ((getExchangeRate()).hashCode()) : 0);
		result = prime * result + ((getBooked()) ? 1231 : 1237);

		return result;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (this == obj)
		{
			return true;
		}
		// The superclass comparison runs before the cast. The exact getClass check means that
		// instances of subclasses never equal a KKUmsatz.
		if (!super.equals(obj))
		{
			return false;
		}
		if (getClass() != obj.getClass())
		{
			return false;
		}
		KKUmsatz other = (KKUmsatz) obj;
		// Each card field is compared null-safely: two nulls count as equal, and a null never
		// equals a non-null value.
		if (getBillingCode() == null)
		{
			if (other.getBillingCode() != null)
			{
				return false;
			}
		}
		else if (!getBillingCode().equals(other.getBillingCode()))
		{
			return false;
		}

		if (getAeeBookingReference() == null)
		{
			if (other.getAeeBookingReference() != null)
			{
				return false;
			}
		}
		else if (!getAeeBookingReference().equals(other.getAeeBookingReference()))
		{
			return false;
		}

		if (getVoucherDate() == null)
		{
			if (other.getVoucherDate() != null)
			{
				return false;
			}
		}
		else if (!getVoucherDate().equals(other.getVoucherDate()))
		{
			return false;
		}

		if (getBookingReference() == null)
		{
			if (other.getBookingReference() != null)
			{
				return false;
			}
		}
		else if (!getBookingReference().equals(other.getBookingReference()))
		{
			return false;
		}

		if (getBookingDate() == null)
		{
			if (other.getBookingDate() != null)
			{
				return false;
			}
		}
		else if (!getBookingDate().equals(other.getBookingDate()))
		{
			return false;
		}

		if (getGaaBookingReference() == null)
		{
			if (other.getGaaBookingReference() != null)
			{
				return false;
			}
		}
		else if (!getGaaBookingReference().equals(other.getGaaBookingReference()))
		{
			return false;
		}

		if (getChargesKey() == null)
		{
			if (other.getChargesKey() != null)
			{
				return false;
			}
		}
		else if (!getChargesKey().equals(other.getChargesKey()))
		{
			return false;
		}

		if (getCountryIndicator() == null)
		{
			if (other.getCountryIndicator() != null)
			{
				return false;
			}
		}
		else if (!(getCountryIndicator()).equals(other.getCountryIndicator()))
		{
			return false;
		}

		if (getOriginalBetrag() == null)
		{
			if (other.getOriginalBetrag() != null)
			{
				return false;
			}
		}
		else if (!(getOriginalBetrag()).equals(other.getOriginalBetrag()))
		{
			return false;
		}

		String purpose = getPurpose();
		if (purpose == null)
		{
			if (other.getPurpose() != null)
			{
				return false;
			}
		}
		else if (!purpose.equals(other.getPurpose()))
		{
			return false;
		}

		if (getExchangeRate() == null)
		{
			if (other.getExchangeRate() != null)
			{
				return false;
			}
		}
		else if (!getExchangeRate().equals(other.getExchangeRate()))
		{
			return false;
		}

		if (getBooked() != other.getBooked())
		{
			return false;
		}

		return true;

	}

	@Override
	public int buildApparentlyEqualsHash()
	{
		final int prime = 31;
		// Uses the same card fields and the same order as hashCode, but starts from
		// super.buildApparentlyEqualsHash. Any difference from hashCode therefore comes only from
		// the superclass part.
		int result = super.buildApparentlyEqualsHash();
		result = prime * result + ((getBillingCode() == null) ? 0 : getBillingCode().hashCode());
		result = prime
		    * result
		    + ((getAeeBookingReference() == null) ? 0 : getAeeBookingReference().hashCode());
		result = prime * result + ((getVoucherDate() == null) ? 0 : getVoucherDate().hashCode());
		result = prime * result
		    + ((getBookingReference() == null) ? 0 : getBookingReference().hashCode());
		result = prime * result + ((getBookingDate() == null) ? 0 : getBookingDate().hashCode());
		result = prime
		    * result
		    + ((getGaaBookingReference() == null) ? 0 : getGaaBookingReference().hashCode());
		result = prime * result + ((getChargesKey() == null) ? 0 : getChargesKey().hashCode());
		result = prime * result
		    + ((getCountryIndicator() == null) ? 0 : getCountryIndicator().hashCode());
		result = prime * result
		    + ((getOriginalBetrag() == null) ? 0 : getOriginalBetrag().hashCode());
		result = prime * result + ((getPurpose() == null) ? 0 : getPurpose().hashCode());
		result = prime * result
		    + ((getExchangeRate() != null) ? ((getExchangeRate()).hashCode()) : 0);
		result = prime * result + ((getBooked()) ? 1231 : 1237);

		return result;

	}

	/*
	 * Getters & Setters
	 */

	@Override
	public String getOrigin()
	{
		// Every call overwrites the inherited origin with the name of SWIFT_MT, so the getter
		// never returns a value passed to setOrigin.
		origin = ORIGIN.SWIFT_MT.name();
		return origin;
	}

	@Override
	public void setOrigin(String origin)
	{
		this.origin = origin;
	}

	public String getAeeBookingReference()
	{
		return aeeBookingReference;
	}

	public void setAeeBookingReference(String aeeBookingReference)
	{
		this.aeeBookingReference = aeeBookingReference;
	}

	public String getBillingCode()
	{
		return billingCode;
	}

	public void setBillingCode(String billingCode)
	{
		this.billingCode = billingCode;
	}

	public boolean getBooked()
	{
		return booked;
	}

	public void setBooked(boolean booked)
	{
		this.booked = booked;
	}

	public String getBookingReference()
	{
		return bookingReference;
	}

	public void setBookingReference(String bookingReference)
	{
		this.bookingReference = bookingReference;
	}

	public String getChargesKey()
	{
		return chargesKey;
	}

	public void setChargesKey(String chargesKey)
	{
		this.chargesKey = chargesKey;
	}

	public Long getCountryIndicator()
	{
		return countryIndicator;
	}

	public void setCountryIndicator(Long countryIndicator)
	{
		this.countryIndicator = countryIndicator;
	}

	public String getExchangeRate()
	{
		return exchangeRate;
	}

	public void setExchangeRate(String exchangeRate)
	{
		this.exchangeRate = exchangeRate;
	}

	public String getGaaBookingReference()
	{
		return gaaBookingReference;
	}

	public void setGaaBookingReference(String gaaBookingReference)
	{
		this.gaaBookingReference = gaaBookingReference;
	}

	public Long getOriginalAmountValue()
	{
		return originalAmountValue;
	}

	public void setOriginalAmountValue(Long originalAmountValue)
	{
		// The cent value is divided by 100, formatted as decimal text and passed to
		// setOriginalBetrag. That call parses the text again with the current currency and
		// overwrites originalAmountValue. For example, 1250 becomes 12.5 as text and is then
		// converted back. The argument must not be null, because doubleValue is called on it.
		this.originalAmountValue = originalAmountValue;

		// Betrag in Cent als Dezimaltext übernehmen
		setOriginalBetrag(StringFormatUtils.formatDezimal(originalAmountValue
		    .doubleValue() / 100));
	}

	public String getOriginalAmountCurrency()
	{
		return originalAmountCurrency;
	}

	public void setOriginalAmountCurrency(String originalAmountCurrency)
	{
		this.originalAmountCurrency = originalAmountCurrency;
	}

	@Override
	public String getName()
	{
		// The name is kept in salesOwner, which the constructor fills from umsatzGetaetigtVon.
		return this.salesOwner;
	}

	@Override
	public void setName(String name)
	{
		this.salesOwner = name;
	}

	public Long getVoucherDate()
	{
		return voucherDate;
	}

	public String getVoucherDateAsString()
	{
		// A missing voucher date gives "". Otherwise the timestamp is turned into a Calendar and
		// formatted by HbciDate.
		if (voucherDate == null)
		{
			return "";
		}
		Calendar c = DateUtils.getCalendarFromTimestamp(voucherDate);
		return HbciDate.formattedStringFromCalendar(c);
	}

	public void setVoucherDate(Long voucherDate)
	{
		this.voucherDate = voucherDate;
	}

	public void setVoucherDateByString(String voucherDate)
	{
		// Null or empty text sets null. Parsed text sets the UTC milliseconds only when the
		// conversion returns a value greater than zero; a null, zero or negative result also sets
		// null.
		if (voucherDate != null && voucherDate.length() > 0)
		{
			Long miliseconds = DateUtils.convertToUtcMiliseconds(voucherDate,
			    "dd.MM.yyyy");
			if (miliseconds != null && miliseconds > 0)
			{
				setVoucherDate(miliseconds);
			}
			else
			{
				setVoucherDate(null);
			}

		}
		else
		{
			setVoucherDate(null);
		}
	}

	public String getOriginalBetrag()
	{
		return originalBetrag;
	}

	public void setOriginalBetrag(String originalBetrag)
	{
		// The text is stored exactly as given. The numeric value is recomputed only for non-empty
		// text, so null or "" leaves the earlier originalAmountValue in place. The conversion uses
		// getOriginalAmountCurrency(), so the result depends on which currency is set when this
		// runs.
		this.originalBetrag = originalBetrag;
		if (originalBetrag != null && originalBetrag.length() > 0)
		{
			BigDecimal bd = CurrencyUtils.getBigDecimalByString(originalBetrag);
			originalAmountValue = CurrencyUtils.bigDecimalToLong(bd,
			    getOriginalAmountCurrency());
		}
	}

	/**
	 * Liefert den Verwendungszweck für die Anzeige, mehrfache Leerzeichen
	 * werden durch eines ersetzt.
	 * 
	 * @see KKUmsatz#getPurpose()
	 */
	public String getPurposeForView()
	{
		String purpose = getPurpose();
		if (purpose == null)
		{
			purpose = "";
		}

		// Only runs of two or more plain spaces collapse; tabs and line breaks are not collapsed.
		// trim then removes leading and trailing control characters as well, so "A   B\r\n"
		// becomes "A B".
		purpose = purpose.replaceAll("( ){2,}", " ").trim();

		return purpose;
	}

}
