/*
 * Base for HIKAZ segments. It reads one binary element into gebuchteUmsaetze and, only when the
 * segment has not ended, a second into nichtGebuchteUmsaetze; otherwise the second field stays
 * null.
 */
package hbci.parser.segments;

import hbci.parser.HbciByteArrayInputStream;
import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.Segment;

public abstract class HIKAZ extends Segment
{
  public static final String KENNUNG = "HIKAZ";
  
	public HbciByteArrayInputStream gebuchteUmsaetze;
	public HbciByteArrayInputStream nichtGebuchteUmsaetze;
	
	public void parseSegment(HbciDataInputStream inputStream) throws HbciParserException {
		gebuchteUmsaetze = inputStream.readBin();
		if(!inputStream.endOfSegment())
			nichtGebuchteUmsaetze = inputStream.readBin();
	}
}
