/*
 * Abstract base for the DKDFL segment. It holds an order id, the ordering party's account, an
 * order number and a Kauf/Verkauf/Tausch indicator, plus constants that name the segment and its
 * business transaction. Both reading and writing throw here, so a version class such as DKDFL1
 * must override them.
 */
package hbci.parser.requestsegments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;
import hbci.parser.Segment;
import hbci.parser.groups.Kontoverbindung;

import app.strings.StringTable;

public abstract class DKDFL extends Segment {

    /**
     * Kennung des Segments.
     */
    public static final String KENNUNG = "DKDFL";

    /**
     * Geschäftsvorfall-KENNUNG.
     */
    public static final String GV_KENNUNG = "DFL";

    /**
     * Accepted versions run from 1 to 1, and DKDFL1 covers version 1.
     */
    public static final int MIN_VERSION = 1;

    public static final int MAX_VERSION = 1;

    /**
     * Auftragsidentifikation.
     */
    public String auftragsidentifikation;

    /**
     * Kontoverbindung des Auftraggebers.
     */
    public Kontoverbindung kontoverbindungAuftraggeber;

    /**
     * Ordernummer.
     */
    public String ordernummer;

    /**
     * Kennzeichen Kauf/Verkauf/Tausch.
     */
    public String kennzeichenKaufVerkaufTausch;

    /**
     * @see hbci.parser.Segment#writeSegment(hbci.parser.HbciDataOutputStream)
     */
    @Override
    public void writeSegment(HbciDataOutputStream output) throws HbciParserException {
        throw new HbciParserException("Method writeSegment() not implemented for Segment "
                + this.segmentKennung + this.segmentVersion);
    }

    /**
     * @see hbci.parser.Segment#parseSegment(hbci.parser.HbciDataInputStream)
     */
    @Override
    public void parseSegment(HbciDataInputStream input) throws HbciParserException {
        // The error text comes from the string table, followed by the identifier and version of
        // the instance.
        throw new HbciParserException(StringTable.get(15989)
                + this.segmentKennung + this.segmentVersion);
    }
}
