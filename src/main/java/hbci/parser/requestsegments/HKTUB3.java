/*
 * Version 3 variant of the HKTUB request: the constructor sets its identifier and version 3, and
 * writing is handed straight to the parent writer.
 */
package hbci.parser.requestsegments;

import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;

import app.strings.StringTable;

public class HKTUB3 extends HKTUB {

    public static final int VERSION = 3;

    public HKTUB3() {
        super();
        segmentKennung = StringTable.get(1326);
        segmentVersion = VERSION;
    }

    @Override
    public void writeSegment(HbciDataOutputStream stream) throws HbciParserException {
        super.writeSegment(stream);
    }

}
