/*
 * Version 1 of the setup-contract parameter segment. The constructor fixes identifier and version,
 * and parsing is left entirely to the base class.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;

import app.strings.StringTable;

/** Rückmeldung von Vertrag über Abholung von Elektronischen Kontoauszügen einrichten ("Postkorb") */
public class DIALES1 extends DIALES {
    
    public static final int VERSION = 1;

    public DIALES1() {
        this.segmentKennung = StringTable.get(1386);
        this.segmentVersion = VERSION;
    }

    public void parseSegment (HbciDataInputStream ds) throws HbciParserException {
        super.parseSegment(ds);
    }

}
