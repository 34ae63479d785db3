package com.jaldavik.smob.android.lib;

import android.content.Context;

import com.jaldavik.hbci.model.DekaDepotBestandUnterposten;
import com.jaldavik.hbci.model.DepotBestand;
import com.jaldavik.hbci.model.DepotBestandUnterposten;
import com.jaldavik.hbci.model.Rueckmeldung;
import com.jaldavik.mobile.android.base.app.AccountUrls;
import com.jaldavik.mobile.android.base.app.SFApplication;
import com.jaldavik.mobile.android.base.interfaces.IBrandingService;
import com.jaldavik.mobile.android.base.lib.DateUtils;
import com.jaldavik.mobile.android.base.security.PromonManager;
import com.jaldavik.mobile.android.base.service.ServiceManager;
import com.jaldavik.mobile.android.sfpcontent.SFPCache;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.data.DataManager;
import com.jaldavik.smob.android.model.Benutzer;
import com.jaldavik.smob.android.model.DepotBestandPosten;
import com.jaldavik.smob.android.model.Unterposten;
import com.jaldavik.smob.hbci.math.BDecimal;

import hbci.parser.groups.Betrag1;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

import app.strings.StringTable;

/**
 * Static helpers for converting HBCI depot data and querying the stored users.
 */
public final class HbciUtils {

	public static final int NATIONAL_ACCOUNT_NUMBER_LENGHT = 10;
	public static final String LAENDERKENNZEICHEN_DEUTSCHLAND = "280";

	/**
	 * isSparkassenBlz accepts only BLZs of exactly this length.
	 */
	private static final int LENGHT_BLZ_DE = 8;

	public static final int RZ_FI = 8;

	/** RZ-ID fuer 1822direkt */
	public static final int RZ_1822_DIREKT = 67;

	public static final String BW_BANK_BLZ = "60050101";

	public static final String DKB_BLZ = "12030000";

	/** Kennzeichnung fuer SPK-LB bzw. FI-Blz (Char an 4. Stelle) */
	private static final String INDICATOR_SPK_LB = "5";

	public static final String NONREF = "NONREF";

	public static final String NOTPROVIDED = "notprovided";

	/** chiptan */
	public static final String TAN_MEDIUM_CLASS_CHIPTAN = "G";

	/** mobiletan */
	public static final String TAN_MEDIUM_CLASS_MOBILE = "M";

	/** TAN-Liste */
	public static final String TAN_MEDIUM_CLASS_LIST = "L";

	/** Push-TAN */
	public static final String TAN_MEDIUM_CLASS_PUSH_TAN = "A";

	/** Push-TAN Medium ID */
	public static final String PUSH_TAN_MEDIUM_ID = "921";

	/**
	 * Built once when the class loads; isSparkasse compares entries with equals.
	 */
	public static final List<String> EXCLUDED_SPARKASSE_BLZ;
	static {
		List<String> tempExcluded = new ArrayList<String>();
		tempExcluded.add(StringTable.get(16933));
		tempExcluded.add(BW_BANK_BLZ);
		EXCLUDED_SPARKASSE_BLZ = tempExcluded;
	}

	private HbciUtils() {
	}

	/**
	 * Every source item yields exactly one entry, even if conversion throws partway; that entry
	 * keeps only the fields set before the exception. The result is sorted by the natural order of
	 * DepotBestandPosten.
	 */
	public static List<DepotBestandPosten> convertBestaende(Vector<DepotBestand> depotBestaende,
			String stueckLabel) {

		Vector<DepotBestandPosten> dialogItems = new Vector<DepotBestandPosten>();

		for (DepotBestand srcItem : depotBestaende) {

			DepotBestandPosten dialogData = new DepotBestandPosten();

			try {
				dialogData.bezeichnung = srcItem.bezeichnung;
				dialogData.kennnummer = srcItem.kennnummer;
				// the unit has to be displayed
				if (srcItem.preisInProzent) {
					// Percentage prices get the " %" suffix instead of a currency.
					dialogData.kurs = MessageUtils.formatBetrag1WithoutCurrency(srcItem.preis)
							+ " %";
				} else {
					dialogData.kurs = MessageUtils.formatBetrag1(srcItem.preis, 5);
				}
				// let's handle the date
				dialogData.kursDatum = (srcItem.notierungsDatum != null) ? DateUtils
						.formatDate(srcItem.notierungsDatum.getTime()) : "";
				// let's handle the gesamt saldo
				if (srcItem.depotWert != null) {
					// depotWert takes precedence; depotWertAbweichendeWaehrung is used only when
					// it is null, and the value stays null if both are.
					dialogData.nominalerWert = MessageUtils
							.formatBetrag1(srcItem.depotWert);
				} else if (srcItem.depotWertAbweichendeWaehrung != null) {
					dialogData.nominalerWert = MessageUtils
							.formatBetrag1(srcItem.depotWertAbweichendeWaehrung);
				} else {
					dialogData.nominalerWert = null;
				}

				dialogData.depotWaehrung = srcItem.depotWaehrung;
				dialogData.landDesEmittenten = srcItem.emitLand;
				dialogData.zinssatz = srcItem.zinssatz;

				if ("FAMT".equals(srcItem.stueckzahlTyp)) {
					// A comma in last position is dropped, e.g. "100," becomes "100". A null
					// gesamtSaldo throws here and leaves stueckzahl unset for this item.
					if ((srcItem.gesamtSaldo.indexOf(',') == (srcItem.gesamtSaldo
							.length() - 1))) {
						dialogData.stueckzahl = srcItem.gesamtSaldo.replace(",", "");
					} else {
						dialogData.stueckzahl = srcItem.gesamtSaldo;
					}
					StringBuffer buffer = new StringBuffer();
					buffer.append(dialogData.stueckzahl);
					// FAMT quantities get the currency symbol appended, e.g. "100" plus a space
					// and the symbol for the depot currency.
					if (srcItem.depotWaehrung != null && srcItem.depotWaehrung.length() > 0) {
						buffer.append(" ");
						buffer.append(MessageUtils.getCurrencyCharForISOCode(srcItem.depotWaehrung));
					}
					dialogData.stueckzahl = buffer.toString();
				} else {
					if (srcItem.gesamtSaldo != null) {
						StringBuffer valueBuffer = new StringBuffer();

						// For piece counts, a trailing comma is removed and ",00" is stripped,
						// e.g. "5,00" becomes "5"; "5,50" and "5,000" stay as they are.
						if ((srcItem.gesamtSaldo.indexOf(',') == (srcItem.gesamtSaldo
								.length() - 1))) {
							valueBuffer.append(srcItem.gesamtSaldo.replace(",", ""));
						} else if (srcItem.gesamtSaldo.endsWith(",00")) {
							// remove commas with 2 decimalplaces, but not those
							// with
							// another count of decimalplaces
							valueBuffer.append(srcItem.gesamtSaldo.replaceAll(",00", ""));
						} else {
							valueBuffer.append(srcItem.gesamtSaldo);
						}

						valueBuffer.append(" ").append(stueckLabel);
						dialogData.stueckzahl = valueBuffer.toString();
					}
				}

				final String ortZusatz = srcItem.ortZusatz;
				dialogData.boersenPlatz = (ortZusatz != null) ? ortZusatz : "";

				dialogData.unterposten = new Vector<Unterposten>();
				// Only DepotBestandUnterposten elements are copied; other element types are
				// skipped.
				for (Object object : srcItem.unterposten) {
					if (object instanceof DepotBestandUnterposten) {
						Unterposten unterposten = new Unterposten(
								(DepotBestandUnterposten) object);
						dialogData.unterposten.add(unterposten);
					}
				}

			} catch (Exception ex) {
			}

			// Added even when the try block failed, so the output size always equals the input
			// size.
			dialogItems.add(dialogData);
		}
		Collections.sort(dialogItems);
		return dialogItems;
	}

	/**
	 * Deka variant: quantity and total value are summed over the sub-items instead of taken from
	 * the item.
	 */
	public static Vector<DepotBestandPosten> convertBestaendeDeka(Vector<DepotBestand> srcList,
			String stueckLabel) {

		Vector<DepotBestandPosten> dstList = new Vector<DepotBestandPosten>();

		for (DepotBestand srcItem : srcList) {

			DepotBestandPosten dialogData = new DepotBestandPosten();

			try {

				// the unit has to be displayed
				dialogData.bezeichnung = srcItem.bezeichnung;
				dialogData.kennnummer = srcItem.kennnummer;
				if (srcItem.preisInProzent) {
					dialogData.kurs = MessageUtils.formatBetrag1WithoutCurrency(srcItem.preis)
							+ "%";
				} else {
					dialogData.kurs = MessageUtils.formatBetrag1(srcItem.preis, 5);
				}

				// let's handle the date
				dialogData.kursDatum = (srcItem.notierungsDatum != null) ? DateUtils
						.formatDate(srcItem.notierungsDatum.getTime())
						: "";

				// let's handle the gesamt saldo
				if (srcItem.gesamtSaldoJeGattungWert != null) {
					dialogData.nominalerWert = MessageUtils
							.formatBetrag1(srcItem.gesamtSaldoJeGattungWert);
				} else {
					dialogData.nominalerWert = null;
				}

				dialogData.unterposten = new Vector<Unterposten>();
				@SuppressWarnings({ "unchecked", "rawtypes" })
				Vector<DekaDepotBestandUnterposten> unterpostenVector = (Vector<DekaDepotBestandUnterposten>) (Vector) srcItem.unterposten;
				BDecimal tmpSumStueck = new BDecimal("0");
				Betrag1 sumWert = new Betrag1();
				sumWert.wert = new BDecimal("0");

				if (unterpostenVector != null && unterpostenVector.size() > 0) {
					for (DekaDepotBestandUnterposten dekaunterposten : unterpostenVector) {
						if (dekaunterposten.stueckZahlKontenbestand != null) {
							tmpSumStueck = tmpSumStueck.add(dekaunterposten.stueckZahlKontenbestand);
						}
						Unterposten unterposten = new Unterposten(dekaunterposten);
						// saldoKontenbestand must be non-null, or the rest of this item is
						// skipped. The currency of the last sub-item is the one kept.
						sumWert.wert = sumWert.wert.add(dekaunterposten.saldoKontenbestand.wert);
						sumWert.waehrung = dekaunterposten.saldoKontenbestand.waehrung;
						dialogData.unterposten.add(unterposten);
					}
				}

				// A non-zero sum overrides the value taken from gesamtSaldoJeGattungWert; a zero
				// sum keeps it.
				if (!sumWert.wert.isZero()) {
					// here is no need to give the unit to method, because by
					// this call of method the currency is absolute EURO ;)
					dialogData.nominalerWert = MessageUtils.formatBetragWithEuro(sumWert);
				}

				// now the stuckzahl
				dialogData.depotWaehrung = srcItem.depotWaehrung;
				dialogData.landDesEmittenten = srcItem.emitLand;
				dialogData.zinssatz = srcItem.zinssatz;

				// The quantity is the sum over sub-items, e.g. 1.5 and 2.25 give 3.75 before
				// formatting; it is 0 when there are no sub-items.
				dialogData.stueckzahl = MessageUtils.formatStueckzahl(tmpSumStueck + "", 3);

				if ("FAMT".equals(srcItem.stueckzahlTyp)) {
					StringBuffer buffer = new StringBuffer();
					buffer.append(dialogData.stueckzahl);
					if (srcItem.depotWaehrung != null && srcItem.depotWaehrung.length() > 0) {
						buffer.append(" ");
						buffer.append(MessageUtils.getCurrencyCharForISOCode(srcItem.depotWaehrung));
					}
					dialogData.stueckzahl = buffer.toString();
				} else {
					StringBuffer valueBuffer = new StringBuffer().append(dialogData.stueckzahl)
							.append(" ").append(stueckLabel);
					dialogData.stueckzahl = valueBuffer.toString();
				}

				final String ortZusatz = srcItem.ortZusatz;
				dialogData.boersenPlatz = (ortZusatz != null) ? ortZusatz : "";
				// Marks the entry as coming from a Deka depot.
				dialogData.depotType = "DEKA_DEPOT_TYPE";

			} catch (Exception ex) {
			}

			dstList.add(dialogData);
		}
		Collections.sort(dstList);
		return dstList;
	}

	/**
	 * Checks if a given amount is matching the format '[0-9]{1,9}[,]{1}[0-9]{2}' and isnt '0,00'.
	 * 
	 * Note: Does not check the currency.
	 * 
	 * @param amount A String representing an amount.
	 * @return true, if the given string matches to the specified format.
	 */
	public static boolean validateAmount(String amount) {
		// "12,50" passes. "12.50", "1,5" and ten integer digits fail. Only the exact string "0,00"
		// is excluded.
		if (amount != null && amount.matches("[0-9]{1,9}[,]{1}[0-9]{2}") && !amount.equals("0,00")) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Format a given amount from string to a BDecimal. Null is returned if the string wasn't
	 * parsable or null itself.
	 * 
	 * @param amount Amount as string.
	 * @return BDecimal formatted amount
	 */
	public static String formatAmount(String amount) {
		try {
			// Null, empty or unparsable input all give null.
			if (amount != null && amount.length() != 0) {
				BDecimal pbDecimal = new BDecimal(amount);
				return pbDecimal.toStringFormatted();
			}
		} catch (Exception ignore) {
		}
		return null;
	}

	/**
	 * Checks if a given blz is matching the format '[0-9]{8}'.
	 * 
	 * Note: Does not check if the queried blz code exists or not.
	 * 
	 * @param blz A String representing the bank blz code.
	 * @return true, if the given string matches to the specified format.
	 */
	public static boolean isValidBlzFormat(String blz) {
		if (blz != null && blz.length() != 0 && blz.matches("[0-9]{8}")) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Checks if a given account number is matching the format '[0-9]{1,10}'.
	 * 
	 * Note: Does not check if the queried account number code exists or not.
	 * 
	 * @param accountNumber A String representing a account number.
	 * @return true, if the given string matches to the specified format.
	 */
	public static boolean isValidAccountnumberFormat(String accountNumber) {
		if (accountNumber != null && accountNumber.length() != 0
				&& accountNumber.matches("[0-9]{1,10}")) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * @return a {@link Benutzer} who has a bankCodeNumber equal to the blz of the branding
	 *         service, or null if there is none
	 */
	public static Benutzer getBenutzerForBrandingBlz() {
		// Iterates over a copy of the user list. The first match in list order wins. The branding
		// service must be registered.
		List<Benutzer> benutzerListe = new ArrayList<Benutzer>(DataManager.getInstance()
				.mBenutzer);
		// get blz of branding service
		final String logBlz = ((IBrandingService) ServiceManager.getInstance().getService(
				ServiceManager.ServiceType.BRANDING)).getBranding().blz;

		// check every blz if it's equal to blz of branding service
		if (logBlz != null) {
			for (Benutzer benutzer1 : benutzerListe) {
				if (logBlz.equals(benutzer1.getBankCodeNumber())) {
					return benutzer1;
				}
			}

		}
		return null;
	}

	public static List<Benutzer> getAllBenutzerForBrandingBlz() {
		List<Benutzer> benutzerListe = new ArrayList<Benutzer>(DataManager.getInstance()
				.mBenutzer);
		final String logBlz = ((IBrandingService) ServiceManager.getInstance().getService(
				ServiceManager.ServiceType.BRANDING)).getBranding().blz;

		// No branding BLZ gives an empty list. Any result list is unmodifiable.
		if (logBlz == null) {
			return Collections.emptyList();
		}

		List<Benutzer> result = new ArrayList<Benutzer>();
		for (Benutzer user : benutzerListe) {
			if (logBlz.equals(user.getBankCodeNumber())) {
				result.add(user);
			}
		}

		return Collections.unmodifiableList(result);
	}

	/**
	 * Returns the DataManager list itself, so changes made by callers affect the stored users.
	 */
	public static List<Benutzer> getAllBenutzer() {
		return DataManager.getInstance().mBenutzer;
	}

	/**
	 * @return the username of the user corresponding to the branding BLZ.
	 */
	public static String getUsernameForBrandingBlz() {
		Benutzer b = getBenutzerForBrandingBlz();
		if (b == null)
			return null;
		return b.getLoginName();
	}

	/**
	 * @return the userId of the user corresponding to the branding BLZ.
	 */
	public static Long getUserIdForBrandingBlz() {
		Benutzer b = getBenutzerForBrandingBlz();
		if (b == null) {
			return null;
		}
		return b.getId();
	}

	/**
	 * @return whether the given tanModeName and tanMedium match, i.e., the user with the specified
	 *         tanModeName is still allowed to use tanMedium.
	 */
	public static boolean tanModeNameMatchesTanMedium(String tanModeName, String tanMedium) {
		// Because && binds tighter than ||, each TAN mode is paired with its own medium class.
		// Bestsign also accepts the chipTAN class. Class letters compare case-insensitively.
		return com.jaldavik.hbci.model.Benutzer.isChiptanVerfahren(tanModeName)
				&& TAN_MEDIUM_CLASS_CHIPTAN.equalsIgnoreCase(tanMedium)
				|| com.jaldavik.hbci.model.Benutzer.isMobileTanVerfahren(tanModeName)
				&& TAN_MEDIUM_CLASS_MOBILE.equalsIgnoreCase(tanMedium)
				|| com.jaldavik.hbci.model.Benutzer.isTanlistenVerfahren(tanModeName)
				&& TAN_MEDIUM_CLASS_LIST.equalsIgnoreCase(tanMedium)
				|| com.jaldavik.hbci.model.Benutzer.isPushTANVerfahren(tanModeName)
				&& TAN_MEDIUM_CLASS_PUSH_TAN.equalsIgnoreCase(tanMedium)
				|| com.jaldavik.hbci.model.Benutzer.isBestsignTanVerfahren(tanModeName)
				&& TAN_MEDIUM_CLASS_CHIPTAN.equalsIgnoreCase(tanMedium);
	}

	/**
	 * Checks if sms to push tan conditions are true for at least one user stored in the
	 * DataManager.
	 * 
	 * @see {@link HbciUtils#smsToPushTanConditions(Benutzer)}
	 */
	public static boolean smsToPushTanConditions() {
		for (Benutzer user : DataManager.getInstance().mBenutzer) {
			if (smsToPushTanConditions(user)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Checks if conditions for a sms to push tan migration are fulfilled.
	 * 
	 * @param user
	 * @return True, if all conditions are fulfilled, else false.
	 */
	public static boolean smsToPushTanConditions(Benutzer user) {
		if (user == null) {
			return false;
		}
		// All conditions must hold: a non-empty migration URL for the bank, an active mobile-TAN
		// user, and a device that is not rooted.
		String link = HbciUtils.getSms2PushTANMigrationUrl(user.getBankCodeNumber());
		boolean isRooted = PromonManager.getInstance().isRooted();
		if (link == null || link.isEmpty() || !userHasSmsTan(user) || isRooted) {
			return false;
		}
		return true;
	}

	/**
	 * Checks if the given user has support for sms tans.
	 * 
	 * @param user
	 * @return true if the user has support for sms tans, else false.
	 */
	public static boolean userHasSmsTan(Benutzer user) {
		// getHbciBenutzer() must not be null here.
		return (user.getHbciBenutzer().isMobileTanVerfahren() && user.isActive());
	}

	/**
	 * Returns the link to the sms to push migration depending on the given bankCode
	 * 
	 * @param bankCode
	 * @return returns the link to the sms to push tan migration, if the bankcode is known, else
	 *         null.
	 */
	public static String getSms2PushTANMigrationUrl(String bankCode) {
		String urls = null;
		// The last matching entry wins, not the first. A null bankCode never matches, but every
		// entry needs a non-null bank code.
		for (AccountUrls accountUrls : SFPCache.getInstance().getAccountUrls()) {
			if (accountUrls.getBankCode().equalsIgnoreCase(bankCode)) {
				urls = accountUrls.getSms2PushTanUrl();
			}
		}

		return urls;
	}

	/**
	 * Returns a list of all sms to push tan user
	 * 
	 * @return All user for whom the sms to push tan conditions are true
	 */
	public static List<Benutzer> getAllSmsToPushTanUser() {
		List<Benutzer> users = new ArrayList<Benutzer>();

		for (Benutzer user : DataManager.getInstance().mBenutzer) {
			if (smsToPushTanConditions(user)) {
				users.add(user);
			}
		}

		return users;
	}

	/**
	 * Returns the first user with the given loginName
	 * 
	 * @param loginName
	 * @return The user or null if the loginName is unknown.
	 */
	public static Benutzer getBenutzerFor(String loginName) {
		// loginName must not be null; the first user in list order wins.
		for (Benutzer user : DataManager.getInstance().mBenutzer) {
			if (loginName.equals(user.getLoginName())) {
				return user;
			}
		}
		return null;
	}

	public static boolean isSparkassenIban(final String iban) {
		// In a German IBAN, characters 5 to 12 are the BLZ, e.g. "DE89370400440532013000" gives
		// "37040044". IBANs shorter than 12 characters throw, and the country code is not checked.
		String blz = iban.substring(4, 12);
		return isSparkassenBlz(blz);
	}

	public static boolean isBwBankIban(final String iban) {
		String blz = iban.substring(4, 12);
		return isBwBlz(blz);
	}

	/**
	 * Prueft anhand der BLZ, ob diese zu einer Sparkasse oder LG Bank (Landesgironetz) gehoert.
	 * 
	 * @param blz
	 * @return <code>true</code> falls es sich um eine Sparkasse bzw. LG Bank handelt
	 */
	public static boolean isSparkassenBlz(final String blz) {
		if (blz != null && blz.length() == LENGHT_BLZ_DE) {
			// The fourth digit marks the bank; e.g. "12350000" has '5' there and counts as a
			// match.
			if (blz.substring(3, 4).equals(INDICATOR_SPK_LB)) {
				return true;
			}
		}
		return false;
	}

	public static boolean isBwBlz(final String blz) {
		return blz != null && blz.equals(BW_BANK_BLZ);
	}

	/**
	 * Returns if the given rz id and the given bank code correspond to a german "Sparkasse".
	 * 
	 * @param value rzId to evaluate
	 * @param bankCode bankCode to evaluate against value
	 * @return <code>true</code> if and only if the rzId is {@value #RZ_FI} and the bankCode is
	 *         not contained in {@link #EXCLUDED_SPARKASSE_BLZ}, else <code>false</code>.
	 */
	public static boolean isSparkasse(final int value, final String bankCode) {
		// A null bankCode matches no excluded entry, so RZ_FI alone returns true.
		if (value == RZ_FI) {
			for (String excludedBlz : EXCLUDED_SPARKASSE_BLZ) {
				if (excludedBlz.equals(bankCode)) {
					return false;
				}
			}
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Returns if the given {@link Benutzer} has a "Sparkasse" RZ-ID.
	 * 
	 * @param benutzer A {@link Benutzer}
	 * @return whether the given {@link Benutzer} has a "Sparkasse" RZ-ID (
	 *         <code>{@value #RZ_FI}</code> or <code>{@value #RZ_1822_DIREKT}</code>).
	 */
	public static boolean isSparkassenRzAll(Benutzer benutzer) {
		// hasRzId guards bank and hbciPtParameters before rzId is read.
		return benutzer != null && hasRzId(benutzer.getHbciBenutzer())
				&& (benutzer.getHbciBenutzer().bank.hbciPtParameters.rzId == RZ_FI || benutzer
						.getHbciBenutzer().bank.hbciPtParameters.rzId == RZ_1822_DIREKT);
	}

	/**
	 * Returns whether at least one user in the given collection of users has a "Sparkasse" RZ-ID.
	 * 
	 * @param users A collection of {@link Benutzer} to check
	 * @return <code>true</code> if and only if one user has a "Sparkasse" RZ-ID
	 *         (<code>{@value #RZ_FI}</code> or <code>{@value #RZ_1822_DIREKT}</code>)
	 */
	public static boolean hasSparkassenRzAll(final Collection<Benutzer> users) {
		if (users == null)
			return false;

		for (Benutzer benutzer : users) {
			if (isSparkassenRzAll(benutzer)) {
				return true;
			}
		}
		return false;
	}

	public static boolean hasSparkasse(final Collection<Benutzer> users) {
		if (users == null)
			return false;

		for (Benutzer benutzer : users) {
			// A null element throws here; isSparkassenRzAll tolerates null users.
			if (isSparkasse(benutzer.getRzId(), benutzer.getBankCodeNumber())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns whether the given {@link Benutzer} has the "Sparkassen-RZ" (<code>{@value #RZ_FI}</code>).
	 * 
	 * @param benutzer A {@link Benutzer}
	 * @return <code>true</code> if and only if the given user has the "Sparkasse RZ"
	 *         (<code>{@value #RZ_FI}</code>), else <code>false</code>.
	 */
	public static boolean isSparkassenRzFi(final Benutzer benutzer) {
		return benutzer != null && hasRzId(benutzer.getHbciBenutzer())
				&& benutzer.getHbciBenutzer().bank.hbciPtParameters.rzId == RZ_FI;
	}

	/**
	 * Returns whether the given {@link com.jaldavik.hbci.model.Benutzer} has the "Sparkassen-RZ"
	 * (<code>{@value #RZ_FI}</code>).
	 * 
	 * @param benutzer A {@link com.jaldavik.hbci.model.Benutzer}
	 * @return <code>true</code> if and only if the given user has the "Sparkasse RZ"
	 *         (<code>{@value #RZ_FI}</code>), else <code>false</code>.
	 */
	public static boolean isSparkassenRzFi(final com.jaldavik.hbci.model.Benutzer benutzer) {
		return benutzer != null && hasRzId(benutzer)
				&& benutzer.bank.hbciPtParameters.rzId == RZ_FI;
	}

	private static boolean hasRzId(final com.jaldavik.hbci.model.Benutzer benutzer) {
		return benutzer != null && benutzer.bank != null && benutzer.bank.hbciPtParameters != null;
	}

	public static String getStringFromRueckmeldung(Vector<Rueckmeldung> rueckmeldungen) {
		// Uses the application context to resolve strings.
		return getStringFromRueckmeldung(SFApplication.getContext(), rueckmeldungen);
	}

	public static String getStringFromRueckmeldung(Context context,
			Vector<Rueckmeldung> rueckmeldungen) {
		if (rueckmeldungen == null) {
			return null;
		}
		{
			// A recognised wrong-PIN message replaces the whole list output.
			String pinWrongMessage = PinWrongMessage.tryGetMessage(context, rueckmeldungen);
			if (pinWrongMessage != null) {
				return pinWrongMessage;
			}
		}
		// Output is the heading followed by ": \n\n", then one "code: text" line per entry. An
		// empty vector yields the heading only.
		StringBuffer buffer = new StringBuffer(150);
		buffer.append(context.getString(R.string.folgende_fehler) + ": \n\n");
		for (Rueckmeldung t : rueckmeldungen) {
			buffer.append((t).getCode());
			buffer.append(": ");
			buffer.append((t).getText());
			buffer.append("\n");
		}
		return buffer.toString();
	}

}
