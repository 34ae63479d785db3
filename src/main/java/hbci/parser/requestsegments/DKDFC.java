/*
 * Abstract base for the DKDFC segment family. It holds the fields every version shares and the
 * constants that name the segment and its business transaction. Its own parseSegment and
 * writeSegment only throw, so a concrete version such as DKDFC1 must override both before an
 * instance can be read or written.
 */
package hbci.parser.requestsegments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;
import hbci.parser.Segment;
import hbci.parser.groups.Kontoverbindung;

import app.strings.StringTable;

/**
 * Depotbestand, Version 1
 */
public abstract class DKDFC extends Segment {

    /**
     * HBCI-KENNUNG.
     */
    public static final String KENNUNG = "DKDFC";

    /**
     * Geschäftsvorfall-Kennung.
     */
    public static final String GV_KENNUNG = "DFC";

    /**
     * Versions 1 through 1 are accepted, and DKDFC1 is the version-1 implementation.
     */
    public static final int MIN_VERSION = 1;

    public static final int MAX_VERSION = 1;

    /**
     * Auftragsidentifikation.
     */
    public String auftragsidentifikation;

    /**
     * Identifikation des Depots.
     */
    public Kontoverbindung depot;

    /**
     * Wertpapierkennnummer (ISIN).
     */
    public String isin;

    /**
     * Laufende Nummer.
     */
    public Integer laufendeNummer;

    /**
     * @see hbci.parser.Segment#writeSegment(hbci.parser.HbciDataOutputStream)
     */
    @Override
    public void writeSegment(HbciDataOutputStream output) throws HbciParserException {
        // Fallback for a version without its own writer. The message names the segment identifier
        // and version, so the subclass that is missing the writer can be found.
        throw new HbciParserException("Method writeSegment() not implemented for Segment "
                + this.segmentKennung + this.segmentVersion);
    }

    /**
     * @see hbci.parser.Segment#parseSegment(hbci.parser.HbciDataInputStream)
     */
    @Override
    public void parseSegment(HbciDataInputStream input) throws HbciParserException {
        throw new HbciParserException(StringTable.get(16029)
                + this.segmentKennung + this.segmentVersion);
    }
}
