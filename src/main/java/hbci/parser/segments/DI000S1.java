/*
 * Version 1 of the UCA parameter segment: it sets identifier and version and hands parsing
 * unchanged to the base class.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;

import app.strings.StringTable;

public class DI000S1 extends DI000S {
    
    public static final int VERSION = 1;

    public DI000S1() {
        this.segmentKennung = StringTable.get(7461);
        this.segmentVersion = VERSION;
    }

    public void parseSegment (HbciDataInputStream ds) throws HbciParserException {
        super.parseSegment(ds);
    }

}
