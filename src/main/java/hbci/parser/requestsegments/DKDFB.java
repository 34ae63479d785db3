/*
 * Abstract base for a request segment holding an ordering account, an isin, laufendeNummer and the
 * beendeteVertraegeAnzeigen flag, for version 1 only. No element layout is defined here:
 * parseSegment and writeSegment both throw HbciParserException with the identifier and version. A
 * concrete subclass must therefore override them to read or write these fields.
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
public abstract class DKDFB extends Segment {
    public static final String KENNUNG = "DKDFB";
    public static final String GV_KENNUNG = "DFB";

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
     * Laufende Nummer
     */
    public Integer laufendeNummer;

    /**
     * Beendete Vertraege anzeigen
     */
    public Boolean beendeteVertraegeAnzeigen;


    public DKDFB() {
        super();
    }


    public void parseSegment(HbciDataInputStream stream)
            throws HbciParserException {
        throw new HbciParserException(StringTable.get(16077) + segmentKennung + segmentVersion);
    }


    public void writeSegment(HbciDataOutputStream stream)
            throws HbciParserException {

        throw new HbciParserException("Method writeSegment() not implemented for Segment " + segmentKennung + segmentVersion);
    }
}
