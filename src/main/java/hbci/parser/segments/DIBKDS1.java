package hbci.parser.segments;

import app.strings.StringTable;

/** Rückmeldungen zu parameter zum laden von bausparverträgen */
public class DIBKDS1 extends DIBKDS {
    
    public static final int VERSION = 1;

    /**
     * Concrete version 1; it only sets identifier and version.
     */
    public DIBKDS1 () {
        this.segmentKennung = StringTable.get(15683);
        this.segmentVersion = VERSION;
    }

}
