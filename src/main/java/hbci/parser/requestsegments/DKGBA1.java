/*
 * Concrete version 1 of DKGBA; it sets the segment identifier and version and inherits all
 * writing.
 */
package hbci.parser.requestsegments;

import app.strings.StringTable;

public class DKGBA1 extends DKGBA
{
    public static final int VERSION = 1;

    /**
     * Default constructor
     */
    public DKGBA1() {
        segmentKennung = StringTable.get(12063);
        segmentVersion = VERSION;
    }
}
