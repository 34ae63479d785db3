/*
 * Version 2 keeps the fields and two-element layout of version 1, differing only in the identifier
 * read from the string table and segmentVersion 2.
 */
package hbci.parser.requestsegments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;

import app.strings.StringTable;

/**
 * Request Segment, version 2.
 */
public class DKBUM2 extends DKBUM1 {
  public static final int VERSION = 2;


  public DKBUM2() {
    super();
    // Overwrites the identifier and version that the DKBUM1 constructor set through super(), so
    // the last constructor in the chain decides both.
    segmentKennung = StringTable.get(5835);
    segmentVersion = VERSION;
  }


  public void parseSegment(HbciDataInputStream stream)
    throws HbciParserException {
    throw new RuntimeException("Method parseSegment() not implemented for Segment " + segmentKennung + segmentVersion);
  }


 /**
  * Writes the same two elements as version 1: vertragsnummer, then bausparkontoart only when it is
  * greater than zero.
  */
 public void writeSegment(HbciDataOutputStream stream)
  throws HbciParserException {
  
  writeHeader(stream);
  stream.addElementSeperator();
  stream.writeString(vertragsnummer);
  stream.addElementSeperator();
  if(bausparkontoart > 0) stream.writeInt(bausparkontoart);
  stream.addSegmentSeperator();
 }
}
