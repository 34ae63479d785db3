/*
 * Version 4 parses both account fields with Kontoverbindung3 and aussetzung with Aussetzung3. The
 * base class treats it like versions 2 and 3: it converts the names and sets verwendungszweck to
 * version 2.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.groups.Aussetzung3;
import hbci.parser.groups.Kontoverbindung3;

import app.strings.StringTable;

public class HIDAB4 extends HIDAB {

    public static final int VERSION = 4;

    public HIDAB4() {
        super.segmentKennung = StringTable.get(14121);
        super.segmentVersion = VERSION;
    }

    @Override
    protected void parseAussetzung(HbciDataInputStream in) throws HbciParserException {
		aussetzung = new Aussetzung3();
		aussetzung.parseGroup(in);
		
	}

	@Override
    protected void parseKontoverbindungen(HbciDataInputStream in) throws HbciParserException {
		// The read order follows the stream: kontoverbindungAuftraggeber first, then
		// kontoverbindungEmpfaenger.
		kontoverbindungAuftraggeber = new Kontoverbindung3();
        kontoverbindungAuftraggeber.parseGroup(in);
        kontoverbindungEmpfaenger = new Kontoverbindung3();
        kontoverbindungEmpfaenger.parseGroup(in);
		
	}

}
