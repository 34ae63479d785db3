/*
 * Sets version 1, which is declared below the constructor, and loads the identifier from the
 * string table.
 */
package hbci.parser.requestsegments;

import app.strings.StringTable;

public class HKCDE1 extends HKCDE {

	public HKCDE1() {
		this.segmentVersion = VERSION;
		this.segmentKennung = StringTable.get(13392);
	}
	
	
	public static final int VERSION = 1;
}
