/*
 * Version 4 parses both account fields with Kontoverbindung3 and aussetzung with Aussetzung3. Its
 * identifier comes from a string table entry, and its version is VERSION, which is 4.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.groups.Aussetzung3;
import hbci.parser.groups.Kontoverbindung3;

import app.strings.StringTable;

public class HIDAA4 extends HIDAA {

    public static final int VERSION = 4;

    public HIDAA4() {
        super.segmentKennung = StringTable.get(14664);
        super.segmentVersion = VERSION;
    }

    @Override
    protected void parseAussetzung(HbciDataInputStream in) throws HbciParserException {
		aussetzung = new Aussetzung3();
		aussetzung.parseGroup(in);
		
	}

	@Override
    protected void parseKontoverbindungen(HbciDataInputStream in) throws HbciParserException {
		// kontoverbindungAuftraggeber comes first in the stream, then kontoverbindungEmpfaenger;
		// each gets a new group object per parse.
		kontoverbindungAuftraggeber = new Kontoverbindung3();
		kontoverbindungAuftraggeber.parseGroup(in);
		kontoverbindungEmpfaenger = new Kontoverbindung3();
		kontoverbindungEmpfaenger.parseGroup(in);
		
	}
}
