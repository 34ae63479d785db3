/*
 * Holds one string and changes it step by step through chained calls: input() loads a value, the
 * transforms rewrite it, and result() reads it out. Because a single instance is shared and each
 * input() overwrites the string, every chain must reach result() before the next input(). Java
 * evaluates the arguments of equal(...) left to right, so the first string is already captured
 * when the second chain starts.
 */
package com.jaldavik.mobile.android.banking.matcher;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.strings.StringTable;

class Normalizer {

  private String data;
  /**
   * The date pattern comes from the string table; toDate() renders a value as text in this
   * pattern.
   */
  private SimpleDateFormat sdf = new SimpleDateFormat(StringTable.get(86), Locale.GERMAN);
  private static final String SVWZ = "SVWZ+";
  private static final String ABWA = "ABWA+";
  private static final String ABWE = "ABWE+";
  private static final String COAM = "COAM+";
  private static final String OAMT = "OAMT+";

  static Normalizer with(String string) {
    Normalizer nr = new Normalizer();
    nr.input(string);
    return nr;
  }

  static Normalizer with(Long l) {
    Normalizer nr = new Normalizer();
    nr.input(l);
    return nr;
  }

  Normalizer input(String string) {
    // Null becomes an empty string, so later transforms never see null.
    data = (string != null ? string : "");
    return this;
  }

  Normalizer input(Long l) {
    // A null Long becomes "0", which toDate() turns into the epoch date.
    data = (l != null ? Long.toString(l) : "0");
    return this;
  }

  /**
   * Keeps only the text after SVWZ+, cut at the first marker found in the order ABWA+, ABWE+,
   * COAM+, OAMT+ (not the earliest one by position). Example: "XSVWZ+RENTMAYABWA+Y" becomes
   * "RENTMAY"; without SVWZ+ the text is kept as it is.
   */
  Normalizer trimSvwz() {
    if (data.contains(SVWZ)) {
      data = data.substring(data.indexOf(SVWZ) + SVWZ.length());
      int endIndex = data.indexOf(ABWA);
      if (endIndex == -1 && (endIndex = data.indexOf(ABWE)) == -1
          && (endIndex = data.indexOf(COAM)) == -1) {
        endIndex = data.indexOf(OAMT);
        if (endIndex == -1)
          return this;
      }
      data = data.substring(0, endIndex);
    }

    return this;
  }

  Normalizer trim() {
    data = data.trim();
    return this;
  }

  Normalizer removeSpecialCharacters() {
    data = data.replaceAll("[ \t\r\n?]", "").replaceAll(":", ".");
    return this;
  }

  Normalizer convertUmlauts() {
    data = data.replaceAll("[\u00e4\u00c4]", "AE").replaceAll("[\u00f6\u00d6]", "OE")
        .replaceAll("[\u00fc\u00dc]", "UE").replaceAll("\u00df", "SS");
    return this;
  }

  Normalizer toUpperCase() {
    data = data.toUpperCase();
    return this;
  }

  Normalizer removeLeadingZeros() {
    int i = 0;
    while (i < data.length() && data.charAt(i) == '0') {
      i++;
    }
    data = data.substring(i);
    return this;
  }

  Normalizer toDate() {
    // Reads the string as epoch milliseconds; non-numeric text makes Long.parseLong throw
    // NumberFormatException.
    data = sdf.format(new Date(Long.parseLong(data)));
    return this;
  }

  Normalizer defaults() {
    // Spaces, tabs, line breaks and '?' are removed, and ':' becomes '.', so "Müller Hans" becomes
    // "MUELLERHANS".
    return convertUmlauts().toUpperCase().removeSpecialCharacters();
  }

  String result() {
    return data;
  }

  static boolean isNumeric(String string) {
    return string != null && string.matches("^\\d+$");
  }
}
