package com.jaldavik.hbci.sepa;

import hbci.parser.HbciByteArrayInputStream;
import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.Calendar;

import app.strings.StringTable;

/**
 * Utility class for SEPA PAIN messages
 *
 */
public final class SepaUtils {

  /**
   * Includes German umlauts and sharp s. '&' is allowed but escaped on output.
   */
  public static final String ALLOWED_SEPA_CHARS = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz\u00df\u00e4\u00fc\u00f6\u00c4\u00dc\u00d6':?,- (+.)/&%";

  private static final String AMPERSAND_REPLACEMENT = "&amp;";

  private SepaUtils() {}

  /**
   * Deletes chars outside the SEPA character set and escapes '&amp;'.
   *
   * @param value
   * @return String without invalid characters.
   */
  public static String convertToSepaCharacterSet(String value) {
    // Null and empty input are returned unchanged. Otherwise disallowed characters are dropped and
    // '&' becomes "&amp;", so "A&B!" becomes "A&amp;B".
    if ((value != null)&&(value.length() != 0)) {
      final StringBuilder sb = new StringBuilder();
      for (int i = 0; i < value.length(); i++) {
        final char c = value.charAt(i);
        if (ALLOWED_SEPA_CHARS.contains(String.valueOf(c))) {
          if (c == '&') {
            sb.append(AMPERSAND_REPLACEMENT);
          } else {
            sb.append(c);
          }
        }
      }
      value = sb.toString();
    }
    return value;
  }

  /**
   * A null value throws NullPointerException. The first loop deletes the string-table separator
   * while a '.' still follows it. The second loop deletes '.' while the separator still follows.
   * Finally every ',' becomes '.'.
   */
  public static String convertToSepaAmount(String value) {
    while (value.contains(StringTable.get(6277))
      &&(value.indexOf(".") > value.indexOf(StringTable.get(6277)))) {
      // The "+ 1" removes exactly one character, so the looked-up separator is treated as a single
      // character.
      value = value.substring(0, value.indexOf(StringTable.get(6277)))
        .concat(value.substring(value.indexOf(StringTable
        .get(6277)) + 1));
    }
    while (value.contains(".")
      &&(value.indexOf(StringTable.get(6277)) > value
      .indexOf("."))) {
      value = value.substring(0, value.indexOf("."))
        .concat(value.substring(value.indexOf(".") + 1));

    }
    return value.replace(',', '.');
  }

  /**
   * Wandelt einen String mit einem DAT-Datum in ein Calendar-Objekt um.
   *
   * @param dat
   *        String mit DAT-Datum
   *
   * @return Calendar-Objekt mit dem übergebenen Datum, oder <code>null</code> bei zu kurzer Eingabe.
   */
  public static Calendar strToDate(final String dat) {

    // Expects the YYYY-MM-DD layout at fixed positions. Only the length is checked; non-digits
    // there throw NumberFormatException.
    final int formatLength = 10;
    Calendar date = null;

    if ((dat != null)&&(dat.length() >= formatLength)) {

      date = Calendar.getInstance();
      date.set(Calendar.DAY_OF_MONTH, 1);
      date.set(Calendar.YEAR, Integer.parseInt(dat.substring(0, 4)));
      date.set(Calendar.MONTH, Integer.parseInt(dat.substring(5, 7)) - 1);
      date.set(Calendar.DAY_OF_MONTH, Integer.parseInt(dat
        .substring(8, 10)));
      // The time fields are cleared, so the result is midnight in the default time zone.
      date.set(Calendar.HOUR_OF_DAY, 0);
      date.set(Calendar.MINUTE, 0);
      date.set(Calendar.SECOND, 0);
      date.set(Calendar.MILLISECOND, 0);

    }

    return date;
  }

  /**
   * Wandelt ein Calendar-Objekt in ein String mit einem DAT-Datum um.
   *
   * @param date
   *        Calendar-Objekt
   *
   * @return DAT-Datum als String
   */
  public static String fromCalendarToDat(final Calendar date) {

    // The year is padded to 4 digits, month and day to 2. MONTH 0 becomes "01".
    return SepaUtils.getValueWithLeadingZeros(date.get(Calendar.YEAR), 4) + '-'
      + SepaUtils.getValueWithLeadingZeros(date.get(Calendar.MONTH) + 1, 2) + '-'
      + SepaUtils.getValueWithLeadingZeros(date.get(Calendar.DAY_OF_MONTH), 2);
  }

  /**
   * Füllt den Wert mit führenden Nullen auf die übergebene Länge auf.
   * Ist der Wert bereits länger, bleibt er unverändert.
   *
   * @param value
   *        aufzufüllender Wert
   * @param buffer
   *        Mindestlänge des Ergebnisses
   *
   * @return Wert auf 'buffer' Stellen aufgefüllt
   */
  private static String getValueWithLeadingZeros(final long value,
    final int buffer) {
    // Pads only up to the minimum length: 7 with buffer 2 gives "07", and 12345 with buffer 4
    // stays "12345".
    String stringValue = Long.toString(value);

    final StringBuilder sb = new StringBuilder(buffer);

    for (int i = stringValue.length(); i < buffer; i++) {
      sb.append('0');
    }

    sb.append(stringValue);
    stringValue = sb.toString();

    return stringValue;
  }

  /**
   * Liest die PAIN Nachricht der Bank aus dem Stream.
   * Enthält sie eine ISO-8859 Kodierung, wird diese zur Dekodierung genommen.
   *
   * @param uperParser
   *        ein {@code HbciDataInputStream} mit der Antwort der Bank
   *
   * @return ein {@code String} mit der PAIN-XML Nachricht, oder <code>null</code>
   * @throws HbciParserException
   *         wenn die Kodierung nicht unterstützt wird
   */
  public static String getSepaPainMessage(final HbciDataInputStream uperParser)
    throws HbciParserException {
    // Returns null when the stream is null or no binary part is read.
    String painNachricht = null;

    if (uperParser != null) {

      final HbciByteArrayInputStream painNachrichtStream = uperParser
        .readBin();
      if (painNachrichtStream != null) {
        final byte[] painNachrichtByteArray = painNachrichtStream
          .copyFullStreamToByteArray();

        // This first decode uses UTF-8, the XML default, and is also used to find an ISO-8859
        // name.
        painNachricht = new String(painNachrichtByteArray, Charset.forName("UTF-8"));

        //Prüfen, ob eine ISO-8859 Kodierung benutzt wird und diese daraus auslesen.
        final String encoding = "ISO-8859";

        // Matches the first "ISO-8859" anywhere in the text.
        if (painNachricht.contains(encoding)) {

          String encodingType = encoding;

          // +8 skips the eight characters of "ISO-8859". The rest up to the next '"' or '\'' is appended,
          // e.g. "-1" giving "ISO-8859-1". Without a following quote, charAt throws
          // StringIndexOutOfBoundsException.
          int index = painNachricht.indexOf(encodingType) + 8;
          while (painNachricht.charAt(index) != '"' && painNachricht.charAt(index) != '\'') {
            encodingType += painNachricht.charAt(index);
            index++;
          }

          try {
            painNachricht = new String(painNachrichtByteArray, encodingType);
          } catch (final UnsupportedEncodingException e) {
            // An unsupported charset name is rethrown as HbciParserException.
            throw new HbciParserException(e.getMessage());
          }

        }

      }

    }

    return painNachricht;
  }

}
