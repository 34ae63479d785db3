/*
 * Wraps an HbciAccount as the app's account model. Most getters and setters read and write
 * straight through to that account's fields, and return null, 0 or false when it is absent. The
 * class itself keeps the display balance as a BigDecimal, the owning Benutzer, refresh data and UI
 * flags. The balance flows from the account's Saldo1 into saldo through updateValuesFromAccount,
 * which signs debit balances, and back out as Amount or long values converted in the saldo
 * currency. Capability checks ask the linked HBCI user's bpdUpdHandler whether a business
 * transaction code is permitted, and they return false until setBenutzer or the account supplies
 * that user.
 */
package com.jaldavik.smob.android.model;

import com.jaldavik.hbci.model.HbciAccount;
import com.jaldavik.mobile.android.base.app.IKontoObject;
import com.jaldavik.mobile.android.base.app.SFApplication;
import com.jaldavik.mobile.android.base.lib.DateUtils;
import com.jaldavik.mobile.android.base.security.PromonManager;
import com.jaldavik.mobile.android.model.Amount;
import com.jaldavik.mobile.android.nbf.NbfInjectionsKt;
import com.jaldavik.mobile.android.nbfutilities.utils.CurrencyUtils;
import com.jaldavik.mobile.android.widgets.repositories.account.AccountCategory;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.accountassistant.BankAccountStatus;
import com.jaldavik.smob.android.data.BankingApplication;
import com.jaldavik.smob.android.data.DataManager;
import com.jaldavik.smob.android.data.model.BausparUmsatzTable;
import com.jaldavik.smob.android.data.model.GiroUmsatzTable;
import com.jaldavik.smob.android.data.model.KKUmsatzTable;
import com.jaldavik.smob.android.data.model.RechargePrePaidCarrierInfo;
import com.jaldavik.smob.android.data.model.UmsatzTable;
import com.jaldavik.smob.android.lib.BDecimalUtils;
import com.jaldavik.smob.android.lib.HbciUtils;
import com.jaldavik.smob.android.lib.SepaUtils;
import com.jaldavik.smob.android.utils.BalanceExtKt;
import com.jaldavik.smob.hbci.HbciStringUtils;
import com.jaldavik.smob.hbci.math.BDecimal;

import hbci.parser.groups.Saldo1;
import hbci.parser.types.HbciDate;
import hbci.parser.types.HbciTime;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import app.strings.O;

/**
 * Klasse zur Repräsentation eines Kontos
 *
 */
public class Konto implements Comparable<Konto>, IKontoObject {
	
	public boolean alreadyExists;
	
	/**
	 * Account id
	 */
	private long id;

	/**
	 * Datum des Kontos
	 */
	private String datum;

	/**
	 * Konto-RundrufFlag
	 */
	private boolean rundruf = true;

	/**
	 * Object representing the account
	 */
	private HbciAccount hbciAccount;

	/**
	 * Kontoart
	 */
	private int kontoArt;

	/**
	 * Resolves the account kind lazily: a field value of 0 counts as unknown and is filled from
	 * the wrapped HbciAccount's kontoArt. If that is also 0, the lookup repeats on every call.
	 * isGiroKontoByKontoArt and getCategory read the field directly, so they see 0 until this
	 * getter or setKontoart has filled it.
	 */
	public int getKontoart() {
		if (kontoArt == 0) {
			// If kontoArt is unknown, read it from the account
			kontoArt = getAccountKontoart();
		}
		return kontoArt;
	}

	/**
	 * @param kontoart
	 */
	public void setKontoart(int kontoart) {
		kontoArt = kontoart;
	}

	/**
	 * Speichert die Kontoart aus der HIUPD im Konto.
	 *
	 * @param kontoartHIUPD
	 */

	public void setKontoArtHiupdFromDB(int kontoartHIUPD) {
		// Writes into the wrapped account only; with no HbciAccount the value is dropped and
		// getKontoArtHiupd keeps returning 0.
		if (hbciAccount != null)
			hbciAccount.kontoArtFromHiupd = kontoartHIUPD;
	}

	public int getKontoArtHiupd() {
		if (hbciAccount != null)
			return hbciAccount.kontoArtFromHiupd;
		else
			return 0;
	}

	/**
	 * @param kontoMerkmal
	 */
	public void setKontoMerkmalFromDB(int kontoMerkmal) {
		if (hbciAccount != null)
			hbciAccount.kontoMerkmal = kontoMerkmal;
	}

	public int getAccountKontoMerkmal() {
		if (hbciAccount != null)
			return hbciAccount.kontoMerkmal;
		else
			return 0;
	}

	public int getAccountKontoart() {
		if (hbciAccount != null)
			return hbciAccount.kontoArt;
		else
			return 0;

	}

	public void setAccountKontoart(int kontoArt) {
		if (hbciAccount != null)
			hbciAccount.kontoArt = kontoArt;
	}

	/**
	 * Turnover count held only on this object, not on the HbciAccount.
	 */
	private int amountOfTurnovers;

	public int getAmountOfTurnovers() {
		return amountOfTurnovers;
	}

	public void setAmountOfTurnovers(int amountOfTurnovers) {
		this.amountOfTurnovers = amountOfTurnovers;

		// Called after the count changes, as the other balance and turnover setters of this class
		// do.
		KontoVector.update();
	}

	/**
	 * The account balance is saved in a BigDecimal object.
	 */
	private BigDecimal saldo = BigDecimal.ZERO;


	/**
	 * Converts the BigDecimal balance into a long with CurrencyUtils and wraps it in an Amount.
	 * When the account's saldo has no currency, or there is no saldo, "EUR" is used both for the
	 * conversion and for the fraction digits.
	 */
	public Amount getSaldoAsAmount() {
		String saldoCurrency;
		if( this.getSaldoCurrency()!=null ) saldoCurrency = getSaldoCurrency();
		else saldoCurrency = "EUR";

		Long bigDecimalToLong = CurrencyUtils.bigDecimalToLong(saldo, saldoCurrency);
		return new Amount(bigDecimalToLong.longValue(), saldoCurrency, CurrencyUtils.getCurrencyFractionDigits(saldoCurrency));
	}

	/**
	 * Same conversion as getSaldoAsAmount, but applied to the summed building-society balance from
	 * getBausparSaldo, still in the main saldo currency.
	 */
	public Amount getBlcSaldoAsAmount() {
		String saldoCurrency;
		if( this.getSaldoCurrency()!=null ) saldoCurrency = getSaldoCurrency();
		else saldoCurrency = "EUR";

		Long bigDecimalToLong = CurrencyUtils.bigDecimalToLong(getBausparSaldo(), saldoCurrency);
		return new Amount(bigDecimalToLong.longValue(), saldoCurrency, CurrencyUtils.getCurrencyFractionDigits(saldoCurrency));
	}

	public Amount getUnbookedSaldoAsAmount() {
		return BalanceExtKt.toAmount(getSaldoNotBookedTurnovers());
	}

	/**
	 * @return Summe der Kontostände aller Bauspar-Kontodetails
	 */
	public BigDecimal getBausparSaldo() {
		// Sums the kontostand values of all building-society details. Entries without kontostand
		// or without wert are skipped, and an empty or null map gives ZERO. Example: details worth
		// 100.00 and 250.50, plus one without kontostand, give 350.50.
		BigDecimal result = BigDecimal.ZERO;

		if (getBausparKontodetails() != null) {
			for (Map.Entry<Integer, BausparKontodetails> entry : bausparKontodetails
					.entrySet()) {
				BausparKontodetails bausparKontodetail = entry.getValue();
				if (bausparKontodetail.kontostand != null
						&& bausparKontodetail.kontostand.wert != null) {
					// Goes through the value's string form so that CurrencyUtils parses it into a
					// BigDecimal.
					result = result.add(CurrencyUtils.getBigDecimalByString(bausparKontodetail.kontostand.wert
							.toString()));

				}
			}
		}

		return result;
	}

	private String kreditlimit;

	private String institutsName;

	private boolean preselected;

	private int sortOrder;

	/**
	 * Konto-UUID
	 */
	private UUID uuid;

	/**
	 * Sortierung
	 */
	private long sort;

	/**
	 * Referenz auf Benutzer
	 */
	private Benutzer benutzer;
	/**
	 * Mirror of benutzer's id, -1 when no user is set; getBenutzer uses it to reload the user
	 * lazily.
	 */
	private long benutzerId;
	/**
	 * Candidate users for this account; hasMehrereBenutzer reports true once the set holds more
	 * than one.
	 */
	private HashSet<Benutzer> moeglicheBenutzer = new HashSet<Benutzer>();
	/**
	 * Daten für BausparKonten
	 */
	private Map<Integer, BausparKontodetails> bausparKontodetails = new HashMap<Integer, BausparKontodetails>();
	/**
	 * Uhrzeit ab wann frühestens wieder der Konto online damit abgeholt werden
	 * darf.
	 */
	private transient Calendar abholenAb = null;

	/**
	 * should charting be available for the current account or not
	 */
	private boolean mChartingEnabled = true;

	/**
	 * Cached text of getFormattedDate; setRefreshTimestamp clears it so the next call recomputes
	 * it.
	 */
	private String formattedDate = null;

	private boolean includeInTotalBalance = true;

	private BigDecimal verfuegbarerBetrag = null;
	private BigDecimal bereitsVerfuegterBetrag = null;
	private BigDecimal kreditlinie = null;

	/**
	 * Wraps an existing HbciAccount without reading its balance, so saldo stays ZERO until
	 * updateValuesFromAccount or setSaldoValue runs.
	 */
	public Konto(HbciAccount hbciAccount) {
		kreditlimit = O.a(12631);
		setAccount(hbciAccount);
	}

	public Konto(String kontoBez, String sEmpf,
				 String sZweck, Long saldo, String datum, boolean rundruf,
				 HbciAccount hbciAccount, long id, long sort, Benutzer benutzer) {

		kreditlimit = "";
		// Must run before the setters below, because the name and user setters write through to
		// the HbciAccount and do nothing without it.
		setAccount(hbciAccount);

		setAccountName(kontoBez);
		setSaldoValue(saldo);
		setDatum(datum);
		setRundruf(rundruf);
		setId(id);
		setSort(sort);
		setBenutzer(benutzer);

		// Recomputes saldo from the account's own Saldo1. The saldo argument therefore only
		// survives when that Saldo1 exists but has no value, and with no Saldo1 at all the balance
		// becomes ZERO.
		updateValuesFromAccount();
	}

	public Konto(String kontoBez, String sEmpf,
				 String sZweck, Long saldo, String datum, boolean rundruf,
				 HbciAccount hbciAccount, Benutzer benutzer) {

		// Delegates with id and sort both set to -1.
		this(kontoBez, sEmpf, sZweck, saldo, datum, rundruf, hbciAccount, -1, -1,
				benutzer);

	}

	public Konto() {
		// Wraps a fresh HbciAccount so the write-through setters have a target.
		this(new HbciAccount());
	}

	/**
	 * Liefert lokalisier und hübsche aufbereitete Ausgabe des Abstandes zwischen
	 * zwei Calendars. Ist einer der Calendars null, so wird null zurückgegeben.
	 */
	public static String getLocalizedStringForDiff(Calendar heute,
												   Calendar dayToCL) {
		// If either calendar is null, the result is null instead of a label.
		if ((heute == null) || (dayToCL == null))
			return null;

		// ich Clone mal den Heutetag
		Calendar gestern = (Calendar) heute.clone();
		// das zu prüfende Datum clonen
		Calendar morgen = (Calendar) dayToCL.clone();

		// The calendars are clones because the cross-year loops below advance them day by day,
		// which would otherwise change the caller's dates. A positive result means dayToCL lies in
		// the past.
		int daysFromToday;
		// Within one year the difference of day-of-year numbers is enough: today on day 100 and a
		// date on day 97 give 3.
		if (morgen.get(Calendar.YEAR) == gestern.get(Calendar.YEAR))
			daysFromToday = gestern.get(Calendar.DAY_OF_YEAR)
					- morgen.get(Calendar.DAY_OF_YEAR);
		else {
			daysFromToday = 0;
			// Date in an earlier year: it is stepped forward one day at a time until it matches
			// today, counting up. Example: today 2 January, date 31 December of the year before:
			// 31 Dec to 1 Jan to 2 Jan gives 2.
			if (morgen.get(Calendar.YEAR) < gestern.get(Calendar.YEAR)) {
				while (!((morgen.get(Calendar.YEAR) == gestern.get(Calendar.YEAR)) && (morgen
						.get(Calendar.DAY_OF_YEAR) == gestern
						.get(Calendar.DAY_OF_YEAR)))) {
					morgen.add(Calendar.DAY_OF_YEAR, 1);
					daysFromToday++;
				}
			} else {
				// Date in a later year: today is stepped forward instead and the count goes down,
				// giving a negative distance.
				while (!((morgen.get(Calendar.YEAR) == gestern
						.get(Calendar.YEAR)) && (morgen
						.get(Calendar.DAY_OF_YEAR) == gestern
						.get(Calendar.DAY_OF_YEAR)))) {
					gestern.add(Calendar.DAY_OF_YEAR, 1);
					daysFromToday--;
				}
			}

		}

		// -1, 0 and 1 map to fixed strings for tomorrow, today and yesterday. Larger positive
		// values use the "x days ago" string. Smaller negative values use the "in x days" string
		// with the sign flipped, so -5 passes 5.
		switch (daysFromToday) {
			case -1:
				return SFApplication.getContext().getString(
						R.string.morgen);
			case 0:
				return SFApplication.getContext().getString(
						R.string.heute);
			case 1:
				return SFApplication.getContext().getString(
						R.string.gestern);
			default:
				if (daysFromToday > 1) // vor x Tagen
					return SFApplication.getContext().getString(
							R.string.vorXTagen,
							daysFromToday);
				else
					// in x Tagen
					return SFApplication.getContext().getString(
							R.string.inXTagen,
							-daysFromToday);
		}

	}

	public static String serializeSaldo(Saldo1 saldo) {
		// Joins date, debit/credit mark, time, currency and value with the record separator
		// U+001E. A missing saldo or field is appended as a null String, which StringBuffer writes
		// as the text "null", the marker deserializeSaldo checks for.
		StringBuffer result = new StringBuffer(1000);
		result
				.append((saldo != null && saldo.datum != null) ? saldo.datum
						.toHbciString()
						: null).append('\u001E').append(
				(saldo != null && saldo.sollHabenKennzeichen != null) ? saldo.sollHabenKennzeichen
						: null).append('\u001E').append(
				(saldo != null && saldo.uhrzeit != null) ? saldo.uhrzeit
						.toHbciString() : null).append('\u001E').append(
				(saldo != null && saldo.waehrung != null) ? saldo.waehrung
						: null).append('\u001E').append(
				(saldo != null && saldo.wert != null) ? saldo.wert.toString()
						: null);
		return result.toString();
	}

	/**
	 * Reverses serializeSaldo; a null input yields an empty Saldo1. A non-null input must contain
	 * at least five separator-joined groups, since indices 0 to 4 are read.
	 */
	public static Saldo1 deserializeSaldo(String serialized) {
		Saldo1 restored = new Saldo1();
		if (serialized != null) {
			String[] groups = HbciStringUtils.splitString(serialized,
					'\u001E');
			// Date and time are recognised by their length of 8 and 6 characters. The written text
			// "null" has 4 characters, so it becomes null here without a string comparison.
			restored.datum = (groups[0] == null || groups[0].length() != 8) ? null
					: new HbciDate(groups[0]);
			// The debit/credit mark is null for the text "null" or an empty group.
			restored.sollHabenKennzeichen = (groups[1].equals("null") || groups[1]
					.length() < 1) ? null : groups[1];
			restored.uhrzeit = (groups[2] == null || groups[2].length() != 6) ? null
					: new HbciTime(groups[2]);
			// Currency and value only treat the exact text "null" as missing; any other value text
			// is parsed into a BDecimal.
			restored.waehrung = (groups[3].equals("null") ? null : groups[3]);
			restored.wert = (groups[4].equals("null") ? null : new BDecimal(
					groups[4]));
		}
		return restored;
	}

	public boolean isPreselected() {
		return preselected;
	}

	public void setPreselected(boolean preselected) {
		this.preselected = preselected;
	}

	public int getSortOrder() {
		return sortOrder;
	}

	public void setSortOrder(int sortOrder) {
		this.sortOrder = sortOrder;
	}

	/**
	 * Takes the saldo currency from kontoWaehrung when the saldo has none, and stores it only if
	 * no saldo currency is set yet. The debit/credit mark is derived from the sign: negative gives
	 * "D", zero or positive gives "C". hbciAccount.saldo and its wert must be non-null here.
	 */
	private void migrateAccountToDto( HbciAccount hbciAccount ) {
		String saldoWaehrung = hbciAccount.saldo.waehrung == null ? hbciAccount.kontoWaehrung : hbciAccount.saldo.waehrung;
		if( getSaldoCurrency() == null ) setSaldoCurrency(saldoWaehrung);

		if( hbciAccount.saldo.wert.isNegative() ) hbciAccount.saldo.sollHabenKennzeichen = "D";
		else hbciAccount.saldo.sollHabenKennzeichen = "C";
		setCurrency(hbciAccount.kontoWaehrung);
		setOwner(hbciAccount.owner);
		setCountryIndicator(hbciAccount.laenderKennzeichen);
		setSubAccAttribute(hbciAccount.unterkontomerkmal);
	}

	public void updateValuesFromAccount() {

		// Copies the account's Saldo1 into saldo and the saldo date. With no Saldo1 the balance is
		// reset to ZERO, and the currency and date setters, called with null, change nothing
		// because there is no Saldo1 to write to.
		Saldo1 accountSaldo = getAccountSaldo();
		if( accountSaldo != null ) {
			if (accountSaldo.wert != null) {
				// The BDecimal is turned into a long in the saldo's own currency.
				Long saldoValue = BDecimalUtils.bDecimalToLong(accountSaldo.wert, accountSaldo.waehrung);


				// A non-negative value marked as debit is negated: if the conversion yields 1250
				// for a debit saldo written "12.50", the stored value becomes -1250. The
				// first-character check keeps a value whose text already starts with a minus from
				// being negated again.
				if(accountSaldo.wert.isNegative() == false && accountSaldo.isDebit()){
					char saldoChar = accountSaldo.wert.toString().charAt(0);

					// a debit balance without a minus sign is made negative
					if(saldoChar != '-'){
						saldoValue = saldoValue * -1;
					}
				}
				// setSaldoValue converts back into a BigDecimal using the currency of the
				// account's saldo, the same one used for the conversion above.
				setSaldoValue(saldoValue);
				// a zero balance is stored as 0, whatever its debit/credit mark
				if(accountSaldo.wert.isZero()){
					setSaldoValue(0l);
				}

			}

			setSaldoCurrency(accountSaldo.waehrung);
			// The saldo date is turned into UTC milliseconds from its dd.MM.yyyy text and handed
			// to setSaldoDate, which rebuilds an HbciDate from it. A null date passes null and
			// leaves the stored date unchanged.
			setSaldoDate(accountSaldo.datum != null ? DateUtils
					.convertToUtcMiliseconds(accountSaldo.datum.toString(),
							"dd.MM.yyyy") : null);
		}
		else
		{
			setSaldoValue(null);
			setSaldoCurrency(null);
			setSaldoDate(null);
		}
		KontoVector.update();
	}

	/**
	 * Returns true, if the account has a Sparkasse blz or if Benutzer or
	 * account are missing
	 *
	 * @return
	 */
	public boolean isSparkasse() {
		if (benutzer != null && hbciAccount != null)
			return HbciUtils.isSparkasse(benutzer.getRzId(), hbciAccount.blz);

		return true;
	}

	public boolean isPinSaved() {
		// True only when a user is set and its HBCI user has a non-empty PIN.
		return (getBenutzer() != null && getHbciBenutzer().getPin() != null && getHbciBenutzer().getPin()
				.length() > 0);
	}

	public String getTanVerfahrenName() {
		// Looks up the display name of the TAN method currently selected for the user's HBCI user;
		// null when the account has no HBCI user.
		return (getHbciBenutzer() != null) ? getHbciBenutzer()
				.lookupTanMethodName(
						getBenutzer().getHbciBenutzer()
								.getAktuellesVerfahren()) : null;
	}

	public String getTanMediumName() {
		// Text of the TAN medium in use, or null when the account has no HBCI user.
		return (getHbciBenutzer() != null) ? getHbciBenutzer()
				.getVerwendetesTanMedium().tanMediumText : null;
	}

	public boolean hasMehrereBenutzer() {
		if (getMoeglicheBenutzer() != null
				&& getMoeglicheBenutzer().size() > 1) {
			return true;
		}
		return false;
	}

	/**
	 * @return
	 */
	public String getFormattedDate() {

		// A cached label is returned as is and stays until setRefreshTimestamp clears it.
		if (formattedDate != null)
			return formattedDate;

		Calendar heute = Calendar.getInstance();

		Calendar refreshTimestamp = getRefreshTimestamp();
		// Only a positive refresh timestamp produces a relative-day label, which is then cached.
		// Otherwise the raw datum is returned and nothing is cached.
		if ((refreshTimestamp != null)
				&& (refreshTimestamp.getTimeInMillis() > 0)) {
			formattedDate = getLocalizedStringForDiff(heute, refreshTimestamp);
			return formattedDate;
		}

		return getDatum();
	}

	public String getFormattedRefreshDate() {
		// Formats the millisecond copy refreshTimestampMs rather than the Calendar held by the
		// account.
		return NbfInjectionsKt.createAccountRefreshDateConverter().convert(this.refreshTimestampMs);
	}

	public boolean isKreditkartenUmsatzKonto() {
		// Counts as a credit-card turnover account when either KKS or KKU is allowed.
		return isGvAllowed("KKS") || isGvAllowed("KKU");
	}

	public boolean isBausparUmsatzKonto() {
		// Requires both BUM and BKU, unlike the either-or checks around it.
		return isGvAllowed("BUM") && isGvAllowed("BKU");
	}

	public boolean isDekaDepotKonto() {
		// Any one of FAF, DFS or DFU is enough.
		return isGvAllowed("FAF") || isGvAllowed("DFS") || isGvAllowed("DFU");
	}

	public boolean isSparkasseDwpDepot() {
		// WPD must be allowed and the bank code must be a Sparkasse for the user's Rz id; the
		// benutzer field must be set.
		return isGvAllowed("WPD")
				&& HbciUtils.isSparkasse(benutzer.getRzId(),
				getBankCodeNumber());
	}

	private boolean isSparkassenGruppeDepot() {
		// The HIUPD account kind must lie in 30 to 39 or 60 to 69, the bank must be a Sparkasse,
		// and SAL must be allowed.
		return ((getKontoArtHiupd() >= 60 && getKontoArtHiupd() <= 69) || (getKontoArtHiupd() >= 30 && getKontoArtHiupd() <= 39))
				&& HbciUtils.isSparkasse(benutzer.getRzId(),
				getBankCodeNumber()) && isGvAllowed("SAL");
	}

	public boolean isDepot() {
		// An account that allows giro or credit-card turnovers (KAZ, CAZ, KKU, KKS) is never a
		// depot. Otherwise WPD, a Deka depot or a Sparkasse group depot qualifies.
		return !isGvAllowed("KAZ") && !isGvAllowed("CAZ")
				&& !isGvAllowed("KKU") && !isGvAllowed("KKS")
				&& (isGvAllowed("WPD") || isDekaDepotKonto() || isSparkassenGruppeDepot());

	}

	public boolean isGiroKonto() {
		return isGiroKontoByKontoArt();
	}

	public boolean isGiroKontoByKontoArt() {
		return (kontoArt == 1);
	}

	public boolean isGiroUmsatzKonto() {
		return isGvAllowed("KAZ") || isGvAllowed("CAZ");
	}

	public boolean isGvAllowed(String resourceIdentifier) {
		// Every capability check in this class funnels into this call. It asks the linked HBCI
		// user's bpdUpdHandler whether the code is permitted for this account, and gives false
		// when no HBCI user is linked.
		return (getHbciBenutzer() != null) ? getHbciBenutzer().bpdUpdHandler
				.isGvErlaubtFuerKonto(resourceIdentifier, hbciAccount) : false;
	}

	/**
	 * Same check, with the multi-transfer flag passed on to the handler.
	 */
	public boolean isGvAllowed(String gvName, Boolean mehrfachUeberweisungErwuenscht) {
		return (getHbciBenutzer() != null) ? getHbciBenutzer().bpdUpdHandler
				.isGvErlaubtFuerKonto(gvName, hbciAccount, mehrfachUeberweisungErwuenscht) : false;
	}

	/**
	 * Liefert die Umsatz-Tabelle zurück, falls es sich bei diesem Konto um ein
	 * Umsatzkonto handelt
	 *
	 * @return
	 */
	public UmsatzTable getUmsatzTable() {
		UmsatzTable umsatzTable = null;

		// Checked in the order giro, building society, credit card, so an account that matches
		// several gets the first table. The result is null when none matches.
		if (isGiroUmsatzKonto())
			umsatzTable = GiroUmsatzTable.getInstance();
		else if (isBausparUmsatzKonto())
			umsatzTable = BausparUmsatzTable.getInstance();
		else if (isKreditkartenUmsatzKonto())
			umsatzTable = KKUmsatzTable.getInstance();

		return umsatzTable;
	}

	@Override
	public int compareTo(Konto other) {
		// Orders by id ascending, and this sorts after a null other. Only the id is used, while
		// equals uses name and account, so two accounts can compare as 0 and still be unequal.
		if (other == null)
			return 1;
		Long myId = new Long(this.id);
		Long otherId = Long.valueOf(other.id);
		return myId.compareTo(otherId);
	}

	/**
	 * Gleichheit ist wie folgt definiert: Kontoname und HbciAccount sind
	 * gleich
	 */
	@Override
	public boolean equals(Object aThat) {
		Konto that;

		if (this == aThat)
			return true;
		if (aThat == null)
			return false;

		// Callers must pass a Konto or null, since any other type cannot be cast here.
		that = (Konto) aThat;

		// Names are compared null-safely, and two null names count as a match.
		if (this.getAccountName() != null) {
			if (!this.getAccountName().equals(that.getAccountName()))
				return false;
		} else if (that.getAccountName() != null)
			return false;

		// The accounts are then compared with HbciAccount.equals; two null accounts are equal.
		return (this.hbciAccount != null) ? this.hbciAccount.equals(that.hbciAccount)
				: that.hbciAccount == null;
	}

	/**
	 * @see Object#hashCode
	 */
	@Override
	public int hashCode() {
		int result;
		// Built from the same two values as equals, name then account, combined with the factor
		// 31, so equal accounts get equal hashes.
		result = (getAccountName() != null ? getAccountName().hashCode() : 0);
		result = 31 * result
				+ (hbciAccount != null ? hbciAccount.hashCode() : 0);
		return result;
	}

	/**
	 * Getter for uuid.
	 *
	 * @return Returns the uuid.
	 */
	public UUID getUuid() {
		return uuid;
	}

	/**
	 * Setter for uuid.
	 *
	 * @param uuid The uuid to set.
	 */
	public void setUuid(UUID uuid) {
		this.uuid = uuid;
	}

	/**
	 * Getter für Konto Beschreibung
	 *
	 * @return Kontobeschreibung
	 */
	public String getAccountName() {
		if (hbciAccount != null)
			return hbciAccount.name;
		else
			return null;
	}

	/**
	 * Setter für Kontobezeichnung
	 *
	 * @param accountName
	 */
	public void setAccountName(String accountName) {
		if (hbciAccount != null)
			hbciAccount.name = accountName;

	}

	/**
	 * Getter für Bankleitzahl
	 *
	 * @return Bankleitzahl
	 */
	public String getBankCodeNumber() {
		if (hbciAccount != null)
			return hbciAccount.blz;
		else
			return null;
	}

	/**
	 * Setter für Bankleitzahl
	 *
	 * @param blz
	 */
	public void setBankCodeNumber(String blz) {
		if (hbciAccount != null)
			hbciAccount.blz = blz;
	}

	/**
	 * Getter für Kontonummer
	 *
	 * @return Kontonummer
	 */
	public String getAccountNumber() {
		if (hbciAccount != null)
			return hbciAccount.kontoNr;
		else
			return null;
	}

	/**
	 * Setter für Kontonummer
	 *
	 * @param kontoNr
	 */
	public void setAccountNumber(String kontoNr) {
		if (hbciAccount != null)
			hbciAccount.kontoNr = kontoNr;

	}

	public String getIban() {
		if (hbciAccount != null)
			return hbciAccount.iban;
		else
			return null;
	}

	public void setIban(String iban) {
		if (hbciAccount != null)
			hbciAccount.iban = iban;

	}

	public String getBic() {
		if (hbciAccount != null)
			return hbciAccount.bic;
		else
			return null;
	}

	public void setBic(String bic) {
		if (hbciAccount != null)
			hbciAccount.bic = bic;
	}

	public BigDecimal getSaldo() {
		return saldo;
	}

	public String getDatum() {
		return datum;
	}

	public void setDatum(String datum) {
		this.datum = datum;
	}

	public HbciAccount getAccount() {
		return hbciAccount;
	}

	public void setAccount(HbciAccount hbciAccount) {
		this.hbciAccount = hbciAccount;
	}

	public String getCurrency() {
		return hbciAccount != null ? hbciAccount.kontoWaehrung : null;
	}

	public long getSort() {
		return sort;
	}

	public void setSort(long sort) {
		this.sort = sort;
	}

	public Benutzer getBenutzer() {
		// Loads the user from DataManager by benutzerId when none is set. Going through
		// setBenutzer also links its HBCI user into the account.
		if (this.benutzer == null)
			this.setBenutzer(DataManager.getInstance().getBenutzer(getBenutzerId()));

		return benutzer;
	}

	public void setBenutzer(Benutzer benutzer) {
		this.benutzer = benutzer;
		// Keeps benutzerId in step with the user object, using -1 for null.
		this.setBenutzerId((benutzer != null) ? benutzer.getId() : -1);
		// isGvAllowed, the TAN getters and isNotUsingMobileTan read the HBCI user from the
		// account, so this link must be in place before they are called.
		if (hbciAccount != null)
			hbciAccount.aktuellerBenutzer = (benutzer != null) ? benutzer
					.getHbciBenutzer() : null;
	}




	public long getBenutzerId() {
		return benutzerId;
	}

	public void setBenutzerId(long benutzerId) {
		this.benutzerId = benutzerId;
	}

	public UUID getBenutzerUUID() {
		return (this.getBenutzer() != null) ? this.getBenutzer().getUuid()
				: null;
	}

	public HashSet<Benutzer> getMoeglicheBenutzer() {
		return moeglicheBenutzer;
	}

	public void setMoeglicheBenutzer(HashSet<Benutzer> moeglicheBenutzer) {
		this.moeglicheBenutzer = moeglicheBenutzer;
	}

	public void addMoeglichenBenutzer(Benutzer moeglicherBenutzer) {
		// Recreates the set if it was cleared through setMoeglicheBenutzer(null). Adding the same
		// user twice has no effect in a HashSet.
		if (moeglicheBenutzer == null) {
			moeglicheBenutzer = new HashSet<Benutzer>();
		}
		moeglicheBenutzer.add(moeglicherBenutzer);
	}

	public String getInstitutsName() {
		return institutsName;
	}

	public void setInstitutsName(String institutsName) {
		this.institutsName = institutsName;
	}

	public String getKreditlimit() {
		return kreditlimit;
	}

	public void setKreditlimit(String kreditlimit) {
		this.kreditlimit = kreditlimit;
	}

	public Map<Integer, BausparKontodetails> getBausparKontodetails() {
		return bausparKontodetails;
	}

	public void setBausparKontodetails(
			Map<Integer, BausparKontodetails> bausparKontodetails) {
		this.bausparKontodetails = bausparKontodetails;
	}

	public Calendar getAbholenAb() {
		return abholenAb;
	}

	public void setAbholenAb(Calendar abholenAb) {
		this.abholenAb = abholenAb;
	}

	public boolean isRundruf() {
		return rundruf;
	}

	public void setRundruf(boolean rundruf) {
		this.rundruf = rundruf;
	}

	/**
	 * Liefert den Zeitstempel für den letzten erfolgreichen bzw. fehlerhaften
	 * Refresh
	 *
	 * @return
	 */
	public Calendar getRefreshTimestamp() {
		// Returns a clone so callers cannot change the stored timestamp; hbciAccount must be set.
		return (hbciAccount.refreshTimestamp == null) ? null
				: (Calendar) hbciAccount.refreshTimestamp.clone();
	}

	/**
	 * Setzt den Zeitstempel für den letzten erfolgreichen bzw. fehlerhaften
	 * Refresh
	 *
	 * @param refreshTimestamp
	 */
	public void setRefreshTimestamp(Calendar refreshTimestamp) {
		if (hbciAccount != null) {
			hbciAccount.refreshTimestamp = refreshTimestamp;

			// Clears the cached label and mirrors the time in milliseconds, 0 for null. Without an
			// HbciAccount nothing changes, including the millisecond copy.
			formattedDate = null;

			setRefreshTimestampMs(refreshTimestamp == null ? 0 : refreshTimestamp.getTimeInMillis());
		}
	}

	private long refreshTimestampMs;

	public long getRefreshTimestampMs() {
		return refreshTimestampMs;
	}

	public void setRefreshTimestampMs(long refreshTimestampMs) {
		this.refreshTimestampMs = refreshTimestampMs;
	}

	public boolean hasBicAndIban() {
			return SepaUtils.isSepaFormat( getBic(), getIban() );
	}

	public boolean isAccountParameterRefreshRequired() {
		// A refresh is required when the IBAN format is invalid, or when the BIC is neither valid
		// offline nor made unnecessary by IBAN-only support for this user and IBAN.
		boolean isIbanValid = SepaUtils.validateIbanFormat( getIban() );
		boolean isBicValid = SepaUtils.validateBicOffline( getBic() ) || SepaUtils.isIbanOnlySupported(getHbciBenutzer(), getIban());
		return ! isIbanValid || ! isBicValid;
	}

	public boolean isChartingEnabled() {
		return mChartingEnabled;
	}

	public void setChartingEnabled(boolean chartingEnabled) {
		mChartingEnabled = chartingEnabled;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public HashSet<Konto> getBenutzerKonten(){
		return getBenutzer().getKonten();
	}

	public com.jaldavik.hbci.model.Benutzer getHbciBenutzer(){
		return (hbciAccount != null) ? hbciAccount.aktuellerBenutzer : null;
	}

	public String getCountryIndicator() {
		return (hbciAccount!=null) ? hbciAccount.laenderKennzeichen : null;
	}

	public void setCountryIndicator(String countryIndicator) {
		if( hbciAccount!=null )
			hbciAccount.laenderKennzeichen = countryIndicator;
	}

	public String getSubAccAttribute() {
		return (hbciAccount!=null) ? hbciAccount.unterkontomerkmal : null;
	}

	public void setSubAccAttribute(String unterkontomerkmal) {
		if( hbciAccount!=null )
			hbciAccount.unterkontomerkmal = unterkontomerkmal;
	}

	public String getOwner() {
		return (hbciAccount!=null) ? hbciAccount.owner : null;
	}

	public void setOwner(String owner) {
		if( hbciAccount!=null )
			hbciAccount.owner = owner;
	}

	public boolean hasNotBookedTurnovers(){
		return hbciAccount != null && hbciAccount.hasNotBookedTurnovers;
	}

	public Saldo1 getSaldoNotBookedTurnovers(){
		return hbciAccount!=null ? hbciAccount.saldoNotBookedTurnovers : null;
	}

	public void setSaldoNotBookedTurnovers(Saldo1 saldoNotBookedTurnovers){
		if( hbciAccount != null ){
			hbciAccount.saldoNotBookedTurnovers = saldoNotBookedTurnovers;
			KontoVector.update();
		}
	}

	public String getNeuKontobezogeneErweiterung() {
		return (hbciAccount!=null) ? hbciAccount.neuKontobezogeneErweiterung : null;
	}

	public void setNeuKontobezogeneErweiterung(String neuKontobezogeneErweiterung) {
		if( hbciAccount!=null )
			hbciAccount.neuKontobezogeneErweiterung = neuKontobezogeneErweiterung;
	}

	public String getKontobezogeneErweiterung() {
		return (hbciAccount!=null) ? hbciAccount.kontobezogeneErweiterung : null;
	}

	public void setKontobezogeneErweiterung(String kontobezogeneErweiterung) {
		if( hbciAccount!=null )
			hbciAccount.kontobezogeneErweiterung = kontobezogeneErweiterung;
	}

	public String getAccountCurrency(){
		return (hbciAccount!=null)?hbciAccount.kontoWaehrung : null;
	}

	public void setCurrency(String currency){
		if( hbciAccount!=null )
			hbciAccount.kontoWaehrung = currency;
	}

	public Saldo1 getAccountSaldo(){
		return (hbciAccount!=null)?hbciAccount.saldo : null;
	}

	public void setAccountSaldo(Saldo1 saldo){
		if( hbciAccount!=null ) {
			hbciAccount.saldo = saldo;
			KontoVector.update();
		}
	}

	private String getAccountSaldoCurrency(){
		return getAccountSaldo()!=null?getAccountSaldo().waehrung:null;
	}

	public boolean getRundrufUmsaetze(){
		return (hbciAccount!=null) && hbciAccount.rundrufUmsaetze;
	}

	public void setRundrufUmsaetze(boolean rundrufUmsaetze){
		if( hbciAccount != null )
			hbciAccount.rundrufUmsaetze = rundrufUmsaetze;
	}

	public boolean getHasNotBookedTurnovers(){
		return (hbciAccount!=null) && hbciAccount.hasNotBookedTurnovers;
	}

	public void setHasNotBookedTurnovers(boolean hasNotBookedTurnovers){
		if( hbciAccount != null ) {
			hbciAccount.hasNotBookedTurnovers = hasNotBookedTurnovers;
			KontoVector.update();
		}
	}

	public boolean isNeuerBenutzerZugewiesen(){
		return (hbciAccount!=null) && hbciAccount.neuerBenutzerZugewiesen;
	}

	public void setNeuerBenutzerZugewiesen(boolean neuerBenutzerZugewiesen){
		if( hbciAccount != null )
			hbciAccount.neuerBenutzerZugewiesen = neuerBenutzerZugewiesen;
	}

	public boolean hasKontoWaehrung(){
		// Rejects null, an empty string and the literal "null", the text serializeSaldo writes for
		// missing fields.
		return hbciAccount!=null
				&& hbciAccount.kontoWaehrung!=null
				&& !hbciAccount.kontoWaehrung.isEmpty()
				&& !"null".equals(hbciAccount.kontoWaehrung);
	}

	private List<RechargePrePaidCarrierInfo> rechargePrePaidCarrierInfos;
	public List<RechargePrePaidCarrierInfo> getRechargePrePaidCarrierInfos() {
		return rechargePrePaidCarrierInfos;
	}

	public void setRechargePrePaidCarrierInfos(List<RechargePrePaidCarrierInfo> rechargePrePaidCarrierInfos) {
		this.rechargePrePaidCarrierInfos = rechargePrePaidCarrierInfos;
	}

	public String getSaldoCurrency(){
		return hbciAccount!=null && hbciAccount.saldo!=null?hbciAccount.saldo.waehrung:null;
	}
	public void setSaldoCurrency(String currency){
		// Does nothing when the account has no Saldo1, so the currency cannot be set before a
		// saldo exists.
		if( hbciAccount!=null && hbciAccount.saldo!=null )
			this.hbciAccount.saldo.waehrung = currency;
	}
	public void setSaldoDate( Long saldoDate ){
		// Only replaces an existing date, so a saldo without a date keeps none. The milliseconds
		// go through a Calendar into a new HbciDate.
		if( hbciAccount != null
				&& hbciAccount.saldo != null
				&& hbciAccount.saldo.datum != null
				&& saldoDate != null ){
			Calendar cal = Calendar.getInstance();
			cal.setTimeInMillis(saldoDate);
			hbciAccount.saldo.datum = new HbciDate(cal);
		}
	}
	public Long getSaldoValue(){
		// Converts the balance into a long in the account saldo's currency; a null saldo gives 0.
		return saldo!=null?CurrencyUtils.bigDecimalToLong(saldo, getAccountSaldoCurrency()).longValue(): 0L;
	}


	public Long getBausparSaldoValue() {
		// Same conversion for the building-society sum from getBausparSaldo.
		return CurrencyUtils.bigDecimalToLong( getBausparSaldo(), getAccountSaldoCurrency() );
	}

	public void setSaldoValue(Long saldoValue){
		if (saldoValue != null) {
			// Turns the long back into a BigDecimal in the saldo currency; a null argument gives
			// ZERO.
			saldo = CurrencyUtils.longToBigDecimal(saldoValue.longValue(), getAccountSaldoCurrency());
		} else {
			saldo = BigDecimal.ZERO;
		}
		// Writes back the currency it has just read, and has no effect without a Saldo1.
		setSaldoCurrency(getAccountSaldoCurrency());
		KontoVector.update();
	}

	public void fillDtoByKonto() {

		// Feeds the account's own fields back through the setters, recomputes the balance with
		// updateValuesFromAccount, and stores the lazily resolved account kind in kontoArt through
		// setKontoart(getKontoart()). Without an HbciAccount nothing happens.
		if( hbciAccount != null ) {
			setAccountName(hbciAccount.name);
			setBankCodeNumber(hbciAccount.blz);
			updateValuesFromAccount();
			setKontoart(getKontoart());
			setAccountNumber(hbciAccount.kontoNr);
			setBic(hbciAccount.bic);
			setCountryIndicator(hbciAccount.laenderKennzeichen);
			setCurrency(hbciAccount.kontoWaehrung);

			setIban(hbciAccount.iban);
			setOwner(hbciAccount.owner);
			setSubAccAttribute(hbciAccount.unterkontomerkmal);
			setKontoArtHiupdFromDB(hbciAccount.kontoArtFromHiupd);
			KontoVector.update();
		}


	}

	public boolean isIncludeInTotalBalance()
    {
        return includeInTotalBalance;
    }

    public void setIncludeInTotalBalance(boolean includeInTotalBalance)
    {
        this.includeInTotalBalance = includeInTotalBalance;
    }

	public int getAccountKontoartHbci(){
		return hbciAccount.kontoArtFromHiupd;
	}

    public BigDecimal getVerfuegbarerBetrag() {
        return verfuegbarerBetrag;
    }

    public void setVerfuegbarerBetrag(BigDecimal verfuegbarerBetrag) {
        this.verfuegbarerBetrag = verfuegbarerBetrag;
    }

    public BigDecimal getBereitsVerfuegterBetrag() {
        return bereitsVerfuegterBetrag;
    }

    public void setBereitsVerfuegterBetrag(BigDecimal bereitsVerfuegterBetrag) {
        this.bereitsVerfuegterBetrag = bereitsVerfuegterBetrag;
    }

    public BigDecimal getKreditlinie() {
        return kreditlinie;
    }

    public void setKreditlinie(BigDecimal kreditlinie) {
        this.kreditlinie = kreditlinie;
    }

	public boolean isBankAccountStatusForKonto(BankAccountStatus account){
		// Both hashes take five values in the same order: bank code, account number, kontoMerkmal
		// against account type, sub-account attribute, and currency. Objects.hash depends on
		// argument order, so both lists must keep matching positions.
		int kontoHashCode = Objects.hash(getBankCodeNumber(),getAccountNumber(),getAccountKontoMerkmal(),getSubAccAttribute(),getCurrency());
		int bankAccountStatusHashCode = Objects.hash(account.getBlz(),account.getAccountNumber(),account.getAccountType(),account.getSubAccountType(),account.getCurrency());
		return kontoHashCode == bankAccountStatusHashCode;
	}

    public boolean isBusinessAccount() {
		return hbciAccount.isBusinessAccount();
    }

    public boolean canRequestMoney(boolean requiresAuthentication) {
		return isGiroPayAllowed(requiresAuthentication);
    }

	public boolean canSendMoney(boolean requiresAuthentication) {
		// Needs at least one of transfer, standing order or giropay, and the HBCI user must not
		// use the mobile TAN method.
		return (isTransferAllowed() || isStandingOrderAllowed() || isGiroPayAllowed(requiresAuthentication)) && isNotUsingMobileTan();
	}

    public boolean isNotUsingMobileTan() {
		// Requires an HbciAccount with a linked HBCI user.
		return !hbciAccount.aktuellerBenutzer.isMobileTanVerfahren();
    }

	public boolean isTransferTypeSupported(TransferTypes.TransferType transferType) {
		boolean isTransferTypeSupported;
		// HKCCS maps to the CCS check and HKCDB to the standing-order check (CDB or CDE). HKCDE,
		// HKCSB and HKCUM map to their own codes, and any other type gives false.
		switch (transferType) {
			case HKCCS:
				isTransferTypeSupported = this.isTransferAllowed();
				break;

			case HKCDE:
				isTransferTypeSupported = this.isGvAllowed("CDE");
				break;

			case HKCSB:
				isTransferTypeSupported = this.isGvAllowed("CSB");
				break;

			case HKCDB:
				isTransferTypeSupported = this.isStandingOrderAllowed();
				break;

			case HKCUM:
				isTransferTypeSupported = this.isGvAllowed("CUM");
				break;

			default:
				isTransferTypeSupported = false;
				break;
		}

		return isTransferTypeSupported;
	}

	public boolean isOnlyInternalTransferAllowed(boolean isAccountConfiguredForGiroPay) {
		// True only when canSendMoney is false and both CUM and CUB are allowed. The argument is
		// passed on as requiresAuthentication.
		return !this.canSendMoney(isAccountConfiguredForGiroPay) && this.isInternalTransferAllowed();
	}

    public boolean isTransferAllowed(){
       return isGvAllowed("CCS");
    }

    public boolean isInternalTransferAllowed() {
        return isGvAllowed("CUM") && isGvAllowed("CUB");
    }

    public boolean isStandingOrderAllowed() {
		return isGvAllowed("CDB") || isGvAllowed("CDE");
    }

	public boolean isStandingOrderEditingAllowed() {
		return isGvAllowed("CDN");
	}

	public boolean isStandingOrderDeleteAllowed() {
		return isGvAllowed("CDL");
	}

	public boolean isGiroPayAllowed(boolean requiresAuthentication) {
		// With requiresAuthentication false, the check that this account is the one configured for
		// giropay is skipped.
		boolean isAccountConfiguredForGiroPay = !requiresAuthentication || this.isAccountConfiguredInGiroPay();

		// All conditions must hold: HHU and HHV allowed, both segments supported by the
		// bpdUpdHandler, the giropay feature enabled in the local config, the device not reported
		// as rooted, and the account configured.
		return isGvAllowed("HHU") && isGvAllowed("HHV")
				&& getHbciBenutzer().bpdUpdHandler.isSegmentSupported("HHV", Integer.MIN_VALUE)
				&& getHbciBenutzer().bpdUpdHandler.isSegmentSupported("HHU", Integer.MIN_VALUE)
				&& BankingApplication.getInstance().setupFeatureManagerLocalConfig().getGiroPayAllowed()
				&& !PromonManager.getInstance().isRooted()
				&& isAccountConfiguredForGiroPay;
	}

	public boolean isAccountConfiguredInGiroPay() {
		// Matches when the giropay manager's current bank account has this object's id.
		return BankingApplication.getInstance().getGiroPayManager().getActualBankAccount() != null && BankingApplication.getInstance().getGiroPayManager().getActualBankAccount().getId() == this.id;
	}

	public AccountCategory getCategory() {
		// Uses the kontoArt field directly, so an account kind not yet resolved is passed as 0.
		return AccountCategory.fromAccountType(kontoArt);
	}

	private String clickToCreditRequestMapString;

	public String getClickToCreditRequestMapString() {
		return clickToCreditRequestMapString;
	}

	public void setClickToCreditRequestMapString(String clickToCreditRequestMapString) {
		this.clickToCreditRequestMapString = clickToCreditRequestMapString;
	}


}
