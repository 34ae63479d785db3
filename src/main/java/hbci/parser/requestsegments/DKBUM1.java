/*
 * Version 1 adds the bausparkontoart field and writes vertragsnummer followed by it as two
 * positional elements after the header.
 */
package hbci.parser.requestsegments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;

import app.strings.StringTable;

/**
 * Request Segment, version 1.
 */
public class DKBUM1 extends DKBUM {
  public static final int VERSION = 1;

  /**
  * Bausparkontoart
  */
  public int bausparkontoart;


  public DKBUM1() {
    super();
    segmentKennung = StringTable.get(5828);
    segmentVersion = VERSION;
  }


  public void parseSegment(HbciDataInputStream stream)
    throws HbciParserException {
    throw new RuntimeException("Method parseSegment() not implemented for Segment " + segmentKennung + segmentVersion);
  }


 /**
  * Both element separators are always written, so the segment always has two elements after the
  * header.
  */
 public void writeSegment(HbciDataOutputStream stream)
  throws HbciParserException {
  
  writeHeader(stream);
  stream.addElementSeperator();
  stream.writeString(vertragsnummer);
  stream.addElementSeperator();
  // A bausparkontoart of zero (the int default) or less leaves its element empty. For example,
  // with 0 the output is the header, a separator, vertragsnummer, a separator, then the segment
  // separator.
  if(bausparkontoart > 0) stream.writeInt(bausparkontoart);
  stream.addSegmentSeperator();
 }
}
