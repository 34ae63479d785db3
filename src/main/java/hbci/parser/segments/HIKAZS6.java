/*
 * Version 6 of HIKAZS, which reads a security class string between the base integers and a
 * ParameterKontoumsaetzeZeitraum2 group.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.groups.ParameterKontoumsaetzeZeitraum2;

import app.strings.StringTable;

public class HIKAZS6 extends HIKAZS
{
	public static final int VERSION = 6;

	public String sicherheitsklasse;

	public HIKAZS6 ()
	{
		segmentKennung = StringTable.lookup(1254);
		segmentVersion = VERSION;
	}

	public void parseSegment(HbciDataInputStream inputStream) throws HbciParserException
  {
    super.parseSegment(inputStream);
    // Must be read before the group, because it precedes the group in the segment.
    sicherheitsklasse = inputStream.readString();
    parameterKontoumsaetze = new ParameterKontoumsaetzeZeitraum2();
    parameterKontoumsaetze.parseGroup(inputStream);
  }
}
