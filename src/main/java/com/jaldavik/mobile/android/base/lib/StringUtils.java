/*
 * Provides null-aware string checks, comparison, joining, truncation and name casing. The empty
 * checks also treat the text "null", in any letter case, as missing. Changing isNull therefore
 * also changes isNullOrEmpty and truncateToLength.
 */
package com.jaldavik.mobile.android.base.lib;

import java.util.Iterator;

import app.strings.StringTable;

public class StringUtils {

	private StringUtils() {
	}

	public static boolean isNullOrEmpty(CharSequence str) {
		return isNull(str) || (str.length() == 0);
	}

	public static boolean isNullOrEmpty(char[] str) {
		return (str == null || str.length == 0);
	}

	/**
	 * Manchmal kommt im String der String-Wert "null" ... ups...
	 */
	public static boolean isNull(CharSequence str) {
		return (str == null || "null".equalsIgnoreCase(str.toString()));
	}

	/**
	 * Compares char by char; only two Strings are compared with equals(), because equals() is not consistent across
	 * String, StringBuilder, and StringBuffer.
	 */
	public static boolean equals(CharSequence me, CharSequence other) {
		// The same reference, including both being null, counts as equal.
		if (me == other) {
			return true;
		}

		if (me == null || other == null) {
			return false;
		}

		if (me.length() != other.length()) {
			return false;
		}

		if (me instanceof String && other instanceof String) {
			return me.equals(other);
		}

		// Compares char by char, so a String and a StringBuilder holding the same text are equal.
		for (int i = 0, n = me.length(); i < n; i++) {
			if (me.charAt(i) != other.charAt(i)) {
				return false;
			}
		}

		return true;
	}

	/**
	 * Elements are appended in their string form, with a null appended as "null": {1, null, 3}
	 * with ", " gives "1, null, 3".
	 */
	public static String join(CharSequence delimiter, Object[] inArray) {
		int size = inArray.length;
		if (size == 0) {
			return "";
		}

		StringBuilder buffer = new StringBuilder();
		buffer.append(inArray[0]);

		for (int i = 1; i < size; i++) {
			buffer.append(delimiter);
			buffer.append(inArray[i]);
		}

		return buffer.toString();
	}

	@SuppressWarnings("rawtypes")
	public static String join(CharSequence delimiter, Iterable inCollection) {

		Iterator iterator = inCollection.iterator();
		if (!iterator.hasNext()) {
			return "";
		}

		StringBuilder buffer = new StringBuilder();
		buffer.append(iterator.next());

		while (iterator.hasNext()) {
			buffer.append(delimiter);
			buffer.append(iterator.next());
		}

		return buffer.toString();
	}

	/**
	 * Rückgabe des in String mit einer maximalen length.
	 */
	public static String truncateToLength(String fullString, int length) {
		// Also returns "" for the text "null". A string exactly length characters long is returned
		// whole by substring, and "Hello" with 3 gives "Hel".
		if (isNullOrEmpty(fullString) || length == 0) {
			return "";
		}

		if (fullString.length() < length) {
			return fullString;
		}

		return fullString.substring(0, length);
	}

	/**
	 * Korrigiert die Groß/Kleinschreibung von Namen; "zu", "und" und "von" bleiben klein.
	 */
	public static String convertNameToCorrectUpperAndLowerCase(String name) {

		if (name == null) {
			return StringTable.get(18963);
		}

		String resultName = StringTable.get(18963);
		// The whole name is lowercased first and then split at single spaces. Each word is
		// appended after a space to the start value from the string table, so "VON" stays "von"
		// and "MEIER" becomes "Meier".
		for (String namespace : name.toLowerCase().split(" ")) {
			resultName += " ";
			if (!wordIsTitle(namespace)) {
				resultName += convertToLowerCaseWithFirstCharAsUpperCase(namespace);
			} else {
				resultName += namespace;
			}
		}

		// Loesche erste und letzte leerzeichen im String
		resultName = resultName.trim();

		return resultName;
	}

	private static String convertToLowerCaseWithFirstCharAsUpperCase(String namespace) {
		if (namespace == null || namespace.isEmpty()) {
			return "";
		}

		// toUpperCase uses the default locale.
		return namespace.substring(0, 1).toUpperCase() + namespace.substring(1, namespace.length());
	}

	private static boolean wordIsTitle(String firstWord) {
		if (firstWord == null) {
			return false;
		}

		final boolean isTitle;
		switch (firstWord) {
			case "zu" :
			case "und" :
			case "von" :
				isTitle = true;
				break;

			default :
				isTitle = false;
		}

		return isTitle;
	}

	/**
	 * Prüft ob ein String eine Nummer ist.
	 */
	public static boolean isNumeric(String value) {

		// parseDouble also accepts forms such as "1e3", "NaN", "Infinity" and surrounding
		// whitespace, but not a comma decimal such as "1,5".
		try {
			Double.parseDouble(value);
		} catch (NumberFormatException e) {
			return false;
		}

		return true;
	}
}
