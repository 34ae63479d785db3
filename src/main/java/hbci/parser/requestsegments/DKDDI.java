/*
 * Abstract request segment carrying a single ISIN, written as one data element after the header.
 * DKDDI1 sets the identifier and version.
 */
package hbci.parser.requestsegments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;
import hbci.parser.Segment;

import app.strings.StringTable;

/**
 * Request Segment Abstract Class.
 */
public abstract class DKDDI extends Segment {
  public static final String KENNUNG = "DKDDI";
	public static final String GV_KENNUNG = "DDI";

  public static final int MIN_VERSION = 1;
  public static final int MAX_VERSION = 1;


 	/**
	* ISIN
 	*/
 	public String isin;


  public DKDDI() {
    super();
  }


  public void parseSegment(HbciDataInputStream stream)
    throws HbciParserException {
    // Unlike the sibling segments, this exception message is only the string-table text, with no
    // identifier or version appended.
    throw new RuntimeException(StringTable.get(13150));
  }


  public void writeSegment(HbciDataOutputStream stream)
    throws HbciParserException {

    writeHeader(stream);

    stream.addElementSeperator();
    // isin is written without a null or empty check, so callers need to set it before calling
    // writeSegment.
    stream.writeString(isin);
    stream.addSegmentSeperator();
  }
}
