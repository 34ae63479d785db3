package hbci.parser.segments;

import app.strings.StringTable;

public class  DIDFO1
	extends DIDFO
{
	public static final int SEGMENT_VERSION = 1;

	/**
	 * Creates new Empty DIDFO without any attributes.
	 */
	public DIDFO1()
	{
		super();
		segmentKennung = StringTable.get(16818);
		// Parsing is inherited unchanged; only the identifier and version are set here.
		segmentVersion = SEGMENT_VERSION;
	}

}
