/*
 * Direct-debit submission in version 3. It is the lowest version whose names go through
 * HBCI.hbci2dtaus.
 */
package hbci.parser.requestsegments;

import app.strings.StringTable;

public class HKLAS3 extends HKLAS
{

    public static final int VERSION = 3;

    public HKLAS3()
    {
        this.segmentKennung = StringTable.get(6902);
        this.segmentVersion = VERSION;
    }
}
