/*
 * Direct-debit submission in version 4. Names are converted with HBCI.hbci2dtaus because the
 * version is above 2.
 */
package hbci.parser.requestsegments;

import app.strings.StringTable;

public class HKLAS4 extends HKLAS
{

    public static final int VERSION = 4;

    public HKLAS4()
    {
        this.segmentKennung = StringTable.get(6917);
        this.segmentVersion = VERSION;
    }
}
