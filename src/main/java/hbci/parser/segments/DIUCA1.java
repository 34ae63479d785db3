/*
 * Version 1 of DIUCA. It fixes segmentVersion to VERSION and sets the identifier from StringTable.
 */
package hbci.parser.segments;

import app.strings.StringTable;

public class DIUCA1 extends DIUCA {
    public static final int VERSION=1;
    
    public DIUCA1()
    {
        super();
        segmentKennung = StringTable.lookup(16941);
        segmentVersion = VERSION;
    }
}
