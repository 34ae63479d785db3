/*
 * Version 3 parses both account fields with Kontoverbindung2 and aussetzung with Aussetzung2. Its
 * identifier comes from a string table entry, and its version is VERSION, which is 3.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.groups.Aussetzung2;
import hbci.parser.groups.Kontoverbindung2;

import app.strings.StringTable;

public class HIDAA3 extends HIDAA {

    public static final int VERSION = 3;

    public HIDAA3() {
        super.segmentKennung = StringTable.get(14670);
        super.segmentVersion = VERSION;
    }

    @Override
    protected void parseAussetzung(HbciDataInputStream in) throws HbciParserException {
		aussetzung = new Aussetzung2();
		aussetzung.parseGroup(in);
		
	}

	@Override
    protected void parseKontoverbindungen(HbciDataInputStream in) throws HbciParserException {
		// The order of these two account reads must follow the stream; reversing them would
		// exchange the two account fields.
		kontoverbindungAuftraggeber = new Kontoverbindung2();
		kontoverbindungAuftraggeber.parseGroup(in);
		kontoverbindungEmpfaenger = new Kontoverbindung2();
		kontoverbindungEmpfaenger.parseGroup(in);
		
	}
}
