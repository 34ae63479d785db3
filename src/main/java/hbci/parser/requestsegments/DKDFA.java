/*
 * Abstract base for a request segment naming an ordering account and, optionally, an isin, an
 * ordernummer, a maximum entry count and aufsetzpunkt, for version 1 only. Its parseSegment and
 * writeSegment both throw HbciParserException. DKDFA1 overrides them with the actual element
 * layout.
 */
package hbci.parser.requestsegments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;
import hbci.parser.Segment;
import hbci.parser.groups.Kontoverbindung;

import app.strings.StringTable;

/**
 * Request Segment Abstract Class.
 */
public abstract class DKDFA extends Segment {
    public static final String KENNUNG = "DKDFA";
    public static final String GV_KENNUNG = "DFA";

    public static final int MIN_VERSION = 1;
    public static final int MAX_VERSION = 1;


	/**
	 * Kontoverbindung
	 */
    public Kontoverbindung kontoverbindungAuftraggeber;

	/**
	 * ISIN
	 */
    public String isin;

	/**
	 * Ordernummer
	 */
    public String ordernummer;

	/**
	 * Max. Anzahl Eintr&auml;ge
	 */
    public Integer maxAnzahlEintraege;

	/**
	 * Aufsetzpunkt
	 */
    public String aufsetzpunkt;


    public DKDFA() {
        super();
    }


    public void parseSegment(HbciDataInputStream stream)
            throws HbciParserException {
        // Throws the checked exception with the identifier and version appended, so only a
        // subclass that overrides this method can parse.
        throw new HbciParserException(StringTable.get(16071) + segmentKennung + segmentVersion);
    }


    public void writeSegment(HbciDataOutputStream stream)
            throws HbciParserException {

        throw new HbciParserException("Method writeSegment() not implemented for Segment " + segmentKennung + segmentVersion);
    }
}
