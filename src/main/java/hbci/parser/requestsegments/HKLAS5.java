/*
 * Direct-debit submission in version 5. Names are converted with HBCI.hbci2dtaus because the
 * version is above 2.
 */
package hbci.parser.requestsegments;

import app.strings.StringTable;

public class HKLAS5 extends HKLAS
{

    public static final int VERSION = 5;

    public HKLAS5()
    {
        this.segmentKennung = StringTable.get(6913);
        this.segmentVersion = VERSION;
    }
}
