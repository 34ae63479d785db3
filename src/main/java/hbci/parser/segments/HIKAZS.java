/*
 * Base for HIKAZS parameter segments, versions 2 to 6 as reported by getMinVersion and
 * getMaxVersion. parseSegment reads only the two leading integers. Subclasses call it first and
 * then assign their own group type to parameterKontoumsaetze.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.Segment;
import hbci.parser.groups.ParameterKontoumsaetze;

public abstract class HIKAZS extends Segment
{
	public static final String KENNUNG = "HIKAZS";

	private static final int MIN_VERSION = 2;
	private static final int MAX_VERSION = 6;

	public int maximaleAnzahlAuftraege;
	public int anzahlSignaturenMindestens;
	/**
	 * Typed as ParameterKontoumsaetze so subclasses can store different group types here; the base
	 * parse leaves it null.
	 */
	public ParameterKontoumsaetze parameterKontoumsaetze;
	
	public void parseSegment(HbciDataInputStream inputStream) throws HbciParserException {
		maximaleAnzahlAuftraege = inputStream.readInt();
		anzahlSignaturenMindestens = inputStream.readInt();
	}

  /*
   * @see hbci.parser.Segment#getMinVersion()
   */
  public int getMinVersion()
  {
    return MIN_VERSION;
  }

  /*
   * @see hbci.parser.Segment#getMaxVersion()
   */
  public int getMaxVersion()
  {
    return MAX_VERSION;
  }
}
