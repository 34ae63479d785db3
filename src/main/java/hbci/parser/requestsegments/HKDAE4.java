/*
 * Version 4 of HKDAE, inheriting HKDAE2's layout and changing only the version and segmentKennung.
 */
package hbci.parser.requestsegments;

import app.strings.StringTable;

public class HKDAE4 extends HKDAE2 {
	public static final int VERSION = 4;
	
	public HKDAE4() {
		super();
		segmentKennung = StringTable.get(16231);
		segmentVersion = VERSION;
	}
}
