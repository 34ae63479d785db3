/*
 * Abstract base for HKWPD requests in versions 2 to 6. It holds the account, the entry limit and
 * the continuation point, and each version subclass supplies the account group type and
 * writeSegment.
 */
package hbci.parser.requestsegments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.Segment;
import hbci.parser.groups.Kontoverbindung;

import app.strings.StringTable;

public abstract class HKWPD extends Segment {
    
    public static final String KENNUNG = "HKWPD";

    public static final int MIN_VERSION = 2;

    public static final int MAX_VERSION = 6;
    
    /**
     * These are values for kursQualitaet in versions 4 and up, which write it only when it is
     * above 0.
     */
    public static final int KURSQUALITAET_DELAYED = 1;
    
    public static final int KURSQUALITAET_REALTIME = 2;
    
    public Kontoverbindung kontoverbindung;
    
    public int maximaleAnzahlEintraege = -1;
    
    public String aufsetzpunkt = null;
    
    @Override
    public void parseSegment(HbciDataInputStream stream) throws HbciParserException {
        throw new RuntimeException(StringTable.get(15814)
                + segmentKennung + segmentVersion);
    }

}
