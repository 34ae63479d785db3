/*
 * Version 3 of HKDAE, inheriting HKDAE2's layout and changing only the version and segmentKennung.
 */
package hbci.parser.requestsegments;

import app.strings.StringTable;

public class HKDAE3 extends HKDAE2 {
	public static final int VERSION = 3;
	
	public HKDAE3() {
		super();
		segmentKennung = StringTable.get(16228);
		segmentVersion = VERSION;
	}
}
