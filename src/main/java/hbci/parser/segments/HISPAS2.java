/*
 * Version 2 of HISPAS: after the base class has consumed its leading fields, it parses a
 * ParameterSEPAKontoverbindungAnfordern2 group into the inherited parameter field.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.groups.ParameterSEPAKontoverbindungAnfordern2;

import app.strings.StringTable;

public class HISPAS2 extends HISPAS {
	public static final int VERSION = 2;

	public HISPAS2() {
		this.segmentKennung = StringTable.get(18998);
		this.segmentVersion = VERSION;
	}

	@Override
	public void parseSegment(HbciDataInputStream inputData) throws HbciParserException {
		// Must run first, because the stream is read strictly in order and the parameter group
		// follows the base fields.
		super.parseSegment(inputData);// call for parent segment
		this.parameterSEPAKontoverbindungAnfordern = new ParameterSEPAKontoverbindungAnfordern2();
		this.parameterSEPAKontoverbindungAnfordern.parseGroup(inputData);
	}
}
