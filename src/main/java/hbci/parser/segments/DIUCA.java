/*
 * Parses an optional boolean flag followed by optional binary data, which is copied out into a
 * byte array. It also reports a string from StringTable through getDKGv. Each element is read only
 * if the segment continues and the element is not omitted.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.IDKGv;
import hbci.parser.Segment;

import app.strings.StringTable;

public class DIUCA extends Segment implements IDKGv {
    public static final String KENNUNG = "DIUCA";
    
    private static final int MIN_VERSION = 1;
    private static final int MAX_VERSION = 1;
    
    public boolean ucaDatenVerschluesselungskennzeichen;
    public byte[] ucaDaten;
    
    public void parseSegment(HbciDataInputStream str) throws HbciParserException {
        
        // When this read is skipped, the flag keeps its default of false, so false can also mean
        // the element was absent.
        if (!str.endOfSegment() && !str.nextElementOmitted()) this.ucaDatenVerschluesselungskennzeichen = str.readBoolean();
        // ucaDaten stays null when this element is absent.
        if (!str.endOfSegment() && !str.nextElementOmitted()) this.ucaDaten = str.readBin().copyFullStreamToByteArray();
        
    }
    
    
    public String getDKGv()
    {
        return StringTable.lookup(17275);
    }
    
    public int getMinVersion()
    {
    	return MIN_VERSION;
    }
    
    public int getMaxVersion()
    {
    	return MAX_VERSION;
    }    
}
