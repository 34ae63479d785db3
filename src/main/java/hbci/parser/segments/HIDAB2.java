/*
 * Version 2 keeps Kontoverbindung1 for the accounts and uses Aussetzung2 for aussetzung. At
 * version 2, the base class converts name1 and name2 and gives verwendungszweck version 2.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.groups.Aussetzung2;
import hbci.parser.groups.Kontoverbindung1;

import app.strings.StringTable;

public class HIDAB2 extends HIDAB {

    public static final int VERSION = 2;

    public HIDAB2() {
        super.segmentKennung = StringTable.get(14140);
        super.segmentVersion = VERSION;
    }

    @Override
    protected void parseAussetzung(HbciDataInputStream in)
            throws HbciParserException {
        aussetzung = new Aussetzung2();
        aussetzung.parseGroup(in);

    }

    @Override
    protected void parseKontoverbindungen(HbciDataInputStream in)
            throws HbciParserException {
        // The order of the two reads follows the stream: kontoverbindungAuftraggeber first, then
        // kontoverbindungEmpfaenger.
        kontoverbindungAuftraggeber = new Kontoverbindung1();
        kontoverbindungAuftraggeber.parseGroup(in);
        kontoverbindungEmpfaenger = new Kontoverbindung1();
        kontoverbindungEmpfaenger.parseGroup(in);

    }

}
