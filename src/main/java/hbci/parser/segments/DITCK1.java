/*
 * Concrete version 1 of DITCK. Its version is taken from getMinVersion, which returns 1.
 */
package hbci.parser.segments;

import app.strings.StringTable;

public class DITCK1 extends DITCK {
    public static final int VERSION=1;
    
    public DITCK1()
    {
        super();
        this.segmentKennung=StringTable.lookup(17020);
        this.segmentVersion=getMinVersion();
    }
}
