package hbci.parser.segments;

import app.strings.StringTable;

/**
 * HBCI Segment Parameter für Terminierte Überweisungen bestandterminiert
 */
public class HITUBS2 extends HITUBS1 {

	public static final int VERSION = 2;

	/**
	 * This reuses the HITUBS1 parsing unchanged. These assignments overwrite what the HITUBS1
	 * constructor set.
	 */
	public HITUBS2() {

		this.segmentVersion = VERSION;
		this.segmentKennung = StringTable.get(16309);
	}

}
