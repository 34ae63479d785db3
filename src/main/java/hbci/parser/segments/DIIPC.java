/*
 * Abstract segment holding an order identification and two int codes. Both parse and write throw
 * an HbciParserException naming the id and version, so a concrete version such as DIIPC1 has to
 * override both of them.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;
import hbci.parser.Segment;

import app.strings.StringTable;

public abstract class DIIPC extends Segment
{
	public final static String KENNUNG = "DIIPC";

	public String auftragsIdentifikation;
	public int sepaCancellationCode;
	public int sepaAuftragStatus;

	@Override
	public void parseSegment(HbciDataInputStream in) throws HbciParserException
	{
		throw new HbciParserException(StringTable.get(5382) + segmentKennung + segmentVersion);
	}

	@Override
	public void writeSegment(HbciDataOutputStream out) throws HbciParserException
	{
		throw new HbciParserException("Method writeSegment() not implemented for Segment " + segmentKennung + segmentVersion);
	}
}
