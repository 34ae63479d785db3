/*
 * Version 2 of DIBKUS reads the two base integers, then a sicherheitsklasse string, then one
 * ParameterKontenuebersichtBausparkonten2 group. DIBKUS3 reuses this order unchanged.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.groups.ParameterKontenuebersichtBausparkonten2;

import app.strings.StringTable;

public class DIBKUS2 extends DIBKUS {
	
	public static final int VERSION = 2;
	public String sicherheitsklasse;
	public ParameterKontenuebersichtBausparkonten2 parameterKontenuebersichtBausparkonten;
	public DIBKUS2(){
		segmentKennung = StringTable.get(18527);
		segmentVersion = VERSION;
	}
	@Override
	public void parseSegment(HbciDataInputStream dataInputStream)
			throws HbciParserException {
		super.parseSegment(dataInputStream);
		// sicherheitsklasse sits between the base integers and the parameter group. It must be
		// read at this point, or the group would be parsed starting from the wrong element.
		this.sicherheitsklasse = dataInputStream.readString();
		this.parameterKontenuebersichtBausparkonten = new ParameterKontenuebersichtBausparkonten2();
		this.parameterKontenuebersichtBausparkonten.parseGroup(dataInputStream);
	}
}
