/*
 * Static helpers that inspect, filter and render HBCI response messages (Rueckmeldung) grouped per
 * Benutzer, and that format amounts, percentages, currencies and send protocols as text. Most code
 * checks go through the private responseContainsCode overloads; the map overload can limit the
 * search to users whose rzId is 8. The filter and remove methods change the caller's map in place,
 * so the callers run them before containsHbciErrors and the dialog title and message builders read
 * the same map. getHbciErrorDialogMessage lets PinWrongMessage write into the buffer first, then
 * renders the map it returns through createHtmlStringFromRueckmeldungen. The amount formatters
 * turn BDecimal text into a double by swapping comma for dot, delegate to StringFormatUtils and
 * append a symbol from getCurrencyCharForISOCode.
 */
package com.jaldavik.smob.android.lib;

import android.content.Context;

import com.jaldavik.hbci.model.HttpError;
import com.jaldavik.hbci.model.Rueckmeldung;
import com.jaldavik.mobile.android.base.app.SFApplication;
import com.jaldavik.mobile.android.base.data.DefaultKeyValueDbAdapter;
import com.jaldavik.mobile.android.base.data.SFSQLiteException;
import com.jaldavik.mobile.android.base.interfaces.HbciStatus;
import com.jaldavik.mobile.android.base.interfaces.Protocol;
import com.jaldavik.mobile.android.base.lib.StringFormatUtils;
import com.jaldavik.mobile.android.base.lib.StringUtils;
import com.jaldavik.mobile.android.commons.logging.LogUtils;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.communication.BankLabels;
import com.jaldavik.smob.android.communication.HbciStringResourcesProvider;
import com.jaldavik.smob.android.model.Benutzer;
import com.jaldavik.smob.android.model.NoCodeRueckmeldung;
import com.jaldavik.smob.android.model.Protokoll;
import com.jaldavik.smob.android.model.ProtokollEintrag;
import com.jaldavik.smob.hbci.math.BDecimal;

import hbci.parser.groups.Betrag1;
import hbci.parser.groups.Saldo1;

import java.util.Collection;
import java.util.Currency;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.Vector;

import app.strings.O;

/**
 * Helperklasse mit Hilfsfunktionen für Nachrichten und Meldungen
 */
public final class MessageUtils {
	public static final String TAG = LogUtils.getLogTag(MessageUtils.class);
	/**
	 * Marker that must appear in the text of an EXPIRED_CARD_WARNING response before
	 * removeExpiredCardWarning drops it; the code alone is not enough.
	 */
	private static final String EXPIRED_CARD_FI_STRING = "MBV07390100187";
	/**
	 * The three MDC markers are matched as substrings of texts of responses with codes above 9000;
	 * determineLimitError maps TAGESLIMIT to DAY_LIMIT_ERROR, TAGESANZAHL to RECURRING_LIMIT_ERROR
	 * and AUFTRAGSLIMIT to TRANSFER_LIMIT_ERROR.
	 */
	private static final String MDC_TAGESANZAHL = "MDC17770200025";
	private static final String MDC_TAGESLIMIT = "MDC17770200102";
	private static final String MDC_AUFTRAGSLIMIT = "MDC17770200101";
	private static final int EXPIRED_CARD_WARNING = 3944;
	private static final int NO_IPZ_AVAILABLE_CCS_INSTEAD = 3967;

	/**
	 * Private constructor: the class only offers static methods and is not instantiated from
	 * outside.
	 */
	private MessageUtils() {

	}

	/**
	 * True when any response in the list carries NO_IPZ_AVAILABLE_CCS_INSTEAD; a null list gives
	 * false.
	 */
	public static boolean showInfoIPZTransactionDeclinedViaIPC(
			final List<Rueckmeldung> rueckmeldungen) {
		return responseContainsCode(rueckmeldungen, NO_IPZ_AVAILABLE_CCS_INSTEAD);
	}

	/**
	 * Vector is Iterable, so the same null-tolerant linear scan is used, here for code 3045.
	 */
	public static boolean canDoIPSDirectlyAfterIPZ(
			final Vector<Rueckmeldung> rueckmeldungen) {
		return responseContainsCode(rueckmeldungen, 3045);
	}

	/**
	 * All three conditions must hold; 9050 and 9010 are each searched separately among rzId-8
	 * users, so they may come from different users.
	 */
	public static boolean ipCausedError(
			final Map<Benutzer, Set<Rueckmeldung>> rueckmeldungen) {
		return containsHbciErrors(rueckmeldungen)
				&& responseContainsCode(rueckmeldungen, 9050, true)
				&& responseContainsCode(rueckmeldungen, 9010, true);
	}

	/**
	 * Linear scan that stops at the first response with a matching code; null input yields false.
	 */
	private static boolean responseContainsCode(
			final Iterable<Rueckmeldung> responses, final int code) {
		if (responses != null) {
			for (final Rueckmeldung r : responses) {
				if (r.getCode() == code) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Returns the first response with the code in the map's iteration order, or null; the map must
	 * not be null because it is iterated without a check.
	 */
	private static Rueckmeldung getResponseByCode(
			final Map<Benutzer, Set<Rueckmeldung>> rueckmeldungen,
			final int code) {
		for (Entry<Benutzer, Set<Rueckmeldung>> benutzerEntry : rueckmeldungen
				.entrySet()) {
			if (responseContainsCode(benutzerEntry.getValue(), code)) {
				for (final Rueckmeldung r : benutzerEntry.getValue()) {
					if (r.getCode() == code) {
						return r;
					}
				}
			}
		}

		return null;
	}

	/**
	 * With isOnlyRZId8 false every user is searched; with true only users whose getRzId() is 8.
	 * Null or empty maps give false.
	 */
	private static boolean responseContainsCode(
			final Map<Benutzer, Set<Rueckmeldung>> rueckmeldungen,
			final int code, boolean isOnlyRZId8) {
		if (rueckmeldungen == null || rueckmeldungen.size() == 0) {
			return false;
		}
		for (Entry<Benutzer, Set<Rueckmeldung>> benutzerEntry : rueckmeldungen
				.entrySet()) {
			if ((!isOnlyRZId8
					|| benutzerEntry.getKey().getRzId() == 8)
					&& responseContainsCode(benutzerEntry.getValue(), code)) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Removes ignorable responses from the caller's map and returns how many responses remain.
	 * Code 20 is ignored for every user, codes 3950 to 3952 only for users whose bank rzId is 8.
	 * Example: A = {20, 9050}, B = {20}; A keeps {9050}, B is removed entirely, and the result is
	 * 1.
	 */
	public static int filterHbciRueckmeldungen(
			final Map<Benutzer, Set<Rueckmeldung>> rueckmeldungen) {
		if (rueckmeldungen == null || rueckmeldungen.size() == 0) {
			return 0;
		}

		// Ignored responses are first only collected, so the map and its sets are not changed
		// while they are being iterated.
		final Map<Benutzer, Set<Rueckmeldung>> ignoreRueckmeldungen = new HashMap<Benutzer, Set<Rueckmeldung>>();
		final Set<Benutzer> completeIgnoredAccounts = new HashSet<Benutzer>();
		for (Entry<Benutzer, Set<Rueckmeldung>> entry : rueckmeldungen
				.entrySet()) {
			for (Rueckmeldung r : entry.getValue()) {
				// The rzId is read here from the bank's HBCI parameters, not through getRzId() as
				// in responseContainsCode.
				if (entry.getKey().getHbciBenutzer().bank.hbciPtParameters.rzId == 8
						&& r.getCode() >= 3950 && r.getCode() <= 3952) {
					if (!ignoreRueckmeldungen.containsKey(entry.getKey())) {
						ignoreRueckmeldungen.put(entry.getKey(),
								new HashSet<Rueckmeldung>());
					}
					ignoreRueckmeldungen.get(entry.getKey()).add(r);
				}

				if (r.getCode() == 20) {
					if (!ignoreRueckmeldungen.containsKey(entry.getKey())) {
						ignoreRueckmeldungen.put(entry.getKey(),
								new HashSet<Rueckmeldung>());
					}
					ignoreRueckmeldungen.get(entry.getKey()).add(r);
				}

				// The ignored set is a subset of the user's responses and never larger than the
				// number already visited, so the sizes are equal only after the last response,
				// when every one of them was ignored.
				Set<Rueckmeldung> ignoredRm = ignoreRueckmeldungen.get(entry
						.getKey());
				int ignoredSize;
				if (ignoredRm != null) {
					ignoredSize = ignoredRm.size();
				} else {
					ignoredSize = 0;
				}

				if (entry.getValue().size() == ignoredSize) {
					completeIgnoredAccounts.add(entry.getKey());
				}
			}
		}

		// Users are removed after the loop, which avoids a ConcurrentModificationException on the
		// map being iterated.
		for (Benutzer b : completeIgnoredAccounts) {
			rueckmeldungen.remove(b);
		}

		for (Entry<Benutzer, Set<Rueckmeldung>> entry : ignoreRueckmeldungen
				.entrySet()) {
			Set<Rueckmeldung> originalRueckmeldungen = rueckmeldungen
					.get(entry.getKey());
			// Users removed just above return null here and are skipped.
			if (originalRueckmeldungen != null) {
				originalRueckmeldungen.removeAll(entry.getValue());
			}
		}

		// Sums the remaining set sizes; users with empty sets count as zero.
		int nbFilteredRueckmeldungen = 0;
		for (Entry<Benutzer, Set<Rueckmeldung>> entry : rueckmeldungen
				.entrySet()) {
			nbFilteredRueckmeldungen = nbFilteredRueckmeldungen
					+ entry.getValue().size();
		}

		return nbFilteredRueckmeldungen;
	}

	public static boolean containsPushRegistrationAvailableHint(
			final Map<Benutzer, Set<Rueckmeldung>> rueckmeldungen) {
		// Code 3960, searched only among rzId-8 users.
		return responseContainsCode(rueckmeldungen, 3960, true);
	}

	public static boolean containsHISALInformation(
			final Map<Benutzer, Set<Rueckmeldung>> rueckmeldungen) {

		// Only the first 3980 response found is checked, and only whether it has parameters at
		// all.
		final Rueckmeldung rm = getResponseByCode(rueckmeldungen, 3980);
		if (rm != null && rm.getParameter() != null
				&& rm.getParameter().size() > 0) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Builds one info response from code-3980 responses that have parameters. Parameters are
	 * joined with spaces and split back into "key:value" tokens. Example: "iban:X1 value:5,00" and
	 * "currency:EUR" give iban X1, value 5,00 and currency EUR, which fill the
	 * seizure_information_text format. When several responses qualify, the last one wins; null
	 * when none does.
	 */
	public static Rueckmeldung getHISALInformation(
			final Map<Benutzer, Set<Rueckmeldung>> rueckmeldungen) {
		Rueckmeldung resultRueckmeldung = null;
		// String für die Info aufbereiten
		for (Entry<Benutzer, Set<Rueckmeldung>> entry : rueckmeldungen
				.entrySet()) {
			for (Rueckmeldung rm : entry.getValue()) {
				if (rm.getCode() == 3980 && rm.getParameter().size() > 0) {
					Map<String, String> params = new HashMap<String, String>();
					for (String paramEntry : StringUtils.join(" ",
							rm.getParameter()).split(" ")) {
						String param[] = paramEntry.split(":");
						// A later token with the same key overwrites an earlier one.
						params.put(param[0], param[1]);
					}
					String iban = params.get("iban");
					String value = params.get("value");
					String currency = params.get("currency");

					// The literal text "null" in the parameters skips the response; the currency
					// is not checked.
					if (!iban.equals("null") && !value.equals("null")) {
						resultRueckmeldung = new Rueckmeldung();
						resultRueckmeldung.setCode(rm.getCode());
						resultRueckmeldung
								.setText(String
										.format(SFApplication
												.getContext()
												.getString(
														R.string.seizure_information_text),
												iban, value, currency));
					}
				}
			}
		}

		return resultRueckmeldung;
	}

	/**
	 * Erzeugt eine HTML-formatierte Meldung eines {@link Rueckmeldung} Objekts.
	 * 
	 * @param sb
	 *            Der StringBuffer, in den der String geschrieben werden soll
	 * @param rueckmeldungen
	 *            Die Liste an Rückmeldungen
	 */
	public static void createHtmlStringFromRueckmeldungen(
			final StringBuffer sb,
			final Map<Benutzer, Set<Rueckmeldung>> rueckmeldungen,
			final String defaultLabelBenutzerkennung,
			List<HttpError> httpErrors) {
		// Without a buffer nothing is written.
		if (sb == null) {
			return;
		}

		if (rueckmeldungen != null && rueckmeldungen.size() > 0) {
			for (Entry<Benutzer, Set<Rueckmeldung>> benutzerEntry : rueckmeldungen
					.entrySet()) {

				// The bank's own label for the user ID is preferred; an empty or null label falls
				// back to the supplied default.
				String s = benutzerEntry.getKey().getHbciBenutzer().bank.hbciPtParameters.bezBenutzerKennung;
				if (s != null && s.length() > 0) {
					sb.append(s);
				} else {
					sb.append(defaultLabelBenutzerkennung);
				}

				sb.append(" ");
				// Each user block reads like "Label 12345:\n\n9010: text\n" and ends with an extra
				// blank line.
				sb.append(((Benutzer) (benutzerEntry.getKey()))
						.getHbciBenutzer().benutzerKennung);
				sb.append(":\n\n");

				for (Rueckmeldung rueckmeldung : benutzerEntry.getValue()) {
					// Responses without a code are written as plain text, without the "code: "
					// prefix.
					if (rueckmeldung instanceof NoCodeRueckmeldung) {
						sb.append(rueckmeldung.getText());
						sb.append("\n");
					} else {
						sb.append(rueckmeldung.getCode());
						sb.append(": ");
						sb.append(rueckmeldung.getText());
						sb.append("\n");
					}
				}
				sb.append("\n");
			}
		}

		// HTTP errors follow in the same layout: label, user name, a blank line, the message, a
		// blank line.
		if (httpErrors != null && !httpErrors.isEmpty()) {
			for (HttpError httpError : httpErrors) {
				String s = httpError.getUserNameLabel();
				if (s != null && s.length() > 0) {
					sb.append(s);
				} else {
					sb.append(defaultLabelBenutzerkennung);
				}

				sb.append(" ");
				sb.append(httpError.getUserName());
				sb.append(":\n\n");

				sb.append(httpError.getErrorMessage());
				sb.append("\n\n");
			}
		}
		// Each block ends with two line breaks, so cutting the last two characters removes the
		// trailing blank line after the final block.
		sb.delete(sb.length() - 2, sb.length());
	}

	/**
	 * Liefert das als String kodierte Symbol für eine Währung.
	 * 
	 * @param isoCurrencyCode
	 *            - Währungskurzbezeichnung
	 * @return Das Währungssymbol
	 */
	public static String getCurrencyCharForISOCode(String isoCurrencyCode) {
		// Null and any code that is not exactly three characters long are returned unchanged.
		if (isoCurrencyCode == null || isoCurrencyCode.length() != 3) {
			return isoCurrencyCode; // Codes werden ignoriert
		}
		try {
			// The symbol depends on the default locale; where the locale has no symbol, getSymbol
			// returns the code itself.
			return Currency.getInstance(isoCurrencyCode).getSymbol();
		} catch (IllegalArgumentException iae) {
			if ("GBP".equals(isoCurrencyCode)) {
				return "£";
			} else if ("EUR".equals(isoCurrencyCode)) {
				return "€";
			} else if ("JPY".equals(isoCurrencyCode)) {
				return "¥";
			}
		}
		return isoCurrencyCode;
	}

	/**
	 * Liefert den Währungscode für ein als String kodiertes Symbol einer
	 * Währung.
	 * 
	 * @param currencyChars
	 *            - Währungssymbol
	 * @return Der Währungscode
	 */
	public static String getISOCodeCurrencyForChars(String currencyChars) {
		// Inverse of getCurrencyCharForISOCode for the three fixed symbols; three-character input
		// is treated as a code, anything else unknown is returned unchanged.
		if (currencyChars == null) {
			return null;
		}
		if (currencyChars.length() == 3) {
			return currencyChars; // Codes werden ignoriert
		}
		if ("£".equals(currencyChars)) {
			return "GBP";
		} else if ("€".equals(currencyChars)) {
			return "EUR";
		} else if ("¥".equals(currencyChars)) {
			return "JPY";
		}
		return currencyChars;
	}

	/**
	 * Formatiert eine Prozentangabe gemäß den aktuellen Spracheinstellungen (z.
	 * B. Tausendertrennzeichen Komma oder Punkt) und den aktuellen Einstellungen
	 * im Benutzerprofil (z. B. Nachkommastellen)
	 * 
	 * @param decimal
	 * @return
	 */
	public static String formatPercent(BDecimal decimal) {
		if (decimal == null) {
			return null;
		}
		// BDecimal text may use a comma as decimal separator, which Double.parseDouble rejects;
		// "3,5" becomes 3.5, is formatted by StringFormatUtils and suffixed with " %".
		String retValue = StringFormatUtils.formatDezimal(Double
				.parseDouble(decimal.toString().replace(',', '.')));
		retValue += " " + "%";
		return retValue;
	}
	
	/**
	 * Formatiert eine Prozentangabe gemäß den aktuellen Spracheinstellungen (z.
	 * B. Tausendertrennzeichen Komma oder Punkt) und den aktuellen Einstellungen
	 * im Benutzerprofil (z. B. Nachkommastellen)
	 * 
	 * @param decimal
	 * @return
	 */
	public static String formatPercentInterest(BDecimal decimal) {
		if (decimal == null) {
			return null;
		}
		// Same conversion as formatPercent, but formatted through formatDezimalInterest.
		String retValue = StringFormatUtils.formatDezimalInterest(Double
				.parseDouble(decimal.toString().replace(',', '.')));
		retValue += " " + "%";
		return retValue;
	}
	

	/**
	 * Formatiert einen Betrag und eine Währung als zusammengesetzte
	 * {@link String}, passend zu den aktuellen Spracheinstellungen.
	 * 
	 * @param betrag1
	 *            Der Betrag
	 * @return Der Betrag/Währungs-String oder null, falls Parameter
	 *         null
	 */
	public static String formatBetrag1(Betrag1 betrag1) {
		String retValue;
		if (betrag1 == null || betrag1.waehrung == null || betrag1.wert == null) {
			retValue = null;
		} else {
			// Null is returned when the amount, its currency or its value is missing; otherwise
			// the value is parsed with comma replaced by dot and followed by a space and the
			// currency symbol.
			retValue = StringFormatUtils.formatDezimal(Double
					.parseDouble(betrag1.wert.toString().replace(',', '.'))) + " "
					+ getCurrencyCharForISOCode(betrag1.waehrung);
		}
		return retValue;
	}
	
	/**
	 * The currency of the amount is still required to be non-null, but the output always shows the
	 * symbol for EUR.
	 */
	public static String formatBetragWithEuro(Betrag1 betrag1) {
		String retValue;
		if (betrag1 == null || betrag1.waehrung == null || betrag1.wert == null) {
			retValue = null;
		} else {
			retValue = StringFormatUtils.formatDezimal(Double
					.parseDouble(betrag1.wert.toString().replace(',', '.'))) + " "
					+ getCurrencyCharForISOCode("EUR");
		}
		return retValue;
	}

	public static String formatBetrag1(Betrag1 betrag1, int decimalDigits) {
		String retValue;
		if (betrag1 == null || betrag1.waehrung == null || betrag1.wert == null) {
			retValue = null;
		} else {
			// Same as the one-argument formatBetrag1, with the number of decimal digits handed to
			// StringFormatUtils.
			retValue = StringFormatUtils.formatDezimal(Double
					.parseDouble(betrag1.wert.toString().replace(',', '.')),
					decimalDigits)
					+ " " + getCurrencyCharForISOCode(betrag1.waehrung);
		}
		return retValue;
	}

	public static String formatStueckzahl(Betrag1 betrag1, int decimalDigits) {
		String retValue;
		if (betrag1 == null || betrag1.waehrung == null || betrag1.wert == null) {
			retValue = null;
		} else {
			// Grouping pattern with three fixed fraction digits, passed to StringFormatUtils
			// together with decimalDigits.
			String format = "#,###,###,###,###,###,###,##0.000";
			retValue = StringFormatUtils.formatDezimal(Double
					.parseDouble(betrag1.wert.toString().replace(',', '.')),
					decimalDigits, format)
					+ " " + getCurrencyCharForISOCode(betrag1.waehrung);
		}
		return retValue;
	}

	
	/**
	 * Only the value is required; a null currency gives null from getCurrencyCharForISOCode and
	 * the symbol is left out. Example: a debit balance of 12,50 in EUR gives "-", the formatted
	 * 12.5, a space and the EUR symbol.
	 */
	public static String formatSaldo(Saldo1 saldo1) {
		String retValue;
		if (saldo1 == null || saldo1.wert == null) {
			retValue = null;
		} else {
			String currency = getCurrencyCharForISOCode(saldo1.waehrung);
			retValue = new StringBuilder()
				.append(saldo1.isDebit() ? "-" : "")
				.append(StringFormatUtils.formatDezimal(Double
					.parseDouble(saldo1.wert.toString().replace(',', '.'))))
				.append(currency != null ? " " + currency : "")
				.toString();
		}
		return retValue;
	}

	
	/**
	 * Formatiert einen Betrag gemäß den aktuellen Spracheinstellungen (z. B.
	 * Tausendertrennzeichen Komma oder Punkt) und den aktuellen Einstellungen
	 * im Benutzerprofil (z. B. Nachkommastellen)
	 * 
	 * @param betrag1
	 * @return
	 */
	public static String formatBetrag1WithoutCurrency(Betrag1 betrag1) {
		// Only the amount itself is checked for null; unlike formatBetrag1 the currency is not
		// required.
		if (betrag1 == null) {
			return null;
		}
		final String retValue = StringFormatUtils.formatDezimal(Double
				.parseDouble(betrag1.wert.toString().replace(',', '.')));
		return retValue;
	}
	
	
/**
 * Parses the text of the whole Betrag1 object, not its value field, with every comma removed; that
 * text must then be a plain integer for Long.parseLong, otherwise NumberFormatException is thrown.
 * A null amount gives 0.
 */
public static long formatBetrag1WithoutCurrencyToLong(Betrag1 betrag1) {
	
	if (betrag1 == null) {
		return 0;
	}
	
	final long result = Long.parseLong(betrag1.toString().replace(",", ""));
	
	return result;
	}


	/**
	 * Re-Formatiert einen String, der einen Betrag als Zahl enthält, gemäß den
	 * aktuellen Spracheinstellungen (z. B. Tausendertrennzeichen Komma oder
	 * Punkt) und den aktuellen Einstellungen im Benutzerprofil (z. B.
	 * Nachkommastellen)
	 * 
	 * @param String
	 *            s
	 * @return formatierte Zahl als String
	 */
	public static String formatAmount(String s) {
		// Comma is turned into dot before parsing, so "1,5" is read as 1.5; null input gives null.
		if (s == null) {
			return null;
		}
		final String retValue = StringFormatUtils.formatDezimal(Double
				.parseDouble(s.replace(',', '.')));
		return retValue;
	}

	/**
	 * Lists a protocol as plain text: name, transaction name, formatted date and time, the URL if
	 * present, then each entry after a blank line. For HBCI protocols the transaction name is
	 * localized through HbciStringResourcesProvider. The capacity of 10000 is only an initial
	 * size; the buffer grows as needed.
	 */
	public static String listSendeprotokoll(Protokoll pr, Context context) {
		StringBuffer sb = new StringBuffer(10000);
		if (pr.name != null) {
			sb.append(pr.name);
		}
		sb.append("\n");

		if (pr.type == Protocol.Model.TYPE.HBCI) {
			HbciStringResourcesProvider hbciRessHandler = new HbciStringResourcesProvider(
					context);
			sb.append(hbciRessHandler.getHBCIStringResource(pr.transaktionName));
		} else {
			sb.append(pr.transaktionName);
		}

		sb.append("\n");
		sb.append(pr.getFormattedDateTimeString());

		sb.append("\n");
		if (pr.url != null && !pr.url.isEmpty()) {
			sb.append(pr.url);
			sb.append("\n");
		}
		for (ProtokollEintrag pe : pr.eintraege) {
			sb.append("\n\n");

			// SEND and RECEIVE entries get a localized "sent" or "received" heading; other entry
			// types print only their text.
			if (pe.type == Protocol.Entry.TYPE.SEND || pe.type == Protocol.Entry.TYPE.RECEIVE) {
				if (pe.type == Protocol.Entry.TYPE.SEND) {
					sb.append(context.getString(R.string.gesendet));
				} else {
					sb.append(context.getString(R.string.empfangen));
				}

				sb.append(":");
				sb.append("\n\n");
			}

			sb.append(pe.text);
		}

		return sb.toString();
	}

	/**
	 * A response counts as an error when isError() is true or its code is 3938 or 3961, for any
	 * user.
	 */
	public static boolean containsHbciErrors(
			final Map<Benutzer, Set<Rueckmeldung>> rueckmeldungen) {
		if (rueckmeldungen == null || rueckmeldungen.size() == 0) {
			return false;
		}
		for (Entry<Benutzer, Set<Rueckmeldung>> entry : rueckmeldungen
				.entrySet()) {
			for (Rueckmeldung rueckmeldung : entry.getValue()) {
				if (rueckmeldung.isError()
						|| rueckmeldung.getCode() == 3938
						|| rueckmeldung.getCode() == 3961) {
					return true;
				}
			}
		}

		return false;
	}

	public static String getHbciErrorDialogTitle(
			Map<Benutzer, Set<Rueckmeldung>> rueckmeldungen) {
		// Uses the application context for resource lookup.
		return getHbciErrorDialogTitle(SFApplication.getContext(),
				rueckmeldungen);
	}

	public static String getHbciErrorDialogTitle(Context context,
			Map<Benutzer, Set<Rueckmeldung>> rueckmeldungen) {
		// An empty map gives the info title, because containsHbciErrors returns false for it; only
		// a null map gets the fixed "Fehler" text.
		if (rueckmeldungen != null) {
			if (containsHbciErrors(rueckmeldungen)) {
				return context.getString(R.string.dialog_title_error);
			} else {
				return context.getString(R.string.dialog_title_info);
			}
		}

		return "Fehler";
	}

	public static String getHbciErrorDialogMessage(
			final Map<Benutzer, Set<Rueckmeldung>> rueckmeldungen) {
		// Without HTTP errors only the HBCI responses are rendered.
		return getHbciErrorDialogMessage(SFApplication.getContext(),
				rueckmeldungen, null);
	}

	public static String getHbciErrorDialogMessage(
			final Map<Benutzer, Set<Rueckmeldung>> rueckmeldungen,
			List<HttpError> httpErrors) {
		return getHbciErrorDialogMessage(SFApplication.getContext(),
				rueckmeldungen, httpErrors);
	}

	public static String getHbciErrorDialogMessage(final Context context,
			final Map<Benutzer, Set<Rueckmeldung>> rueckmeldungen,
			List<HttpError> httpErrors) {
		final StringBuffer msg = new StringBuffer();

		// writeErrorMessages may write PIN messages into msg first; the map it returns, not the
		// input, is rendered below. rueckmeldungen must not be null because its size is read.
		final Map<Benutzer, Set<Rueckmeldung>> ret = PinWrongMessage
				.writeErrorMessages(context, msg, rueckmeldungen);

		// Equal sizes are taken to mean that no user was taken out for a PIN message, so the
		// generic error heading is written instead.
		if (rueckmeldungen.size() == ret.size()) { // keine PIN-Fehler vornedran
													// schreiben
			msg.append(context.getString(R.string.folgende_fehler) + ": \n\n");
		}

		MessageUtils.createHtmlStringFromRueckmeldungen(msg,
				ret,
				context.getString(R.string.label_benutzerkennung), httpErrors);

		return msg.toString();
	}

	/**
	 * Two localized lines, connection error and a hint to check the connection, separated by a
	 * blank line.
	 */
	public static String getHttpErrorDialogMessage(final Context context) {
		final StringBuffer msg = new StringBuffer();
		msg.append(context.getString(R.string.landingpage_connection_error)
				+ "\n\n");
		msg.append(context.getString(R.string.landingpage_check_connection));
		return msg.toString();
	}

	/**
	 * Looks for code 3980 for every user, without the rzId filter used elsewhere; it is the same
	 * code the HISAL methods read.
	 */
	public static boolean containsHbciWarnings(
			final Map<Benutzer, Set<Rueckmeldung>> rueckmeldungen) {
		if (rueckmeldungen == null || rueckmeldungen.size() == 0) {
			return false;
		}
		for (Entry<Benutzer, Set<Rueckmeldung>> entry : rueckmeldungen
				.entrySet()) {
			for (Rueckmeldung rueckmeldung : entry.getValue()) {
				if (rueckmeldung.getCode() == 3980) {
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * Writes every response text of every user, one per line, without codes or user labels; the
	 * map must not be null.
	 */
	public static String getHbciWarningDialogMessage(
			Map<Benutzer, Set<Rueckmeldung>> rueckmeldungen) {
		StringBuffer msg = new StringBuffer();
		for (Entry<Benutzer, Set<Rueckmeldung>> entry : rueckmeldungen
				.entrySet()) {
			for (Rueckmeldung r : entry.getValue()) {
				msg.append(r.getText() + "\n");
			}
		}

		return msg.toString();
	}

	public static boolean containsHbciDoppeleinreichungWarning(
			final Map<Benutzer, Set<Rueckmeldung>> rueckmeldungen) {
		// Code 3900, searched only among rzId-8 users.
		return responseContainsCode(rueckmeldungen, 3900, true);
	}

	/**
	 * First test for any bank: code 9210 whose lower-cased text contains "medium". The second test
	 * applies only to rzId-8 banks: code 9955 with "bezeichnung" and "unbekannt" in the text,
	 * matched case-sensitively. benutzer must not be null once the first test finds nothing.
	 */
	public static boolean containsMissingTanMediumError(
			final Collection<Rueckmeldung> rueckmeldungen,
			com.jaldavik.hbci.model.Benutzer benutzer) {
		if (rueckmeldungen == null) {
			return false;
		}

		for (Rueckmeldung r : rueckmeldungen) {
			if (r.getCode() == 9210 && r.getText() != null
					&& r.getText().toLowerCase().contains("medium"))
				return true;
		}

		// RZ 8: Proprietäre Fehlermeldung, dass die TAN-Bezeichnung
		// unbekannt ist.
		if (rueckmeldungen != null && benutzer.bank != null
				&& benutzer.bank.hbciPtParameters != null
				&& benutzer.bank.hbciPtParameters.rzId == 8) {
			for (Rueckmeldung r : rueckmeldungen) {
				if (r.getCode() == 9955 && r.getText() != null
						&& r.getText().contains("bezeichnung")
						&& r.getText().contains("unbekannt")) {
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * Drops each response that has both EXPIRED_CARD_WARNING as code and the marker in its text,
	 * then drops users left with no responses. Iterator.remove is used so the map and sets can
	 * shrink during iteration without a ConcurrentModificationException.
	 */
	public static void removeExpiredCardWarning(
			final Map<Benutzer, Set<Rueckmeldung>> rueckmeldungen) {
		if (rueckmeldungen == null || rueckmeldungen.isEmpty()) {
			return;
		}

		Iterator<Entry<Benutzer, Set<Rueckmeldung>>> iter1 = rueckmeldungen
				.entrySet().iterator();
		while (iter1.hasNext()) {
			Entry<Benutzer, Set<Rueckmeldung>> p = iter1.next();

			Iterator<Rueckmeldung> iter2 = p.getValue().iterator();
			while (iter2.hasNext()) {
				Rueckmeldung r = iter2.next();
				if (r.getCode() == EXPIRED_CARD_WARNING
						&& r.getText() != null
						&& r.getText().contains(EXPIRED_CARD_FI_STRING)) {
					iter2.remove();
				}
			}

			if (p.getValue().isEmpty()) {
				iter1.remove();
			}
		}
	}

	/**
	 * Removes every response with the given code and then any user left empty. Example: A = {9010,
	 * 3060}, B = {3060} with code 3060 leaves only A = {9010}.
	 */
	public static void removeResponse(
			final Map<Benutzer, Set<Rueckmeldung>> rueckmeldungen,
			final int code) {
		if (rueckmeldungen == null || rueckmeldungen.isEmpty()) {
			return;
		}

		Iterator<Entry<Benutzer, Set<Rueckmeldung>>> iter1 = rueckmeldungen
				.entrySet().iterator();
		while (iter1.hasNext()) {
			Entry<Benutzer, Set<Rueckmeldung>> p = iter1.next();

			Iterator<Rueckmeldung> iter2 = p.getValue().iterator();
			while (iter2.hasNext()) {
				Rueckmeldung r = iter2.next();
				if (r.getCode() == code) {
					iter2.remove();
				}
			}

			if (p.getValue().isEmpty()) {
				iter1.remove();
			}
		}
	}

	/**
	 * Single-set variant; the set stays in place even when it ends up empty.
	 */
	public static void removeResponse(final Set<Rueckmeldung> rueckmeldungen,
			final int code) {
		if (rueckmeldungen == null || rueckmeldungen.isEmpty()) {
			return;
		}

		Iterator<Rueckmeldung> iter1 = rueckmeldungen.iterator();
		while (iter1.hasNext()) {
			Rueckmeldung r = iter1.next();
			if (r.getCode() == code) {
				iter1.remove();
			}
		}
	}

	public static boolean containsH2hLimitWarning(
			final Map<Benutzer, Set<Rueckmeldung>> rueckmeldungen) {
		if (rueckmeldungen == null || rueckmeldungen.size() == 0) {
			return false;
		}

		for (Entry<Benutzer, Set<Rueckmeldung>> entry : rueckmeldungen
				.entrySet()) {
			// Gibt nur bei SFiz
			if (!HbciUtils.isSparkassenRzFi(entry.getKey())) {
				continue;
			}
			for (Rueckmeldung r : entry.getValue()) {
				// Any response above code 9000 whose text holds one of the three limit markers
				// counts.
				if (r.getCode() > 9000
						&& r.getText() != null
						&& (r.getText().contains(MDC_AUFTRAGSLIMIT)
								|| r.getText().contains(MDC_TAGESLIMIT) || r
								.getText().contains(MDC_TAGESANZAHL))) {
					return true;
				}
			}
		}

		return false;
	}

	public static boolean agbDisruptorWarningNeeded(
			final Map<Benutzer, Set<Rueckmeldung>> rueckmeldungen) {
		// Only responses of users in the branding-BLZ list are considered.
		final List<Benutzer> benutzerForBlz = HbciUtils
				.getAllBenutzerForBrandingBlz();
		boolean containsImportantWarnings = false;
		boolean containsBHDWarnings = false;
		if (rueckmeldungen != null && rueckmeldungen.size() > 0) {
			for (Entry<Benutzer, Set<Rueckmeldung>> entry : rueckmeldungen
					.entrySet()) {
				// Wenn die Rückmeldung nicht für einen HBCI-Benutzer der
				// Haupt-Bank ist,
				// dann filtern wir sie aus
				if (!benutzerForBlz.contains(entry.getKey())) {
					continue;
				}
				for (Rueckmeldung r : entry.getValue()) {
					// Code 3903 marks an important warning; 9075 or 30 marks a BHD warning, which
					// suppresses the result.
					if (r.getCode() == 3903) {
						containsImportantWarnings = true;
					} else if (r.getCode() == 9075 || r.getCode() == 30) {
						containsBHDWarnings = true;
					}
				}
			}
		}

		// A failed read leaves the stored time at 0, so the time condition is then met.
		long lastWarnTime = 0;
		try {
			String key = O.a(18825);
			lastWarnTime = DefaultKeyValueDbAdapter.getInstance().loadLongValue(
					key, 0);
		} catch (SFSQLiteException e) {
			// zufällig / unwahrscheinlich
		}
		// Non-short-circuit & evaluates all three terms; the result is true only when the stored
		// time has been reached, an important warning exists and no BHD warning does.
		return (System.currentTimeMillis() >= lastWarnTime)
				& containsImportantWarnings & !containsBHDWarnings;
	}

	public static HbciStatus determineLimitError(
			final Map<Benutzer, Set<Rueckmeldung>> rueckmeldungen) {
		if (rueckmeldungen == null || rueckmeldungen.size() == 0) {
			return null;
		}

		// The first match in the map's iteration order wins; within one text TAGESLIMIT is checked
		// before TAGESANZAHL before AUFTRAGSLIMIT. Null when nothing matches.
		for (Entry<Benutzer, Set<Rueckmeldung>> entry : rueckmeldungen
				.entrySet()) {
			// Gibt nur bei SFiz
			if (!HbciUtils.isSparkassenRzFi(entry.getKey())) {
				continue;
			}
			for (Rueckmeldung r : entry.getValue()) {
				if (r.getCode() > 9000 && r.getText() != null) {
					if (r.getText().contains(MDC_TAGESLIMIT)) {
						return HbciStatus.DAY_LIMIT_ERROR;
					} else if (r.getText().contains(MDC_TAGESANZAHL)) {
						return HbciStatus.RECURRING_LIMIT_ERROR;
					} else if (r.getText().contains(MDC_AUFTRAGSLIMIT)) {
						return HbciStatus.TRANSFER_LIMIT_ERROR;
					}
				}
			}
		}

		return null;
	}

	/**
	 * Joins the elements with the delimiter; null elements become empty text, and trim removes
	 * outer whitespace. Example: {" a", null, "b "} with ',' and trim gives "a,,b". A null array
	 * gives an empty buffer, and the capacity of 50 per element is only an initial size.
	 */
	public static StringBuffer formatiereStringArray(final String[] arr,
			final char delimiter, final boolean trim) {
		if (arr == null) {
			return new StringBuffer("");
		}
		final int arrSize = arr.length;
		final StringBuffer buf = new StringBuffer(arrSize * 50);

		for (int i = 0; i < arrSize; i++) {
			if (i > 0) {
				buf.append(delimiter);
			}

			if (trim) {
				buf.append(arr[i] == null ? "" : arr[i].trim());
			} else {
				buf.append(arr[i] == null ? "" : arr[i]);
			}
		}
		return buf;
	}

	/**
	 * Same as the char overload, with a String delimiter.
	 */
	public static StringBuffer formatiereStringArray(final String[] arr,
			final String delimiter, final boolean trim) {
		if (arr == null) {
			return new StringBuffer("");
		}
		final int arrSize = arr.length;
		final StringBuffer buf = new StringBuffer(arrSize * 50);

		for (int i = 0; i < arrSize; i++) {
			if (i > 0) {
				buf.append(delimiter);
			}

			if (trim) {
				buf.append(arr[i] == null ? "" : arr[i].trim());
			} else {
				buf.append(arr[i] == null ? "" : arr[i]);
			}
		}
		return buf;
	}

	/**
	 * Any exception from BankLabels, or an id of 0, falls back to the raw label.
	 */
	public static String getLocalizedLabel(final Context ctx, final String label) {
		int resId = 0;
		try {
			resId = BankLabels.getIdentifierForStringLabel(label);
		} catch (Exception e) {
			resId = 0;
		}
		if (resId != 0) {
			return ctx.getString(resId);
		}
		return label;
	}

	/**
	 * Returns a new trimmed array and leaves the input as it is; elements must not be null, and a
	 * null array is passed through.
	 */
	public static String[] trimStringArray(String[] arr) {
		if (arr == null) {
			return arr;
		}
		String[] result = new String[arr.length];

		for (int i = 0; i < arr.length; i++) {
			result[i] = arr[i].trim();
		}
		return result;
	}

	/**
	 * Wraps the text as a Betrag1 with an empty currency, so the null checks of the Betrag1
	 * overload pass.
	 */
	public static String formatStueckzahl(String stueckzahl, int decimalDigits) {
		Betrag1 temp = new Betrag1();
		temp.wert = new BDecimal(stueckzahl);
		temp.waehrung = "";
		return formatStueckzahl(temp, decimalDigits);
	}

	/**
	 * Same wrapping for a BDecimal; a null stueckzahl makes the Betrag1 overload return null.
	 */
	public static String formatStueckzahl(BDecimal stueckzahl, int decimalDigits) {
		Betrag1 temp = new Betrag1();
		temp.wert = stueckzahl;
		temp.waehrung = "";
		return formatStueckzahl(temp, decimalDigits);
	}
}
