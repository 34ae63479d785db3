/*
 * Version 1 of this segment; it only sets identifier and version.
 */
package hbci.parser.segments;

import app.strings.StringTable;

public class DIALE1 extends DIALE {
    
    public static final int VERSION = 1;

    public DIALE1() {
        this.segmentKennung = StringTable.get(13670);
        this.segmentVersion = VERSION;
    }

}
