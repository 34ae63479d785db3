/*
 * Version 1 of HICSB that sets the identifier and version and implements the hook by parsing one
 * KontoverbindungInternational1 group into kontoverbindungInternational.
 */
package hbci.parser.segments;

import app.strings.StringTable;
import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.groups.KontoverbindungInternational1;

public class HICSB1 extends HICSB {

    public HICSB1() {
        this.segmentKennung = StringTable.get(9847);
        segmentVersion = 1;
    }

    @Override
    protected void parseKontoverbindungen(HbciDataInputStream dis) throws HbciParserException {
        this.kontoverbindungInternational = new KontoverbindungInternational1();
        this.kontoverbindungInternational.parseGroup(dis);
    }

}
