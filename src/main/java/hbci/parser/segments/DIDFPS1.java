/*
 * Concrete version 1 of DIDFPS. parseSegment reads the three values in a fixed order with no
 * end-of-segment or omission checks. writeSegment writes them back after the header in the same
 * order, each preceded by a separator.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;

import app.strings.StringTable;

public class DIDFPS1
  extends DIDFPS
{
  public static final int VERSION = 1;
  
  public DIDFPS1()
  {
    segmentKennung = StringTable.get(10430);
    segmentVersion = VERSION;
  }
  
  @Override
  public void parseSegment(HbciDataInputStream stream)
    throws HbciParserException
  {
    maximaleAnzahlAuftraege = stream.readInteger();
    anzahlSignaturenMin = stream.readInteger();
    sicherheitsklasse = stream.readString();
  }
  
  @Override
  public void writeSegment(HbciDataOutputStream stream)
    throws HbciParserException
  {
    writeHeader(stream);
    
    stream.addElementSeperator();
    stream.writeInteger(maximaleAnzahlAuftraege);
    
    stream.addElementSeperator();
    stream.writeInteger(anzahlSignaturenMin);
    
    stream.addElementSeperator();
    stream.writeString(sicherheitsklasse);
    
    stream.addSegmentSeperator();
  }
  
  protected int getLastSetPropertyOrder()
  {
    // A constant, because all three elements are always written and there is no optional tail to
    // trim.
    return 4;
  }
}
