package com.jaldavik.smob.hbci;

import java.io.UnsupportedEncodingException;
import java.util.Vector;

/**
 * Helper Klasse f\u00fcr die Arbeit mit HBCI Nachrichten.
 */
public abstract class HBCI {

    /** Datumformat YYYYMMDD. */
    public static final String DATE_FORMAT = "yyyyMMdd";

    /** Uhrzeitformat HHMMSS. */
    public static final String TIME_FORMAT = "HHmmss";

    /** Charset, welches HBCI verwendet. */
    public static final String CHARSET = "ISO-8859-1";

    /** Separator: Gruppendatenelemente. */
    public static final int GDSEP = ':';

    /** Separator: data-element, trennt einzelne Data-Elemente. */
    public static final int DESEP = '+';

    /** Separator: decimal, trennt Dezimalzahlen von Vor- und Nachkommastellen. */
    public static final int DECSEP = ',';

    /** Segment : segment end, kennzeichnet Ende eines Nachrichtensegments. */
    public static final int SEGEND = '\'';

    /** An dieser Stelle beginnt ein bin\u00e4r codiertes HBCI-Element. */
    public static final int BIN = '@';

    /** Syntaxzeichen. */
    public static final String SYNTAXCHARS = "?:+'@";

    public static final int MASK = 0x3F;

    public static final int UNDEFINED = -1;

    /** Do not instanciate. */
    private HBCI() {

    }

    /**
     * Findet in den Eingabedaten das Ende des Segments. Das Ende eines HBCI Segments wird mit dem Separator "'"
     * markiert. Beachtet dabei Escaping, und Bin\u00e4r-Werte.
     * @param data Nachrichtendaten.
     * @param start Offset, ab dem gesucht werden soll.
     * @return -1, falls das Ende des Segmentes nicht gefunden wurde, ansonsten die Stelle, an der das Ende steht.
     */
    public static int findSegmentEnd(byte[] data, int start) {
        int index = -1;
        char cur;

        for (int i = start; (index == -1 && i < data.length); i++) {
            cur = (char) data[i];

            // bei escape-zeichen zwei schritte
            if ('?' == cur) {
                i++;
                continue;
            }

            if (BIN == cur) { // An dieser Stelle beginnt ein bin\u00e4rer Blob,
                i++;

                StringBuffer sb = new StringBuffer();
                cur = (char) data[i];
                while (BIN != cur) {
                    sb.append(cur);
                    i++;
                    cur = (char) data[i];
                }

                try {
                    // aktuelle Position um die Laenge des Blobs weitersetzen
                    int len = Integer.parseInt(sb.toString());
                    if (len > 0) {
                        i += len;
                    }
                } catch (NumberFormatException e) { // NOPMD
                    // ungueltige Laenge wird ignoriert
                }

            } else if (SEGEND == cur) { // Segmentende?
                index = i;
            }
        }
        return index;
    }

    /**
     * Liefert eine Liste mit einzelnen Segmenten zur\u00fcck.
     * @param data Nachrichtendaten.
     * @return Liste der Segmente (byte[] Arrays).
     */
    public static byte[][] getSegments(byte[] data) {
        Vector vec = new Vector();

        int seg = findSegmentEnd(data, 0);
        byte[][] result;
        int prevseg = 0;

        // liste mit allen Segmentenden erzeugen ..
        while (seg != -1) {
            vec.addElement(new Integer(seg));
            seg = findSegmentEnd(data, seg + 1);
        }
        seg = vec.size();
        result = new byte[seg][];

        // aus der Liste der Segmentenden die Segmente zusammensetzen
        // und in das byte[][] packen.
        for (int i = 0; i < seg; i++) {
            int ende = ((Integer) vec.elementAt(i)).intValue();
            int len = ende - prevseg + 1;
            byte[] temp = new byte[len];
            System.arraycopy(data, prevseg, temp, 0, len);
            result[i] = temp;
            prevseg = prevseg + len;
        }
        return result;
    }

    /**
     * Wandelt einen String in eine byte-Array um.
     * @param text Eingabetext.
     * @return Konvertierte Byte-Folge
     */
    public static byte[] toByteArray(String text) {
        try {
            return text.getBytes(CHARSET);
        } catch (UnsupportedEncodingException e) {
            return text.getBytes();
        }
    }

    /**
     * Formatiert ein Datum entsprechend der HBCI Vorgabe (YYYYMMDD) um in die Form TT.MM.YYYY. Falls es sich um ein
     * ung\u00fcltiges Datum handelt, wird das Ausgangsdatum zur\u00fcck geliefert.
     * @param date HBCI Datum.
     * @return Umgeformtes Datum oder das Ausgangsdatum.
     */
    public static String formatDate(String date) {
        String result = formatDateTime(date, null);
        return (result != null) ? result : date;
    }

    /**
     * Formatiert Datum und Uhrzeit entsprechend der HBCI Vorgabe (YYYYMMDD und HHMMSS) um in die Form TT.MM.YYYY
     * HH:MM:SS. Wenn es sich um ung\u00fcltige Daten handelt, so werden sie null.
     * @param date HBCI Datum.
     * @param time HBCI Zeit.
     * @return null, bei ung\u00fcltigen Daten
     */
    public static String formatDateTime(String date, String time) {
        // Zeit muss 6 Zeichen haben, oder darf gar nicht da sein
        if (null != time && 0 == time.length())
            time = null;

        // Datum in Form: 11122004
        if (null == date || 8 != date.length() || !(null == time || 6 == time.length())) {
            return null; // format stimmt so nicht
        }

        // Datum: 11.12.2004
        StringBuffer sb = new StringBuffer();
        sb.append(date.substring(6, 8));
        sb.append('.');
        sb.append(date.substring(4, 6));
        sb.append('.');
        sb.append(date.substring(0, 4));

        if (time != null) {
            // Datum: 11.12.2004 10:09:08
            sb.append(' ');
            sb.append(time.substring(0, 2));
            sb.append(':');
            sb.append(time.substring(2, 4));
            sb.append(':');
            sb.append(time.substring(4, 6));
        }

        return sb.toString();
    }

    /**
     * Wandelt einen String von ISO-8859-1 nach DTAUS Konventionen um.
     * @param data HBCI Daten.
     * @return Umgewandelte Daten.
     */
    public static String hbci2dtaus(String data) {

        if (data == null) {
            return null;
        }

        char[] daten = data.toCharArray();
        StringBuffer sb = new StringBuffer(data.length());

        int c;
        for (int i = 0; i < daten.length; i++) {
            c = daten[i];

            if (c < 0x20 || (0x20 < c && c < 0x24) || (0x26 < c && c < 0x2a)
                    || (0x39 < c && c < 0x41)) {
                sb.append(' ');
            } else if (0x5A < c) {
                if (0x61 <= c && c <= 0x7A) { // small to capital
                    c = c - 0x20;
                    sb.append((char) c);
                } else { // sonderzeichen
                    switch (c) {
                    case 0xFC:
                        sb.append(']');
                        break;
                    case 0xDC:
                        sb.append(']');
                        break;
                    case 0xF6:
                        sb.append('\\');
                        break;
                    case 0xD6:
                        sb.append('\\');
                        break;
                    case 0xE4:
                        sb.append('[');
                        break;
                    case 0xC4:
                        sb.append('[');
                        break;
                    case 0xDF:
                        sb.append('~');
                        break;
                    default:
                        sb.append(' ');
                    }
                }
            } else {
                sb.append((char) c);
            }
        }

        return sb.toString();
    }

    /**
     * Wandelt eine Zeichenkette von DTAUS Konventionen nach ISO-8859-1 um.
     * @param ds Zeichenkette.
     * @return Umgewandelte Zeichenkette.
     */
    public static String dtaus2hbci(String ds) {
        if (ds == null) {
            return null;
        }

        char[] data = ds.toCharArray();
        StringBuffer sb = new StringBuffer(ds.length());
        for (int i = 0; i < data.length; i++) {
            switch (data[i]) {
            case '[':
                data[i] = 0xC4; // \u00c4
                break;
            case '\\':
                data[i] = 0xD6; // \u00d6
                break;
            case ']':
                data[i] = 0xDC; // \u00dc
                break;
            case '~':
                data[i] = 0xDF; // \u00df
                break;
            default:
            }
            sb.append(data[i]);
        }

        return sb.toString();
    }
}
