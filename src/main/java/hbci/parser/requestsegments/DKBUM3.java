/*
 * Version 3 extends the version 2 fields with two trailing elements, a maximum entry count and
 * aufsetzpunkt. Its writer always emits all four element separators, so every value keeps a fixed
 * position.
 */
package hbci.parser.requestsegments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;

import app.strings.StringTable;

/**
 * Request Segment, version 3.
 */
public class DKBUM3 extends DKBUM2 {
  public static final int VERSION = 3;

  /**
  * Max. Anzahl Einträge
  */
  public int maximaleAnzahlEintraege;

  /**
  * Aufsetzpunkt
  */
  public String aufsetzpunkt;


  public DKBUM3() {
    super();
    segmentKennung = StringTable.get(5800);
    segmentVersion = VERSION;
  }


  public void parseSegment(HbciDataInputStream stream)
    throws HbciParserException {
    throw new RuntimeException("Method parseSegment() not implemented for Segment " + segmentKennung + segmentVersion);
  }


 public void writeSegment(HbciDataOutputStream stream)
  throws HbciParserException {
  
  writeHeader(stream);
  stream.addElementSeperator();
  stream.writeString(vertragsnummer);
  stream.addElementSeperator();
  // Here bausparkontoart is passed to writeInt without the greater-than-zero check that versions 1
  // and 2 apply, so a zero value is written as well.
  stream.writeInt(bausparkontoart);
  stream.addElementSeperator();
  if (maximaleAnzahlEintraege > 0)
      stream.writeInt(maximaleAnzahlEintraege);
  // The separators before the count and aufsetzpunkt are unconditional. With neither value set,
  // the segment still ends in two empty elements.
  stream.addElementSeperator();
  if (aufsetzpunkt != null && aufsetzpunkt.length() > 0)
      stream.writeString(aufsetzpunkt);
  stream.addSegmentSeperator();
 }
}
