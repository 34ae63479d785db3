/*
 * Version 3 of DIBUMS reads the elements of versions 1 and 2, which are two integers and
 * sicherheitsklasse. It then reads one ParameterUmsaetzeBausparvertrag1 group.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.groups.ParameterUmsaetzeBausparvertrag1;

import app.strings.StringTable;

public class DIBUMS3 extends DIBUMS2 {
	
	public static final int VERSION = 3;
	public ParameterUmsaetzeBausparvertrag1 parameterUmsaetzeBausparvertrag;
	public DIBUMS3(){
		segmentKennung = StringTable.get(6405);
		segmentVersion = VERSION;
	}
	@Override
	public void parseSegment(HbciDataInputStream dataInputStream)
			throws HbciParserException {
		// super.parseSegment must come first, because the parameter group is the last element of
		// the segment.
		super.parseSegment(dataInputStream);
		this.parameterUmsaetzeBausparvertrag = new ParameterUmsaetzeBausparvertrag1();
		this.parameterUmsaetzeBausparvertrag.parseGroup(dataInputStream);
	}
}
