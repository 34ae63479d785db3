package com.jaldavik.smob.hbci;

import java.io.UnsupportedEncodingException;
import java.util.Calendar;
import java.util.Vector;

import app.strings.StringTable;

/**
 * Static helpers for building and parsing HBCI strings, dates and times, and for searching byte
 * arrays.
 */
public class HbciStringUtils {
    
    /**
     * Only the first byte is used, as the quoting character in byteArrayIndexOf.
     */
    public static final byte[] QUOTING = StringTable.get(8381).getBytes();
    public static final String STD_ENCODING = "ISO-8859-1";
    
    /**
     * Pads with '0' on the left up to length and never truncates: (7, 2) gives "07", (2024, 2)
     * gives "2024".
     */
    public static String leadingZeros(long number, int length) {
        String numberString = Long.toString(number);
        StringBuilder result = new StringBuilder(length);
        for (int i = numberString.length(); i < length; i++) {
            result.append('0');
        }
        result.append(numberString);
        return result.toString();
    }
    
    /**
     * Strips every leading '0': "0070" gives "70", and "000" gives an empty string.
     */
    public static String removeLeadingZeros(String value) {
        if (value == null) {
            return null;
        }
        
        char[] chArr = value.toCharArray();
        int i = 0;
        while (i < value.length() && chArr[i] == '0') {
            i++;
        }
        return i != 0 ? value.substring(i) : value;
    }
    
    /**
     * Konvertiert ein Vector Objekt in ein String Array.
     * 
     * @param v Zu konvertierender Vector, wenn dieser nicht gesetzt ist oder 0
     *        Elemente enthält wird null returniert.
     * @return String Array
     */
    public static String[] vectorToStringArray(Vector<String> v) {
        if (v == null || v.isEmpty()) {
            return null;
        }
        String[] sArr = new String[v.size()];
        for (int i = 0; i < v.size(); i++) {
            sArr[i] = v.elementAt(i);
        }
        return sArr;
    }
    
    /**
     * Replaces every occurrence, recursing on the text after each match so the inserted
     * replacement is never searched again. For example, ("a.b.c", ".", "") gives "abc". Each
     * occurrence adds one recursion level.
     */
    public static String replaceInString(String s, String find, String repl) {
        if ((s == null) || (s.isEmpty()) || (find == null) || (find.isEmpty())) {
            return s;
        }
        int i = s.indexOf(find);
        if (i == -1) {
            return s;
        }
        String str1 = s.substring(0, i);
        String str2 = repl;
        String str3 = s.substring(i + find.length());
        String str4 = replaceInString(str3, find, repl);
        return str1 + str2 + str4;
    }
    
    /**
     * formatiert ein Calender Objekt als String im Format ddMMyy.
     * 
     * @param cal Zu formatierendes Calender Objekt
     * @return Formatierter String
     */
    public static String dateToShortString(Calendar cal) {
        StringBuilder sb = new StringBuilder();
        sb.append(HbciStringUtils.leadingZeros(cal.get(Calendar.DAY_OF_MONTH), 2));
        // Calendar.MONTH is zero-based, hence the +1.
        sb.append(HbciStringUtils.leadingZeros(cal.get(Calendar.MONTH) + 1, 2));
        // Two-digit year: 2024 gives "24", 2005 gives "05".
        sb.append(HbciStringUtils.leadingZeros(cal.get(Calendar.YEAR) % 100, 2));
        return sb.toString();
    }
    
    /**
     * konvertiert ein Calendar Objekt in ein String im HBCI Datumsformat (yyyyMMdd)
     */
    public static String fromCalendarToDat(Calendar cal) {
        StringBuilder sb = new StringBuilder();
        // For example, 7 March 2024 gives "20240307".
        sb.append(HbciStringUtils.leadingZeros(cal.get(Calendar.YEAR), 4));
        sb.append(HbciStringUtils.leadingZeros(cal.get(Calendar.MONTH) + 1, 2));
        sb.append(HbciStringUtils.leadingZeros(cal.get(Calendar.DAY_OF_MONTH), 2));
        return sb.toString();
    }
    
    /**
     * Liefert ein Calendar Objekt aus einem String (HBCI Datumsformat) zurück.
     * 
     * @throws NumberFormatException
     */
    public static Calendar strToDate(String strDat) throws NumberFormatException {
        // Shorter input yields null; characters after the eighth are ignored.
        if ((strDat == null) || (strDat.length() < 8)) {
            return null;
        }
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.set(Calendar.YEAR, Integer.parseInt(strDat.substring(0, 4)));
        // Converts back to the zero-based Calendar.MONTH.
        cal.set(Calendar.MONTH, Integer.parseInt(strDat.substring(4, 6)) - 1);
        // The calendar is lenient by default, so out-of-range values roll over, e.g. "20240230"
        // becomes 1 March 2024.
        cal.set(Calendar.DAY_OF_MONTH, Integer.parseInt(strDat.substring(6, 8)));
        // Clears the current time so the result is midnight of that day in the default time zone.
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal;
    }
    
    /**
     * konvertiert ein Calendar Objekt in ein String im HBCI Zeitformat (hhmmss).
     */
    public static String fromCalendarToTim(Calendar cal) {
        StringBuilder sb = new StringBuilder();
        // HOUR_OF_DAY is the 24-hour clock, e.g. 14:05:09 gives "140509".
        sb.append(HbciStringUtils.leadingZeros(cal.get(Calendar.HOUR_OF_DAY), 2));
        sb.append(HbciStringUtils.leadingZeros(cal.get(Calendar.MINUTE), 2));
        sb.append(HbciStringUtils.leadingZeros(cal.get(Calendar.SECOND), 2));
        return sb.toString();
    }
    
    /**
     * Liefert ein Calendar Objekt aus einem String (HBCI Zeitformat) zurück.
     * 
     * @param strTim
     *        Zu formatierender Zeitstring
     * @return Formatierter Calender
     * @throws NumberFormatException
     */
    public static Calendar strToTime(String strTim) throws NumberFormatException {
        // Shorter input yields null; characters after the sixth are ignored.
        if ((strTim == null) || (strTim.length() < 6)) {
            return null;
        }
        
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.DAY_OF_MONTH, 1);
        // The date is fixed to 1 January 1970, so only the time of day carries meaning.
        cal.set(Calendar.YEAR, 1970);
        cal.set(Calendar.MONTH, 0);
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.set(Calendar.HOUR_OF_DAY, Integer.parseInt(strTim.substring(0, 2)));
        cal.set(Calendar.MINUTE, Integer.parseInt(strTim.substring(2, 4)));
        cal.set(Calendar.SECOND, Integer.parseInt(strTim.substring(4, 6)));
        cal.set(Calendar.MILLISECOND, 0);
        return cal;
    }
    
    /**
     * Sucht einen Bytestring nach einem Substring
     * 
     * @param str
     *        zu durchsuchender String
     * @param startAt
     *        Start Index
     * @param search
     *        zu suchender String
     * @return Index des ersten Treffers oder -1
     */
    public static int byteArrayIndexOf(byte[] str, int startAt, byte[] search) {
        // Nothing can be found past the end. The only input let through is an empty search in an
        // empty array at 0, which yields 0.
        if ((startAt >= str.length) && (str.length != 0 || startAt != 0 || search.length != 0)) {
            return -1;
        }
        if (startAt < 0) {
            startAt = 0;
        }
        if (search.length == 0) {
            return startAt;
        }
        byte first = search[0];
        byte quoter = HbciStringUtils.QUOTING[0];
        // This is the last start position at which search still fits, e.g. 10 bytes and a 3-byte
        // search give 7. A negative value skips the loop entirely.
        int max = str.length - search.length;
        
        for (int i = startAt; i <= max; i++) {
            // Look for first character; one preceded by an unescaped quoting character does not count.
            if (str[i] != first
                    || (str[i] == first && isQuoted(str, i, quoter))) {
                continue;
            }
            // Found first character, now look at the rest of search
            int j = i + 1;
            // end is exclusive: the rest of search occupies positions i+1 up to i+search.length-1.
            int end = j + search.length - 1;
            for (int k = 1; j < end; j++, k++) {
                if (str[j] != search[k]) {
                    // Escape early if possible
                    break;
                }
            }
            // j reaches end only when all search.length-1 remaining bytes matched; a mismatch
            // breaks out earlier.
            if (j == end) {
                // Found whole string.
                return i;
            }
        }
        
        return -1;
    }
    
    /**
     * True if an odd number of quoting characters directly precedes position i.
     */
    private static boolean isQuoted(byte[] str, int i, byte quoter) {
        int n = 0;
        while (i - n - 1 >= 0 && str[i - n - 1] == quoter) {
            n++;
        }
        return n % 2 == 1;
    }
    
    /**
     * Sucht ab startAt rückwärts nach dem letzten Vorkommen eines Substrings.
     * 
     * @param str
     *        zu durchsuchender String
     * @param startAt
     *        Start Index
     * @param search
     *        zu suchender String
     * @return Index des letzten Treffers oder -1
     */
    public static int byteArrayLastIndexOf(byte[] str, int startAt, byte[] search) {
        // last position in str where a match can start
        int min = str.length - search.length;
        
        // a negative start index never matches
        if (startAt < 0) {
            return -1;
        }
        
        if (startAt > min) {
            // clamp to the last possible start position
            startAt = min;
        }
        
        // An empty search should return "startAt"
        if (search.length == 0) {
            return startAt;
        }
        // Unlike byteArrayIndexOf, this search ignores the quoting byte, so a match preceded by it
        // still counts.
        int searchLength = search.length - 1;
        // This is the position of the last byte of a match starting at startAt, e.g. startAt 5 and
        // a 3-byte search give 7.
        int strIndex = startAt + searchLength;
        int com = search[searchLength];
        
        lastIndex: while (true) {
            // Looking for the last character of search
            while ((strIndex >= searchLength) && (str[strIndex] != com)) {
                strIndex--;
            }
            // No candidate left, return -1
            if (strIndex < searchLength) {
                return -1;
            }
            
            // Compare the rest backwards
            int g = strIndex - 1;
            // p is one below the candidate start. For strIndex 7 and a 3-byte search, g runs 6 and
            // 5 against search[1] and search[0], and the result is 5.
            int p = g - (search.length - 1);
            int o = searchLength - 1;
            
            while (true) {
                if (g <= p) {
                    // We found a match. Move back to what we consider as the
                    // beginning of the string
                    p++;
                    return p;
                }
                int st = str[g--];
                int s = search[o--];
                if (st != s) {
                    // Doesn't match. Move back and check for the next character
                    // as last.
                    strIndex--;
                    continue lastIndex;
                }
            }
        }
    }
    
    /**
     * Escaped die Zeichen ?:+'@ mit ? und wandelt gleichzeitig die Kodierung in ISO-8859-1 um
     */
    public static String toHBCIString(String message) {
        // null and empty input are returned unchanged.
        if (message == null || message.length() == 0) {
            return message;
        }
        byte[] privatEscape = { 63, 58, 43, 39, 64 };
        
        byte[] msg1Byte;
        try {
            msg1Byte = message.getBytes(STD_ENCODING);
        } catch (UnsupportedEncodingException e) {
            msg1Byte = message.getBytes();
        }
        
        StringBuilder sb = new StringBuilder(msg1Byte.length);
        for (int i = 0; i < msg1Byte.length; i++) {
            char c = (char) msg1Byte[i]; // umwandeln in einen char
            
            // Escape-Zeichen vor jedes Sonderzeichen aus der Liste setzen
            if (new String(privatEscape).indexOf(c) != -1) {
                sb.append("?");
            }
            int andDerZahl = 255;
            sb.append((char) (c & andDerZahl));// maskieren da die zahlen >=
            // 0x80 negativ werden.
        }
        return sb.toString();
    }
    
    /**
     * Wandelt einen String[] in einen String mit im Array geg. Trenner um
     * 
     * @param arr
     *        konvertierendes array
     * @param trenner
     *        Trennzeichen
     * @return fertigen String
     * 
     */
    public static String arrayToStringWithSep(String[] arr, String trenner) {
        StringBuilder sb = new StringBuilder();
        // A null separator counts as empty. The separator only goes between elements, so
        // {"a","b","c"} with "," gives "a,b,c", and an empty array gives "".
        if (trenner == null) {
            trenner = "";
        }
        for (int i = 0; i < arr.length; i++) {
            sb.append(arr[i]);
            if (i + 1 < arr.length) {
                sb.append(trenner);
            }
        }
        return sb.toString();
    }
    
    public static String[] splitString(String s, char c) {
        if (s == null) {
            return null;
        }
        // Positionen der Trennzeichen sammeln
        Vector<Integer> vec = new Vector<Integer>();
        for (int i = 0; i < s.length(); i++) {
            if (s.charAt(i) == c) {
                vec.addElement(i);
            }
        }
        
        // There is one piece more than separators: "a;;b" split at ';' gives {"a", "", "b"}. A
        // trailing separator gives a trailing empty string, and no separator gives {s}.
        int size = vec.size() + 1;
        if (size == 0) {
            return new String[] {s};
        }
        
        String[] result = new String[size];
        int start = 0;
        for (int i = 0; i < result.length - 1; i++) {
            result[i] = s.substring(start, vec.elementAt(i));
            start = vec.elementAt(i) + 1;
        }
        result[result.length - 1] = s.substring(start);
        return result;
    }
    
    public static String[] splitString(String s, String pattern) {
        if (s == null || pattern == null) {
            return null;
        }
        Vector<Integer> vec = new Vector<Integer>();
        // The loop stops at the last position at which pattern still fits in s.
        for (int i = 0; i < (s.length() - pattern.length() + 1); i++) {
            if (s.startsWith(pattern, i)) {
                vec.addElement(i);
                // Treffer duerfen sich nicht ueberlappen
                if (pattern.length() > 0) {
                    // Skips past the match so that occurrences do not overlap: "aaa" split at "aa"
                    // gives {"", "a"}.
                    i += pattern.length() - 1;
                }
            }
        }
        
        int size = vec.size() + 1;
        if (size == 0) {
            return new String[] {s};
        }
        
        int patternLen = pattern.length();
        String[] result = new String[size];
        int start = 0;
        for (int i = 0; i < result.length - 1; i++) {
            result[i] = s.substring(start, vec.elementAt(i));
            start = vec.elementAt(i) + patternLen;
        }
        result[result.length - 1] = s.substring(start);
        return result;
    }
    
    public static boolean isNullOrEmpty(String temp) {
        // The literal text "null", in any case, also counts as empty.
        return temp == null || temp.isEmpty() || "null".equalsIgnoreCase(temp);
    }
}
