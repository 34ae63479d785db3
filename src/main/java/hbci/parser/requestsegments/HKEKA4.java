/*
 * Writes HKEKA version 4 with the same optional sequence as version 3, but it starts with a
 * KontoverbindungInternational1 group instead of the older account group. It extends HKEKA
 * directly and declares its own year field and ranking.
 */
package hbci.parser.requestsegments;

import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;
import hbci.parser.groups.KontoverbindungInternational1;

import app.strings.O;

public class HKEKA4 extends HKEKA {
    public static final int VERSION = 4;

    public KontoverbindungInternational1 kontoverbindungInternational;
    public int kontoauszugsjahr;
    
    public HKEKA4() {
        segmentVersion = VERSION;
        segmentKennung = O.a(7903);
    }
    
    /**
     * Ranks the last set optional field. For example, with aufsetzpunkt set it returns 5, so all
     * five optional elements are written, empty where unset.
     */
    protected int getNumberOfOptionalFields() {
        if (aufsetzpunkt != null)
            return 5;
        if (maximaleAnzahlEintraege > 0)
            return 4;
        if (kontoauszugsjahr > 0)
            return 3;
        if (kontoauszugsnummer != null)
            return 2;
        if (kontoauszugformat != null)
            return 1;
        return 0;
    }

    @Override
    public void writeSegment(HbciDataOutputStream out)
            throws HbciParserException {
        numberOfOptionalFields = getNumberOfOptionalFields();
        numberOfWrittenFields = 0;
        writeHeader(out);
        out.addElementSeperator();
        // Must be set before writing, because it is dereferenced without a null check.
        kontoverbindungInternational.writeGroup(out);
        writeGroup3to4(out);
        if( numberOfOptionalFields > numberOfWrittenFields ) {
            out.addElementSeperator();
            if(kontoauszugsjahr > 0)
                out.writeInt(kontoauszugsjahr);
            ++numberOfWrittenFields;
        }
        writeGroup6to7(out);
        out.addSegmentSeperator();

    }
}
