/*
 * Version 1 of the segment parses both account fields with Kontoverbindung1 and aussetzung with
 * Aussetzung1. The identifier comes from a string table entry, and the version comes from VERSION.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.groups.Aussetzung1;
import hbci.parser.groups.Kontoverbindung1;

import app.strings.StringTable;

public class HIDAA1 extends HIDAA {

    public static final int VERSION = 1;

    public HIDAA1() {
        super.segmentKennung = StringTable.get(14635);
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
        // kontoverbindungAuftraggeber is read before kontoverbindungEmpfaenger to match the stream
        // order; swapping these calls would swap the two accounts.
        kontoverbindungAuftraggeber = new Kontoverbindung1();
        kontoverbindungAuftraggeber.parseGroup(in);
        kontoverbindungEmpfaenger = new Kontoverbindung1();
        kontoverbindungEmpfaenger.parseGroup(in);

    }
}
