/*
 * Masks values inside apostrophe-terminated, '+'-separated message segments and turns raw message
 * bytes into line-broken text. A segment is found by name with indexOf. It is accepted only where
 * isSegmentStart holds, and it ends at the next apostrophe. Fields are picked by counting '+'
 * separators, cut by getEndIndex, and rewritten by maskAccountNumber, maskCardNumber or maskIban.
 * Of these, only maskIban can change the text length. getMessage by default passes its result
 * through replacePin, and maskPrivateNumbers chains the segment maskers in a fixed order. The
 * class keeps no mutable state, so the message string is the only thing passed between steps.
 */
package com.jaldavik.hbci;

import app.strings.StringTable;

public class MessageObfuscator
{
  private static final String REGEX_CREDIT_CARD_NUMBER = "[0-9]{16}";

  /**
   * Keeps the last 10 characters behind "***" when the value is longer than 10 and its first two
   * characters are ASCII letters. Otherwise the value is returned unchanged.
   */
  public static String maskIban(String iban)
  {
    // This length check also guarantees that charAt(0) and charAt(1) below are in range.
    if (iban.length() <= 10) {
      return iban;
    }

    char firstIbanChar = iban.charAt(0);
    char secondIbanChar = iban.charAt(1);

    boolean firstIsUpperCase = (firstIbanChar >= 'A') && (firstIbanChar <= 'Z');
    boolean firstIsLowerCase = (firstIbanChar >= 'a') && (firstIbanChar <= 'z');
    boolean firstIsLetter = firstIsUpperCase || firstIsLowerCase;

    boolean secondIsUpperCase = (secondIbanChar >= 'A') && (secondIbanChar <= 'Z');
    boolean secondIsLowerCase = (secondIbanChar >= 'a') && (secondIbanChar <= 'z');
    boolean secondIsLetter = secondIsUpperCase || secondIsLowerCase;

    // For a 22-character value starting with two letters, the result is "***" plus characters 12
    // to 21, 13 characters in all.
    if (firstIsLetter && secondIsLetter) {
      return "***" + iban.substring(iban.length() - 10);
    }

    return iban;
  }

  public static String maskDkhhu(String nachricht)
  {
    return maskDkhhX(nachricht, "DKHHU");
  }

  public static String maskDkhhv(String nachricht)
  {
    return maskDkhhX(nachricht, "DKHHV");
  }

  /**
   * Only the first occurrence of the segment name is tested. If it is not at a segment start,
   * nothing is masked, even if a later occurrence is.
   */
  private static String maskDkhhX(String nachricht, String segment)
  {
    int idxDkhhu = nachricht.indexOf(segment);
    if ((idxDkhhu >= 0) && (isSegmentStart(nachricht, idxDkhhu)))
    {
      // 20 is the length of "<CdtrAcct><Id><IBAN>" (10 + 4 + 6), so startIBAN points just past the
      // opening tags.
      int startIBAN = nachricht.indexOf("<CdtrAcct><Id><IBAN>") + 20;
      int endIBAN = nachricht.indexOf("</IBAN></Id></CdtrAcct>");
      // A missing opening tag gives -1 + 20 = 19, so the startIBAN >= 20 test means the tag was
      // found.
      if ((startIBAN >= 20) && (endIBAN >= 0) && (endIBAN > startIBAN))
      {
        String iban = nachricht.substring(startIBAN, endIBAN);

        String maskiertIBAN = maskIban(iban);
        nachricht = nachricht.substring(0, startIBAN) + maskiertIBAN + nachricht.substring(endIBAN);
      }
    }
    return nachricht;
  }

  public static String replaceHash(String nachricht)
  {
    String[] hashSeg = { "'HKTAN:", "'HITAN:" };
    for (int a = 0; a < hashSeg.length; a++) {
      int idxHk = nachricht.indexOf(hashSeg[a]);
      if (idxHk >= 0)
      {
        int idxHashAnzahlPlus = nachricht.indexOf("+", idxHk);
        int idxHashPlus = nachricht.indexOf("+@", idxHk);
        int idxEndHash = nachricht.indexOf("@", idxHashPlus + 2);
        int idxEndSegment = nachricht.indexOf("'", idxHk + 1);
        // The layout must appear in order within the segment: first '+', then "+@", then the
        // closing '@', then the segment's apostrophe.
        if ((idxHashAnzahlPlus > idxHk) && (idxHashPlus > idxHashAnzahlPlus) && (idxEndHash > idxHashPlus) && (idxEndSegment > idxEndHash))
        {
          int anzahlHash = 0;
          try
          {
            // Only one character is read, so a count of 10 or more parses as its first digit.
            anzahlHash = Integer.parseInt(nachricht.substring(idxHashAnzahlPlus + 1, idxHashAnzahlPlus + 2));

            // Skips to the next marker, leaving this segment unchanged.
            if (anzahlHash != 1)
            {
              continue;
            }

            // length of the binary hash value between the '@' markers
            anzahlHash = Integer.parseInt(nachricht.substring(idxHashPlus + 2, idxEndHash));

            String sp = nachricht.substring(0, idxEndHash + 1);

            // Drops exactly anzahlHash characters after the closing '@'. The same number of
            // asterisks is inserted in their place, so the length is kept.
            String em = nachricht.substring(idxEndHash + 1 + anzahlHash);

            StringBuilder hashSt = new StringBuilder();

            for (int b = 0; b < anzahlHash; b++) {
              hashSt.append('*');
            }

            nachricht = sp + hashSt + em;
          }
          catch (Exception ex)
          {
            // Any parse or index failure discards the whole message rather than returning partly
            // masked text.
            nachricht = "";
          }
        }
      }
    }
    return nachricht;
  }

  public static String getMessage(byte[] buffer)
  {
    return getMessage(buffer, true);
  }

  /**
   * Each byte becomes one character. Pairs of apostrophes, single apostrophes and '@' followed by
   * 'H' each get a newline after them, so segments end up on separate lines.
   */
  public static String getMessage(byte[] buffer, boolean pinMaskieren)
  {
    // The 10% extra capacity leaves room for the inserted newlines.
    StringBuilder nachricht = new StringBuilder((int)(buffer.length * 1.1D));
    for (int i = 0; i < buffer.length; i++)
    {
      char c = (char)buffer[i];
      // Control bytes 0 to 31 print as '.'. A negative byte casts to a char of 0xFF80 or above and
      // passes this test unchanged.
      if (c < ' ')
      {
        c = '.';
      }

      char n = '\000';
      if (i + 1 < buffer.length) {
        n = (char)buffer[(i + 1)];
      }

      // A doubled apostrophe is copied as a pair with a single newline, and i++ consumes its
      // second byte. This "''" pair is the marker replacePin searches for.
      if ((c == '\'') && (i + 1 < buffer.length) && (n == '\''))
      {
        nachricht.append((char)(c & 0xFF));
        nachricht.append((char)(n & 0xFF));
        nachricht.append("\n");
        i++;
      }
      else
      {
        if ((c == '\'') || (c == '@' && i + 1 < buffer.length && n == 'H'))
        {
          nachricht.append((char)(c & 0xFF));

          nachricht.append('\n');
        }
        else
        {
          // The & 0xFF masking maps sign-extended chars back to 0x80 to 0xFF. For example, byte
          // -28 gives char 0xFFE4, which becomes 0xE4.
          nachricht.append((char)(c & 0xFF));
        }
      }
    }
    String nachrichtStr = nachricht.toString();

    return pinMaskieren ? replacePin(nachrichtStr) : nachrichtStr;
  }

  /**
   * Replaces with asterisks everything from just after the third '+' following the HNSHA name up
   * to the last character before the next "''". Example: "HNSHA:2:2+ref++12345''" becomes
   * "HNSHA:2:2+ref++*****''".
   */
  public static String replacePin(String nachricht)
  {
    int idxHnsha = nachricht.indexOf("HNSHA");

    int idxPinBegin = nachricht.indexOf("''", idxHnsha);
    // The text is returned unchanged when HNSHA is missing or sits at index 0, or when no "''"
    // follows it.
    if ((idxHnsha <= 0) || (idxPinBegin <= 0)) {
      return nachricht;
    }

    idxHnsha++;

    // the PIN starts after the third '+' following the HNSHA segment name
    int idxPinEnd = nachricht.indexOf('+', idxHnsha);
    idxPinEnd = nachricht.indexOf('+', idxPinEnd + 1);
    idxPinEnd = nachricht.indexOf('+', idxPinEnd + 1);

    // Steps back from the "''" over newlines, carriage returns and apostrophes, so idxPinBegin
    // ends on the last character to mask. In the example above it moves from 20 to 19.
    for (idxPinBegin--; (nachricht.charAt(idxPinBegin) == '\n') || (nachricht.charAt(idxPinBegin) == '\r') || (nachricht.charAt(idxPinBegin) == '\''); idxPinBegin--);
    idxPinEnd++;

    // idxPinEnd now marks the first masked character, 15 in the example. The names idxPinEnd and
    // idxPinBegin are swapped relative to their roles.
    String sp = nachricht.substring(0, idxPinEnd);

    String em = nachricht.substring(idxPinBegin + 1);

    StringBuilder pin = new StringBuilder();
    while (idxPinEnd < idxPinBegin + 1) {
      pin.append('*');
      idxPinEnd++;
    }

    nachricht = sp + pin + em;

    return nachricht;
  }

  /**
   * Each masker receives the previous one's output, so the order fixes which segments are
   * rewritten first.
   */
  public static String maskPrivateNumbers(String nachricht)
  {
    try {
      nachricht = maskHIUPD(nachricht);

      nachricht = maskDKKKU(nachricht);
      nachricht = maskDIKKU(nachricht);
      nachricht = maskDKKKS(nachricht);
      nachricht = maskDIKKS(nachricht);

      nachricht = maskHITAB(nachricht);

      nachricht = maskDKBVK(nachricht);
      nachricht = maskDIBVK(nachricht);

      nachricht = maskDKGBA(nachricht);
      nachricht = maskDKGBS(nachricht);

      nachricht = maskDKALE(nachricht);
      nachricht = maskDKALL(nachricht);
      nachricht = maskDKALN(nachricht);

      nachricht = maskCustomerDeviceId(nachricht);
    }
    catch (Exception ex)
    {
      // Any exception from any masker, such as a segment with no closing apostrophe making
      // substring throw, replaces the whole result with this fixed text.
      nachricht = "Fehler beim maskieren";
    }

    return nachricht;
  }

  /**
   * Passes the message through MaskCustomerDeviceId.replaceCustomerDevoceId once for each of five
   * segment names, in this order.
   */
  private static String maskCustomerDeviceId(String nachricht)
  {
    nachricht = maskHISYN(nachricht);
    nachricht = maskHNVSK(nachricht);
    nachricht = maskHNSHK(nachricht);
    nachricht = maskHKIDN(nachricht);
    nachricht = maskXKNGR(nachricht);
    return nachricht;
  }

  private static String maskHISYN(String nachricht)
  {
    return MaskCustomerDeviceId.replaceCustomerDevoceId(GvCustomerDeviceId.HISYN, nachricht);
  }

  private static String maskHNVSK(String nachricht)
  {
    return MaskCustomerDeviceId.replaceCustomerDevoceId(GvCustomerDeviceId.HNVSK, nachricht);
  }

  private static String maskHNSHK(String nachricht)
  {
    return MaskCustomerDeviceId.replaceCustomerDevoceId(GvCustomerDeviceId.HNSHK, nachricht);
  }

  private static String maskHKIDN(String nachricht)
  {
    return MaskCustomerDeviceId.replaceCustomerDevoceId(GvCustomerDeviceId.HKIDN, nachricht);
  }

  private static String maskXKNGR(String nachricht)
  {
    return MaskCustomerDeviceId.replaceCustomerDevoceId(GvCustomerDeviceId.XKNGR, nachricht);
  }

  private static String maskDKALE(String nachricht)
  {
    return maskDKALX("DKALE", nachricht);
  }

  private static String maskDKALL(String nachricht)
  {
    return maskDKALX("DKALL", nachricht);
  }

  private static String maskDKALN(String nachricht)
  {
    return maskDKALX("DKALN", nachricht);
  }

  /**
   * For each matching segment, masks the field after the second '+' with maskCardNumber, unless
   * that field is empty.
   */
  private static String maskDKALX(String dkalX, String nachricht)
  {
    int idxDkalX = 0;
    while ((idxDkalX = nachricht.indexOf(dkalX, idxDkalX)) >= 0)
    {
      // The scan stops at the first occurrence that is not at a segment start, so later ones are
      // left as they are.
      if (!isSegmentStart(nachricht, idxDkalX)) {
        break;
      }
      // Without a closing apostrophe this is -1 and substring throws.
      int idxEndeSegment = nachricht.indexOf("'", idxDkalX);
      String segment = nachricht.substring(idxDkalX, idxEndeSegment);

      int idxStartOldMessageIdentifier = segment.indexOf("+") + 1;
      int idxStartReferenceMessageIdentifier = segment.indexOf("+", idxStartOldMessageIdentifier) + 1;

      // An empty field, where the next character is '+' again, is skipped.
      if (segment.charAt(idxStartReferenceMessageIdentifier) != '+')
      {
        int idxEnde = getEndIndex(segment.length(), idxStartReferenceMessageIdentifier, segment);

        String str = segment.substring(idxStartReferenceMessageIdentifier, idxEnde);
        String maskedString = segment.substring(0, idxStartReferenceMessageIdentifier) + maskCardNumber(str) + segment.substring(idxEnde);

        nachricht = nachricht.substring(0, idxDkalX) + maskedString + nachricht.substring(idxEndeSegment);
      }

      // maskCardNumber keeps the length, so the segment end stays valid and stepping one past the
      // name finds the next occurrence.
      idxDkalX++;
    }

    return nachricht;
  }

  public static String maskDKGBA(String nachricht)
  {
    return maskDKGBX("DKGBA", nachricht);
  }

  public static String maskDKGBS(String nachricht)
  {
    return maskDKGBX("DKGBS", nachricht);
  }

  /**
   * Same as maskDKALX, but the field after the second '+' is masked even when empty. An empty or
   * up-to-4-character value comes back unchanged from maskCardNumber.
   */
  private static String maskDKGBX(String dkgbX, String nachricht)
  {
    int idxDkgbX = 0;
    while ((idxDkgbX = nachricht.indexOf(dkgbX, idxDkgbX)) >= 0)
    {
      if (!isSegmentStart(nachricht, idxDkgbX)) {
        break;
      }
      int idxEndeSegment = nachricht.indexOf("'", idxDkgbX);
      String segment = nachricht.substring(idxDkgbX, idxEndeSegment);

      int idxStartOldMessageIdentifier = segment.indexOf("+") + 1;
      int idxStartReferenceMessageIdentifier = segment.indexOf("+", idxStartOldMessageIdentifier) + 1;

      int idxEnde = getEndIndex(segment.length(), idxStartReferenceMessageIdentifier, segment);

      String str = segment.substring(idxStartReferenceMessageIdentifier, idxEnde);
      String maskedString = segment.substring(0, idxStartReferenceMessageIdentifier) + maskCardNumber(str) + segment.substring(idxEnde);
      nachricht = nachricht.substring(0, idxDkgbX) + maskedString + nachricht.substring(idxEndeSegment);

      idxDkgbX++;
    }

    return nachricht;
  }

  /**
   * Masks the field after the second '+' of each DIBVK segment with maskCardNumber, in the same
   * way as maskDKGBX.
   */
  public static String maskDIBVK(String nachricht)
  {
    int idxDibvk = 0;
    while ((idxDibvk = nachricht.indexOf("DIBVK", idxDibvk)) >= 0)
    {
      if (!isSegmentStart(nachricht, idxDibvk)) {
        break;
      }
      int idxEndeSegment = nachricht.indexOf("'", idxDibvk);
      String segment = nachricht.substring(idxDibvk, idxEndeSegment);

      int idxStartOldMessageIdentifier = segment.indexOf("+") + 1;
      int idxStartReferenceMessageIdentifier = segment.indexOf("+", idxStartOldMessageIdentifier) + 1;

      int idxEnde = getEndIndex(segment.length(), idxStartReferenceMessageIdentifier, segment);

      String str = segment.substring(idxStartReferenceMessageIdentifier, idxEnde);
      String maskedString = segment.substring(0, idxStartReferenceMessageIdentifier) + maskCardNumber(str) + segment.substring(idxEnde);
      nachricht = nachricht.substring(0, idxDibvk) + maskedString + nachricht.substring(idxEndeSegment);

      idxDibvk++;
    }

    return nachricht;
  }

  /**
   * Masks the field after the first '+' rather than the second, and skips it when empty.
   */
  public static String maskDKBVK(String nachricht)
  {
    int idxDkbvk = 0;
    while ((idxDkbvk = nachricht.indexOf("DKBVK", idxDkbvk)) >= 0)
    {
      if (!isSegmentStart(nachricht, idxDkbvk)) {
        break;
      }
      int idxEndeSegment = nachricht.indexOf("'", idxDkbvk);
      String segment = nachricht.substring(idxDkbvk, idxEndeSegment);

      int idxStartOldMessageIdentifier = segment.indexOf("+") + 1;
      if (segment.charAt(idxStartOldMessageIdentifier) != '+')
      {
        int idxEnde = getEndIndex(segment.length(), idxStartOldMessageIdentifier, segment);

        String str = segment.substring(idxStartOldMessageIdentifier, idxEnde);
        String maskedString = segment.substring(0, idxStartOldMessageIdentifier) + maskCardNumber(str) + segment.substring(idxEnde);
        nachricht = nachricht.substring(0, idxDkbvk) + maskedString + nachricht.substring(idxEndeSegment);
      }
      idxDkbvk++;
    }

    return nachricht;
  }

  /**
   * Everything from the second '+' onward is split at '+'. Each element goes through maskTanMedium
   * and is rejoined with '+'.
   */
  public static String maskHITAB(String nachricht)
  {
    int idxHitab = 0;
    while ((idxHitab = nachricht.indexOf("HITAB", idxHitab)) >= 0)
    {
      if (!isSegmentStart(nachricht, idxHitab)) {
        break;
      }
      int idxEndeSegment = nachricht.indexOf("'", idxHitab);
      String segment = nachricht.substring(idxHitab, idxEndeSegment);

      int idxStartOldMessageIdentifier = segment.indexOf("+") + 1;
      int idxStartReferenceMessageIdentifier = segment.indexOf("+", idxStartOldMessageIdentifier) + 1;
      String endString = "";
      int idxStart = idxStartReferenceMessageIdentifier;
      // idxStart becomes indexOf + 1 = 0 when no '+' follows, which ends the loop. With fewer than
      // two '+' in the segment, the loop never runs.
      while (idxStart != 0)
      {
        int idxEnde = segment.indexOf("+", idxStart);
        endString = endString + (endString.length() > 0 ? "+" : "") + maskTanMedium(segment.substring(idxStart, idxEnde == -1 ? segment.length() : idxEnde));

        idxStart = segment.indexOf("+", idxStart) + 1;
      }

      String sp = nachricht.substring(0, idxHitab);

      // With an empty endString, for example when the loop did not run, the segment is written
      // back as it was.
      if (endString.length() > 0) {
        segment = segment.substring(0, idxStartReferenceMessageIdentifier) + endString;
      }
      String em = nachricht.substring(idxEndeSegment);

      nachricht = sp + segment + em;

      idxHitab++;
    }

    return nachricht;
  }

  /**
   * Masks the third ':'-separated element with maskCardNumber. Example: "A:1:MyPhone01" becomes
   * "A:1:*****ne01" (9 characters, 5 of them masked).
   */
  public static String maskTanMedium(String tm)
  {
    int idxStartMediumKontoverIdentifier = tm.indexOf(":");
    int idxStartTanMediumName = tm.indexOf(":", idxStartMediumKontoverIdentifier + 1) + 1;

    // With fewer than two colons, or nothing after the second one, the value is returned
    // unchanged.
    if ((idxStartTanMediumName != 0) && (idxStartTanMediumName < tm.length())) {
      char tmnChar = tm.charAt(idxStartTanMediumName);
      if (tmnChar != ':')
      {
        int idxEnde = getEndIndex(tm.length(), idxStartTanMediumName, tm);

        String str = tm.substring(idxStartTanMediumName, idxEnde);

        tm = tm.substring(0, idxStartTanMediumName) + maskCardNumber(str) + tm.substring(idxEnde);
      }
    }
    return tm;
  }

  private static String maskDKKKU(String message)
  {
    return maskDKKKX("DKKKU", message);
  }

  private static String maskDKKKS(String message)
  {
    return maskDKKKX("DKKKS", message);
  }

  /**
   * Applies the 16-digit rule of maskAccountNumber to the fields after the first, second and third
   * '+'. The first and third are skipped when empty.
   */
  private static String maskDKKKX(String dkkkU, String nachricht)
  {
    int idxDkkkU = 0;
    while ((idxDkkkU = nachricht.indexOf(dkkkU, idxDkkkU)) >= 0)
    {
      if (!isSegmentStart(nachricht, idxDkkkU)) {
        break;
      }
      int idxEndeSegment = nachricht.indexOf("'", idxDkkkU);
      String segment = nachricht.substring(idxDkkkU, idxEndeSegment);

      int idxStartOldMessageIdentifier = segment.indexOf("+") + 1;
      if (segment.charAt(idxStartOldMessageIdentifier) != '+') {
        segment = maskKontonummer(segment, idxStartOldMessageIdentifier);
      }
      int idxStartOldAccount = segment.indexOf("+", idxStartOldMessageIdentifier) + 1;
      // The field after the second '+' has no emptiness check.
      segment = maskKontonummer(segment, idxStartOldAccount);
      int idxStartNewAccount = segment.indexOf("+", idxStartOldAccount) + 1;
      if (segment.charAt(idxStartNewAccount) != '+') {
        segment = maskKontonummer(segment, idxStartNewAccount);

      }

      nachricht = nachricht.substring(0, idxDkkkU) + segment + nachricht.substring(idxEndeSegment);

      idxDkkkU++;
    }

    return nachricht;
  }

  private static String maskDIKKU(String message)
  {
    return maskDIKKX("DIKKU", message);
  }

  private static String maskDIKKS(String message)
  {
    return maskDIKKX("DIKKS", message);
  }

  /**
   * Like maskDKKKX, but only the fields after the first and second '+' are handled.
   * maskKontonummerDIKKX masks every copy of each value within the segment.
   */
  private static String maskDIKKX(String dikkU, String nachricht)
  {
    int idxDikkU = 0;
    while ((idxDikkU = nachricht.indexOf(dikkU, idxDikkU)) >= 0)
    {
      if (!isSegmentStart(nachricht, idxDikkU)) {
        break;
      }
      int idxEndeSegment = nachricht.indexOf("'", idxDikkU);
      String segment = nachricht.substring(idxDikkU, idxEndeSegment);

      int idxStartOldMessageIdentifier = segment.indexOf("+") + 1;
      segment = maskKontonummerDIKKX(segment, idxStartOldMessageIdentifier);
      int idxStartOldAccount = segment.indexOf("+", idxStartOldMessageIdentifier) + 1;
      if (segment.charAt(idxStartOldAccount) != '+') {
        segment = maskKontonummerDIKKX(segment, idxStartOldAccount);

      }

      nachricht = nachricht.substring(0, idxDikkU) + segment + nachricht.substring(idxEndeSegment);

      idxDikkU++;
    }

    return nachricht;
  }

  /**
   * The field after the first '+' is found in the whole message, so getEndIndex is bounded by the
   * message length, not by the segment.
   */
  public static String maskHIUPD(String message)
  {
    int idxHiupd = 0;
    while ((idxHiupd = message.indexOf("HIUPD", idxHiupd)) >= 0)
    {
      if (!isSegmentStart(message, idxHiupd)) {
        break;
      }
      int idxFirstKontonummer = message.indexOf("+", idxHiupd) + 1;

      if (message.charAt(idxFirstKontonummer) != '+') {
        message = maskKontonummer(message, idxFirstKontonummer);
      }
      idxHiupd++;
    }
    return message;
  }

  /**
   * A name counts as a segment only at the very start of the text or directly after an apostrophe.
   */
  public static boolean isSegmentStart(String message, int idx)
  {
    boolean ret = (idx == 0) || (message.charAt(idx - 1) == '\'');
    return ret;
  }

  /**
   * Replaces the field starting at idxStart with its maskAccountNumber form. The length is kept,
   * so callers can reuse indexes.
   */
  public static String maskKontonummer(String segment, int idxStart)
  {
    int idxEnde = getEndIndex(segment.length(), idxStart, segment);

    String str = segment.substring(idxStart, idxEnde);
    String maskedString = segment.substring(0, idxStart) + maskAccountNumber(str) + segment.substring(idxEnde);

    return maskedString;
  }

  public static String maskKontonummerDIKKX(String segment, int idxStart)
  {
    int idxEnde = getEndIndex(segment.length(), idxStart, segment);

    String account = segment.substring(idxStart, idxEnde);

    // Every occurrence of the value in the segment is replaced, not only the one at idxStart.
    // replace reads the value as plain text.
    String maskedString = segment.replace(account, maskAccountNumber(account));
    return maskedString;
  }

  // the value ends at the nearest of the three end markers, or at segmentLength if none follows
  private static int getEndIndex(int segmentLength, int indexStartOfValueForHash, String nachricht)
  {
    int startOfEndMarker = nachricht.indexOf(StringTable.get(14432), indexStartOfValueForHash);
    int startOfGroupValueDelimiter = nachricht.indexOf(":", indexStartOfValueForHash);

    int endeToTest = segmentLength;
    // The looked-up marker counts only when it lies before segmentLength. Each later candidate
    // replaces the end only if it comes earlier.
    if ((startOfEndMarker != -1) && (startOfEndMarker < segmentLength)) {
      endeToTest = startOfEndMarker;
    }
    if ((startOfGroupValueDelimiter != -1) && (startOfGroupValueDelimiter < endeToTest)) {
      endeToTest = startOfGroupValueDelimiter;
    }
    int idxEnde = endeToTest;
    // Example: in "ABC+12345:X+Y" with start 4, the ':' at 9 comes before the '+' at 11, so the
    // value is "12345".
    int startOfValueDelimiter = nachricht.indexOf("+", indexStartOfValueForHash);
    if ((startOfValueDelimiter != -1) && (startOfValueDelimiter < idxEnde)) {
      idxEnde = startOfValueDelimiter;
    }
    return idxEnde;
  }

  /**
   * Only a value of exactly 16 digits is masked. The first 4 and last 4 stay, so
   * "1234567812345678" becomes "1234********5678", and anything else is returned as is.
   */
  public static String maskAccountNumber(String accountNumber)
  {
    if ((accountNumber != null) && (accountNumber.length() == 16) && (accountNumber.matches("[0-9]{16}")))
    {
      return accountNumber.substring(0, 4) + "********" + accountNumber.substring(12, 16);
    }
    return accountNumber;
  }

  /**
   * Values of up to 4 characters, and null, are returned unchanged.
   */
  public static String maskCardNumber(String accountNumber)
  {
    if ((accountNumber == null) || (accountNumber.length() <= 4)) {
      return accountNumber;
    }
    // Starts with one '*' and adds length - 5 more, giving length - 4 asterisks in total. For
    // example, "ABCDEFGH" becomes "****EFGH".
    StringBuilder maskedString = new StringBuilder("*");
    int n = accountNumber.length() - 5;
    for (int i = 0; i < n; i++) {
      maskedString.append("*");
    }
    String last4Characters = accountNumber.substring(accountNumber.length() - 4);
    maskedString.append(last4Characters);
    return maskedString.toString();
  }
}
