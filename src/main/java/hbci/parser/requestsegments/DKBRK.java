/*
 * Describes a request segment that carries the ordering party's account connection, an optional
 * maximum entry count and an optional aufsetzpunkt, and writes them in that order after the
 * header. Concrete versions such as DKBRK1 set the segment identifier and version in their
 * constructors. Parsing is not offered and throws, so this type is only ever serialized.
 */
package hbci.parser.requestsegments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;
import hbci.parser.Segment;
import hbci.parser.groups.Kontoverbindung3;

import app.strings.StringTable;

/**
 * Request Segment Abstract Class.
 */
public abstract class DKBRK extends Segment {
	public static final String KENNUNG = "DKBRK";
	
	public static final int MIN_VERSION = 1;
	public static final int MAX_VERSION = 1;


 	/**
	* Kontoverbindung Inhaber (Auftraggeber)
 	*/
 	public Kontoverbindung3 kontoverbindungAuftraggeber;
 	
 	/**
	* Max. Anzahl Eintr&auml;ge
 	*/
 	public int maximaleAnzahlEintraege;
 	
 	/**
	* Aufsetzpunkt
 	*/
 	public String aufsetzpunkt;


  public DKBRK() {
    super();
  }

  
  public void parseSegment(HbciDataInputStream stream)
    throws HbciParserException {
    // Throws an unchecked RuntimeException, so callers catching only HbciParserException will not
    // intercept it. The message joins a string-table text with the segment identifier and version.
    throw new RuntimeException(StringTable.get(8929) +segmentKennung +segmentVersion);
  }

  
  public void writeSegment(HbciDataOutputStream stream)
    throws HbciParserException {
    
    writeHeader(stream);
    
    stream.addElementSeperator();
    // kontoverbindungAuftraggeber must be set before writing, because writeGroup is called on it
    // without a null check.
    kontoverbindungAuftraggeber.writeGroup(stream);
    
    stream.addElementSeperator();
    // The separator above is always written, so a count of zero or less leaves an empty element
    // rather than shifting the following element.
    if(maximaleAnzahlEintraege > 0) {
        stream.writeInt(maximaleAnzahlEintraege);
    }
    
    // Unlike the count, the separator for aufsetzpunkt is added only when the value is non-empty.
    // A null or empty value therefore drops the trailing element entirely.
    if (aufsetzpunkt != null && aufsetzpunkt.length() > 0) {
        stream.addElementSeperator();
        stream.writeString(aufsetzpunkt);
    }
    
    stream.addSegmentSeperator();
  }
  
 
  public int getMinVersion() {
    return MIN_VERSION;
  }


  public int getMaxVersion() {
    return MAX_VERSION;
  }
}
