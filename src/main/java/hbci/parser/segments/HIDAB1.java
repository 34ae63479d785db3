/*
 * Version 1 parses both account fields with Kontoverbindung1 and aussetzung with Aussetzung1.
 * Because its version is below 2, the base class leaves name1 and name2 unconverted and gives
 * verwendungszweck version 1.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.groups.Aussetzung1;
import hbci.parser.groups.Kontoverbindung1;

import app.strings.StringTable;

public class HIDAB1 extends HIDAB {

    public static final int VERSION = 1;

    public HIDAB1() {
        super.segmentKennung = StringTable.get(14149);
        super.segmentVersion = VERSION;
    }

    @Override
    protected void parseAussetzung(HbciDataInputStream in)
            throws HbciParserException {
        aussetzung = new Aussetzung1();
        aussetzung.parseGroup(in);

    }

    @Override
    protected void parseKontoverbindungen(HbciDataInputStream in)
            throws HbciParserException {
        // kontoverbindungAuftraggeber is read before kontoverbindungEmpfaenger; swapping the calls
        // would swap the two accounts.
        kontoverbindungAuftraggeber = new Kontoverbindung1();
        kontoverbindungAuftraggeber.parseGroup(in);
        kontoverbindungEmpfaenger = new Kontoverbindung1();
        kontoverbindungEmpfaenger.parseGroup(in);

    }
}
