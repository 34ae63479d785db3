/*
 * Version 3 parses both account fields with Kontoverbindung2 and aussetzung with Aussetzung2.
 * Being at least version 2, it gets converted names and a verwendungszweck of version 2 from the
 * base class.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.groups.Aussetzung2;
import hbci.parser.groups.Kontoverbindung2;

import app.strings.StringTable;

public class HIDAB3 extends HIDAB {

    public static final int VERSION = 3;

    public HIDAB3() {
        super.segmentKennung = StringTable.get(14133);
        super.segmentVersion = VERSION;
    }

    @Override
    protected void parseAussetzung(HbciDataInputStream in) throws HbciParserException {
		aussetzung = new Aussetzung2();
		aussetzung.parseGroup(in);
		
	}

	@Override
    protected void parseKontoverbindungen(HbciDataInputStream in) throws HbciParserException {
		// kontoverbindungAuftraggeber precedes kontoverbindungEmpfaenger in the stream; each is a
		// new group object per parse.
		kontoverbindungAuftraggeber = new Kontoverbindung2();
        kontoverbindungAuftraggeber.parseGroup(in);
        kontoverbindungEmpfaenger = new Kontoverbindung2();
        kontoverbindungEmpfaenger.parseGroup(in);
		
	}
}
