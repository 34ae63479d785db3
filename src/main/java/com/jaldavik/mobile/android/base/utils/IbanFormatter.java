package com.jaldavik.mobile.android.base.utils;

import app.strings.StringTable;

public class IbanFormatter
{

	/**
	 * Splits the IBAN into blocks of {@link #BLOCK_LENGTH} characters separated by blanks.
	 */
	public static String format(String iban)
	{
		// Null input returns the same string table entry that replaces whitespace below, not an
		// empty string.
		final String replacement = StringTable.get(13680);
		if (iban == null)
		{
			return replacement;
		}
		
		StringBuilder builder = new StringBuilder();
		
		// Whitespace is swapped for the string table entry before blocking, so blocks are counted
		// on that result.
		iban = iban.replaceAll("\\s", replacement);
		int length = iban.length();
		int offset = 0;
		// The loop runs at least once, so empty input gives an empty string. Example: 22
		// characters become five blocks of 4 and one of 2, joined by single blanks.
		do
		{
			// The last block takes whatever is left when fewer than BLOCK_LENGTH characters
			// remain.
			builder.append(iban.substring(offset, offset + (length > BLOCK_LENGTH ? BLOCK_LENGTH : length)));
			offset += BLOCK_LENGTH;
			length -= BLOCK_LENGTH;
			// The blank goes only between blocks, never after the last one.
			if (length > 0)
			{
				builder.append(" ");
			}
		}
		while (length > 0);
		
		return builder.toString();
	}

	/**
	 * Checks whether the IBAN is split into blocks of four characters. Null or empty input counts as formatted.
	 */
	public static boolean isFormatted(final String iban)
	{
		if (iban == null || iban.length() == 0)
		{
			return true;
		}
		// The last block may hold 0 to 4 characters, so "DE12 " and an unblocked "DE1" both match,
		// while "DE1234" does not.
		return iban.matches("([a-zA-Z0-9]{4} )*([a-zA-Z0-9]{0,4})");
	}

	/**
	 * isFormatted has 4 written into its regex, so changing this value means changing that pattern
	 * as well.
	 */
	public static final int BLOCK_LENGTH = 4;

	/**
	 * Treats input starting with a letter (or empty input) as IBAN.
	 */
	public static boolean isIban(String iban)
	{
		try
		{
			// Empty input makes substring throw and counts as IBAN; null input is not caught and
			// throws NullPointerException.
			iban = iban.substring(0, 1);
			if (iban.matches("[A-Za-z]"))
			{
				return true;
			}
			return false;
		}
		catch (final IndexOutOfBoundsException e)
		{
			return true;
		}
	}

	/**
	 * Removes blanks if there are any.
	 */
	public static String unformat(final String iban)
	{
		return iban.replaceAll("\\s", "");
	}

	/**
	 * Masks an IBAN number.
	 *
	 * @param iban the IBAN entered by the user
	 * @return IBAN unchanged if either the length is <= 10 characters or it does not start with two letters,
	 * otherwise *** followed by the last 10 characters of the IBAN.
	 */
	public static String maskIban (final String iban) {
		// Null throws here. Requiring more than 10 characters also makes charAt(1) safe.
		if (iban.length () <= 10) {
			return iban;
		}

		boolean startsWithLetters;
		{
			final char first = iban.charAt (0);

			final char second = iban.charAt (1);

			// Only ASCII letters count, so umlauts do not trigger masking.
			startsWithLetters =
				((first >= 'A' && first <= 'Z') || (first >= 'a' && first <= 'z')) &&
				((second >= 'A' && second <= 'Z') || (second >= 'a' && second <= 'z'));

		}
		// Example: a 22-character IBAN becomes "***" plus its last 10 characters, 13 characters in
		// all.
		return startsWithLetters ? "***" + iban.substring (iban.length () - 10) : iban;
	}

}
