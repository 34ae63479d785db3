/*
 * Extends the version 1 layout with kontoauszugsjahr, written between the statement number and
 * maximaleAnzahlEintraege.
 */
package hbci.parser.requestsegments;

import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;

import app.strings.O;

public class HKEKA3 extends HKEKA1 {
    public static final int VERSION = 3;

    public int kontoauszugsjahr;
    
    public HKEKA3() {
        segmentVersion = VERSION;
        segmentKennung = O.a(7896);
    }
    
    @Override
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
        kontoverbindungAuftraggeber.writeGroup(out);
        writeGroup3to4(out);
        // The year is written inline between the two helpers and counted on the shared counter, so
        // writeGroup6to7 sees the correct total.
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
