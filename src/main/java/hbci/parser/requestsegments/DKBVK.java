/*
 * A request segment holding kartennummer, kartenfolgenummer, a maximum entry count and
 * aufsetzpunkt, all optional, written as four positional elements. Its own constructor sets no
 * identifier or version; DKBVK1 supplies both.
 */
package hbci.parser.requestsegments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;
import hbci.parser.Segment;

import app.strings.StringTable;

/**
 * Request Segment.
 */
public class DKBVK extends Segment {
	public static final String KENNUNG = "DKBVK";
	
	public static final int MIN_VERSION = 1;
	public static final int MAX_VERSION = 1;


 	/**
	* Kartennummer
 	*/
 	public String kartennummer;
 	
 	/**
	* Kartenfolgenummer
 	*/
 	public String kartenfolgenummer;
 	
 	/**
	* Max. Anzahl Eintr&auml;ge
 	*/
 	public int maxAnzahlEintraege = 0;
 	
 	/**
	* Aufsetzpunkt
 	*/
 	public String aufsetzpunkt;


  public DKBVK() {
    super();
  }

  
  public void parseSegment(HbciDataInputStream stream)
    throws HbciParserException {
    // Parsing is rejected with an unchecked RuntimeException carrying a string-table text plus the
    // identifier and version.
    throw new RuntimeException(StringTable.get(9606)  +segmentKennung +segmentVersion);
  }

  
  public void writeSegment(HbciDataOutputStream stream)
    throws HbciParserException {
    
    writeHeader(stream);
    
    // Every element separator is written regardless of content, which keeps each value at a fixed
    // position. For example, with only maxAnzahlEintraege = 50 the output is the header, two empty
    // elements, 50, and an empty trailing element.
    stream.addElementSeperator();
    if (kartennummer != null && kartennummer.length() > 0)
        stream.writeString(kartennummer);
    
    stream.addElementSeperator();
    if (kartenfolgenummer != null && kartenfolgenummer.length() > 0)
        stream.writeString(kartenfolgenummer);
    
    stream.addElementSeperator();
    // Zero, the field's initial value, or anything less leaves this element empty.
    if(maxAnzahlEintraege > 0)stream.writeInt(maxAnzahlEintraege);
    
    stream.addElementSeperator();
    if (aufsetzpunkt != null && aufsetzpunkt.length() > 0)
        stream.writeString(aufsetzpunkt);
    
    stream.addSegmentSeperator();
  }
  
 
  public int getMinVersion() {
    return MIN_VERSION;
  }


  public int getMaxVersion() {
    return MAX_VERSION;
  }
}
