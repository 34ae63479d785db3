/*
 * Loads the identifier from the string table and sets version 1.
 */
package hbci.parser.requestsegments;

import app.strings.StringTable;

public class HKCSB1 extends HKCSB {

	public HKCSB1() {
		this.segmentKennung = StringTable.get(3507);
		this.segmentVersion = 1;
	}
	 
}
