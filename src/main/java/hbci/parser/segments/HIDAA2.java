/*
 * Version 2 keeps Kontoverbindung1 for both accounts but parses aussetzung with Aussetzung2. The
 * identifier comes from its own string table entry, and the version is VERSION, which is 2.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.groups.Aussetzung2;
import hbci.parser.groups.Kontoverbindung1;

import app.strings.StringTable;

public class HIDAA2 extends HIDAA {

    public static final int VERSION = 2;

    public HIDAA2() {
        super.segmentKennung = StringTable.get(14633);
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
        // kontoverbindungAuftraggeber is read before kontoverbindungEmpfaenger; the base class
        // calls this before any other field.
        kontoverbindungAuftraggeber = new Kontoverbindung1();
        kontoverbindungAuftraggeber.parseGroup(in);
        kontoverbindungEmpfaenger = new Kontoverbindung1();
        kontoverbindungEmpfaenger.parseGroup(in);

    }
}
