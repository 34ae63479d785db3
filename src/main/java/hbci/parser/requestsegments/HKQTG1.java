/*
 * Version 1 of the receipt segment. It sets only the identifier and version; the layout comes from
 * HKQTG.
 */
package hbci.parser.requestsegments;

import app.strings.StringTable;

public class HKQTG1 extends HKQTG
{

    public final static int VERSION = 1;

    public HKQTG1()
    {
        this.segmentKennung = StringTable.get(15105);
        this.segmentVersion = VERSION;
    }
}
