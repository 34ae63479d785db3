/*
 * HKVVB version 3, which differs from HKVVB2 only in identifier and version.
 */
package hbci.parser.requestsegments;

import app.strings.StringTable;

public class HKVVB3 extends HKVVB2 {

    public HKVVB3() {
        super();
        segmentKennung = StringTable.get(14693);
        segmentVersion = 3;
    }

}
