/*
 * HKWPD version 5 inherits the version 4 writer and currency default, then sets its own identifier
 * and a new Kontoverbindung2.
 */
package hbci.parser.requestsegments;

import hbci.parser.groups.Kontoverbindung2;

import app.strings.StringTable;

public class HKWPD5 extends HKWPD4 {

    public static final int VERSION = 5;

    public HKWPD5() {
        super();
        segmentKennung = StringTable.get(8179);
        segmentVersion = VERSION;
        kontoverbindung = new Kontoverbindung2();
    }

}
