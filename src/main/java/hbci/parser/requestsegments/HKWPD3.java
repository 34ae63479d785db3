/*
 * HKWPD version 3 inherits the version 2 writer, then sets its own identifier and a new
 * Kontoverbindung1.
 */
package hbci.parser.requestsegments;

import hbci.parser.groups.Kontoverbindung1;

import app.strings.StringTable;

public class HKWPD3 extends HKWPD2 {

    public static final int VERSION = 3;
    
    public HKWPD3() {
        super();
        segmentKennung = StringTable.get(8188);
        segmentVersion = VERSION;
        kontoverbindung = new Kontoverbindung1();
    }

}
