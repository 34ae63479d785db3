/*
 * Version 1 of the delete-contract parameter segment. It sets version and identifier, then defers
 * parsing to the base.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;

import app.strings.StringTable;

public class DIALLS1 extends DIALLS {
    
    public static final int VERSION = 1;

    public DIALLS1() {
        this.segmentVersion = VERSION;
        this.segmentKennung = StringTable.get(9184);
    }

    @Override
    public void parseSegment(HbciDataInputStream ds) throws HbciParserException {
        super.parseSegment(ds);
    }

}
