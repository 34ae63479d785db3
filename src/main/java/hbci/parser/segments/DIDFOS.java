/*
 * Reuses DIDOFS parsing unchanged and reports its own supported version range of 1 to 2 through
 * getMinVersion and getMaxVersion.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;

public class  DIDFOS
	extends DIDOFS
{

	public static final String KENNUNG = "DIDFOS";

	protected static final int MIN_VERSION = 1;
	protected static final int MAX_VERSION = 2;

	@Override
	public void parseSegment(HbciDataInputStream stream)
		throws HbciParserException
	{
		super.parseSegment(stream);
	}


	@Override
	public int getMaxVersion()
	{
		return MAX_VERSION;
	}

	@Override
	public int getMinVersion()
	{
		return MIN_VERSION;
	}
}
