/*
 * Direct-debit submission in version 2. Names are written unconverted because the version is not
 * above 2.
 */
package hbci.parser.requestsegments;

import app.strings.StringTable;

public class HKLAS2 extends HKLAS
{

    public static final int VERSION = 2;

    public HKLAS2()
    {
        this.segmentKennung = StringTable.get(6908);
        this.segmentVersion = VERSION;
    }
}
