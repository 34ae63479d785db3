/*
 * Abstract base for a request segment keyed by vertragsnummer, allowing versions 1 through 3. The
 * subclasses DKBUM1 to DKBUM3 add fields and supply their own parseSegment and writeSegment.
 */
package hbci.parser.requestsegments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.Segment;

import app.strings.StringTable;

/**
 * Request Segment Abstract Class.
 */
public abstract class DKBUM extends Segment {
	public static final String KENNUNG = "DKBUM";
	
	public static final int MIN_VERSION = 1;
	public static final int MAX_VERSION = 3;


 	/**
	* Vertragsnummer
 	*/
 	public String vertragsnummer;

  public DKBUM() {
    super();
  }

  
  public void parseSegment(HbciDataInputStream stream)
    throws HbciParserException {
    // Throws an unchecked RuntimeException with the identifier and version appended to a
    // string-table text.
    throw new RuntimeException(StringTable.get(9080) +segmentKennung +segmentVersion);
  }

  
  public int getMinVersion() {
    return MIN_VERSION;
  }
  

  public int getMaxVersion() {
    return MAX_VERSION;
  }
}
