/*
 * Abstract base for the DIDFPS parameter segment. It holds three values and the supported version
 * range of 1 to 2. parseSegment and writeSegment only throw HbciParserException with the
 * identifier and version appended, so each concrete version has to override both.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;
import hbci.parser.Segment;

import app.strings.StringTable;

public abstract class DIDFPS
  extends Segment
{
  public static final String KENNUNG = "DIDFPS";
  public static final int MIN_VERSION = 1;
  public static final int MAX_VERSION = 2;
  public static final String GV_KENNUNG = "DFP";
  /**
   * Stays null until a concrete subclass such as DIDFPS1 parses the segment.
   */
  public Integer maximaleAnzahlAuftraege;
  public Integer anzahlSignaturenMin;
  public String sicherheitsklasse;
  
  @Override
  public int getMinVersion()
  {
    return MIN_VERSION;
  }
  
  @Override
  public int getMaxVersion()
  {
    return MAX_VERSION;
  }
  
  @Override
  public void parseSegment(HbciDataInputStream stream)
    throws HbciParserException
  {
    throw new HbciParserException(new StringBuilder(StringTable.get(17122)).append(segmentKennung).append(segmentVersion).toString());
  }
  
  @Override
  public void writeSegment(HbciDataOutputStream stream)
    throws HbciParserException
  {
    throw new HbciParserException(new StringBuilder().append("Method writeSegment() not implemented for Segment ").append(segmentKennung).append(segmentVersion).toString());
  }
}
