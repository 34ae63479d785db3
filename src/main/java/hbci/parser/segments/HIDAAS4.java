/*
 * Version 4 of the parameter segment adds sicherheitsklasse, which is read without escaping after
 * the two base integers.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;

import app.strings.StringTable;

public class HIDAAS4 extends HIDAAS {

    public static final int VERSION = 4;
    public String sicherheitsklasse;

    public HIDAAS4() {
        super.segmentVersion = VERSION;
        super.segmentKennung = StringTable.get(18699);
    }

    @Override
    public void parseSegment(HbciDataInputStream in)
            throws HbciParserException {
        // The base integers come first in the stream, so super.parseSegment must run before the
        // extra string is read.
        super.parseSegment(in);
        sicherheitsklasse = in.readStringWithoutEscaping();
    }

}
