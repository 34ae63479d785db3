/*
 * Formats dates, times, amounts, file sizes and names for display, and parses or cleans formatted
 * numbers. Numbers are formatted by formatDezimal(double or BigDecimal, String), which builds
 * comma-decimal, dot-grouping symbols on each call, so the output does not depend on the device
 * locale. The fixed-pattern and digits overloads and getFormattedFilesize only choose or extend a
 * pattern and delegate to it. Date and time formatters are created on every call.
 */
package com.jaldavik.mobile.android.base.lib;

import android.text.TextUtils;

import com.google.common.base.Joiner;
import com.jaldavik.mobile.android.nbfutilities.utils.CurrencyUtils;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Currency;
import java.util.Date;
import java.util.Locale;

import app.strings.StringTable;

/**
 * Helferklasse für Stringoperationen wie z.B. Formatierung
 * 
 * 
 */
public final class StringFormatUtils {

	/**
	 * Matches only lowercase hexadecimal in 8-4-4-4-12 groups, so an uppercase UUID does not
	 * match.
	 */
	public static final String UUID_FORMAT_REGEX = "[0-9a-f]{8}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{12}";

	// Werte mit normalen Nachkommastellen (z.B.: 500,00 €)
	private final static String DECIMAL_FORMAT = "#,###,###,###,###,###,###,##0";
	private final static String AMOUNT_FORMAT_PATTERN = "#,###,###,###,###,###,###,##0.00";
	private final static String AMOUNT_FORMAT_PATTERN_INTEREST = "#,###,###,###,###,###,###,##0.0000";

	/**
	 * A new SimpleDateFormat is made per call, because instances are not thread-safe and none is
	 * shared.
	 */
	public static String formatDate(Date date) {
		return new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).format(date);
	}

	public static String formatTime(Date time) {
		return new SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(time);
	}

	public static DateFormat getTimeFormatter() {
		return new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
	}

	public static String formatDezimal(double amount) {
		return formatDezimal(amount, AMOUNT_FORMAT_PATTERN);
	}

	public static String formatDezimalInterest(double amount) {
		return formatDezimal(amount, AMOUNT_FORMAT_PATTERN_INTEREST);
	}

	public static String formatDezimal(BigDecimal amount) {
		return formatDezimal(amount, AMOUNT_FORMAT_PATTERN);
	}

	public static String formateDezimalWithoutDecimalPlace(double amount) {
		return formatDezimal(amount, DECIMAL_FORMAT);
	}

	/**
	 * Each digit beyond two adds an optional '#' place. With digits 4 the pattern ends in 0.00##,
	 * so 1.5 prints as 1,50 and 1.23456 prints as 1,2346. Digits of two or less leave the pattern
	 * unchanged.
	 */
	public static String formatDezimal(double amount, int digits) {
		String format = AMOUNT_FORMAT_PATTERN;
		for (int i = 0; i < digits - 2; i++) {
			format += "#";
		}
		return formatDezimal(amount, format);
	}

	public static String formatDezimal(double amount, int digits, String format) {
		String newFormat = format;
		for (int i = 0; i < digits - 2; i++) {
			newFormat += "#";
		}
		return formatDezimal(amount, newFormat);
	}

	/**
	 * The symbols are fixed rather than taken from the locale: with AMOUNT_FORMAT_PATTERN,
	 * 1234567.891 prints as 1.234.567,89.
	 */
	public static String formatDezimal(double amount, String format) {
		DecimalFormatSymbols symbols = new DecimalFormatSymbols();
		// Komma zwischen Vor- und Nachkommastellen
		symbols.setDecimalSeparator(',');
		symbols.setMonetaryDecimalSeparator(',');
		symbols.setPerMill('.');
		symbols.setCurrency(Currency.getInstance(Locale.GERMANY));
		// Als Währungssymbol wird Euro gesetzt.
		symbols.setCurrencySymbol("\u20ac");
		symbols.setMinusSign('-');
		symbols.setPercent('%');
		symbols.setZeroDigit('0');
		// Punkt für die Tausendertrennung
		symbols.setGroupingSeparator('.');

		DecimalFormat fmt = new DecimalFormat(format, symbols);
		return fmt.format(amount);
	}

	/**
	 * Formats the BigDecimal directly, so its exact decimal value is rounded instead of a double
	 * approximation.
	 */
	public static String formatDezimal(BigDecimal amount, String format) {
		DecimalFormatSymbols symbols = new DecimalFormatSymbols();
		symbols.setDecimalSeparator(',');
		symbols.setMonetaryDecimalSeparator(',');
		symbols.setPerMill('.');
		symbols.setCurrency(Currency.getInstance(Locale.GERMANY));
		symbols.setCurrencySymbol("\u20ac");
		symbols.setMinusSign('-');
		symbols.setPercent('%');
		symbols.setZeroDigit('0');
		symbols.setGroupingSeparator('.');

		DecimalFormat fmt = new DecimalFormat(format, symbols);
		return fmt.format(amount);
	}

	/**
	 * Masks all but the last maxUnmaskedChars characters and returns the StringBuilder: "12345678"
	 * with 4 gives "****5678". A limit at or above the length masks nothing.
	 */
	static public CharSequence maskString(CharSequence input, final int maxUnmaskedChars) {
		final StringBuilder maskedString = new StringBuilder(input);

		for (int i = 0; i < maskedString.length() - maxUnmaskedChars; i++) {
			maskedString.setCharAt(i, '*');
		}

		return maskedString;
	}

	/**
	 * Prüft ob ein String nur aus Ziffern besteht
	 * 
	 * @return true - wenn es Ziffern sind
	 */
	public static boolean isDigit(String str) {
		if (str == null || str.length() == 0) {
			return false;
		}

		if (str.length() >= 1) {
			int len = str.length();
			for (int i = 0; i < len; i++) {
				// Character.isDigit also accepts non-ASCII Unicode digits, not only 0 to 9.
				if (!Character.isDigit(str.charAt(i))) {
					return false;
				}
			}

			return true;
		}

		return false;
	}

	/**
	 * Drops dot grouping, turns the comma into a decimal point, then keeps the text up to the last
	 * digit after the first point: "1.234,56 €" becomes "1234.56", which parses to 1234.56. Any
	 * failure, including null input, returns null.
	 */
	public static Double parseDoubleFromFormattedString(CharSequence charSequence) {
		try {
			String value = charSequence.toString();
			value = value.replaceAll("\\.", "");
			value = value.replaceAll(",", ".");

			// hinter dem ersten Punkt nur die folgenden Ziffern übernehmen
			int searchIndx = value.indexOf(".");
			// With no point, indexOf returns -1, so the scan starts at index 0 and keeps the
			// leading digits: "12 €" gives 12, while "€ 5" leaves an empty string and returns
			// null.
			do {
				searchIndx++;
			} while (searchIndx < value.length() && Character.isDigit(value.charAt(searchIndx)));
			value = value.substring(0, searchIndx);

			return Double.parseDouble(value);
		} catch (Exception e) {
			return null;
		}
	}

	public static Long convertAmountForCharting(Long amountInCentOrMillis) {
		return amountInCentOrMillis * 10;
	}

	/**
	 * Wandelt ein String-Array an trennt sie mit einem Zeilenumbruch (\r\n)
	 */
	public static String stringArrayToString(String[] array) {
		// Null elements are skipped: {"a", null, "b"} gives "a\r\nb".
		return Joiner.on("\r\n").skipNulls().join(array);
	}

	/**
	 * Liefert die Dateierweiterung eines Dateinamens zurück.<br/>
	 * <br/>
	 */
	public static String getFileExtensionFromFilename(final String fileName) {
		String fileExtension = null;

		if (fileName != null && !fileName.isEmpty()) {
			// Trennung auf "letzten" Punkt:
			String[] fileNameFragments = fileName.split("\\.(?=[^\\.]+$)");

			if (fileNameFragments.length > 1) {
				fileExtension = fileNameFragments[fileNameFragments.length - 1];
			}
		}

		return fileExtension;
	}

	/**
	 * Liefert eine formatierte Dateigröße zurück.<br/>
	 * <br/>
	 */
	public static String getFormattedFilesize(final long fileSize) {
		String result;
		// Switching at 1000 means 1000 KB shows as "0,98 MB".
		double kseize = fileSize / 1024.0;

		// Divides by 1024 at each step but switches unit at 1000: 5000 bytes gives 4.8828 and
		// prints as "4,88 KB".
		if (kseize < 1000) {
			// kilobyte range
			result = StringFormatUtils.formatDezimal(kseize, 2) + " KB";
		} else {
			double mseize = kseize / 1024;
			if (mseize < 1000) {
				// megabyte range
				result = StringFormatUtils.formatDezimal(mseize, 2) + " MB";
			} else {
				// gigabyte range
				result = StringFormatUtils.formatDezimal(mseize / 1024, 2) + " GB";
			}
		}

		return result;
	}

	/**
	 * Wandelt das erste Zeichen jedes Wortes (getrennt durch Leerzeichen) in Titelschreibweise um.<br/>
	 * <br/>
	 */
	public static String toTitleCase(final String value) {
		StringBuilder sb = new StringBuilder();
		if (value != null && !value.isEmpty()) {
			boolean isFirstChar = true;
			char[] array = value.toCharArray();
			for (char c : array) {
				final char nc;
				// isSpaceChar covers Unicode space separators but not tab or newline, so a word
				// after a tab keeps its first character as it is. Letters other than the first of
				// each word are not changed, so "hELLO" becomes "HELLO".
				if (Character.isSpaceChar(c)) {
					// Leerzeichen auffangen
					nc = c;
					isFirstChar = true;
				} else if (isFirstChar) {
					// NUR erstes Zeichen nach Leerzeichen transformieren
					isFirstChar = false;
					nc = Character.toTitleCase(c);
				} else {
					nc = c;
				}

				sb.append(nc);
			}
		}

		return sb.toString();
	}

	/**
	 * Konkateniert die übergebenen String Argumente. Dabei wird an Stellen wo mehr als ein Leerzeichen entsteht
	 * bereinigt.<br/>
	 * <br/>
	 * 
	 */
	public static String concatStrings(final String... inputStrings) {

		// A fallback from the string table, returned when there is no non-empty input.
		String resultString = StringTable.get(19713);

		if (inputStrings != null && inputStrings.length != 0) {
			StringBuilder resultStringBuilder = new StringBuilder();
			for (String inputString : inputStrings) {
				if (inputString != null && !inputString.isEmpty()) {
					// The pieces are joined without any separator.
					resultStringBuilder.append(inputString);
				}
			}

			if (resultStringBuilder.length() == 0) {
				return resultString;
			} else {
				// One left-to-right pass turns each pair of spaces into one: "a " plus " b" gives
				// "a b", while a run of four spaces ends up as two.
				resultString = resultStringBuilder.toString().replace("  ", " ").trim();
			}

		}

		return resultString;
	}

	/**
	 * Formatiert einen Amountwert als Betrag in EUR
	 */
	public static String formatAmount(String amountValue) {

		if (TextUtils.isEmpty(amountValue)) {
			// Null and empty input are returned unchanged.
			return amountValue;
		}

		return CurrencyUtils.bigDecimalToString(CurrencyUtils.getBigDecimalByString(amountValue), "EUR",
				false);
	}

	/**
	 * Entfernt Punkte, die als Separator dienen
	 */
	public static String removeAmountSeparator(String maskedAmountValue) {

		if (TextUtils.isEmpty(maskedAmountValue)) {
			return maskedAmountValue;
		}

		// Every dot is removed: "1.234,56" becomes "1234,56".
		return maskedAmountValue.replaceAll("\\.", "");
	}
}
