/*
 * Version 1 of DIBKUS: after the two integers read by DIBKUS, it parses one
 * ParameterKontenuebersichtBausparkonten1 group into parameterKontenuebersichtBausparkonten.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.groups.ParameterKontenuebersichtBausparkonten1;

import app.strings.StringTable;

public class DIBKUS1 extends DIBKUS {
	
	public static final int VERSION = 1;
	public ParameterKontenuebersichtBausparkonten1 parameterKontenuebersichtBausparkonten;
	public DIBKUS1(){
		segmentKennung = StringTable.get(18573);
		segmentVersion = VERSION;
	}
	@Override
	public void parseSegment(HbciDataInputStream dataInputStream)
			throws HbciParserException {
		// The base integers must be read first because they come before the parameter group in the
		// stream.
		super.parseSegment(dataInputStream);
		this.parameterKontenuebersichtBausparkonten = new ParameterKontenuebersichtBausparkonten1();
		this.parameterKontenuebersichtBausparkonten.parseGroup(dataInputStream);
	}
}
