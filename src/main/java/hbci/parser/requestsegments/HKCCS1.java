/*
 * Sets version 1 and loads the segment identifier from the string table.
 */
package hbci.parser.requestsegments;

import app.strings.StringTable;

public class HKCCS1 extends HKCCS {

	public HKCCS1() {
		this.segmentVersion = 1;
		this.segmentKennung = StringTable.get(6099);
	}

}
