/*
 * Adds only the DIDFO identifier constant on top of DIDOF; parsing is passed straight to DIDOF.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;

public class  DIDFO
	extends DIDOF
{

	public static final String KENNUNG = "DIDFO";


	@Override
	public void parseSegment(HbciDataInputStream stream)
		throws HbciParserException
	{
		super.parseSegment(stream);
	}


}
