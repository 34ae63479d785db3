/*
 * Parses an abstract segment of four optional strings and, through getDKGv, reports a string from
 * StringTable. Each field is read only while the segment still has elements and the next one is
 * not omitted. Fields that are skipped stay null.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.IDKGv;
import hbci.parser.Segment;

import app.strings.StringTable;

public abstract class DITCK extends Segment implements IDKGv {
    public static final String KENNUNG = "DITCK";
    
    private static final int MIN_VERSION = 1;
    private static final int MAX_VERSION = 1;
    
    public  String gutscheincode;
    public  String aktionsgutscheincode;
    public  String seriennummer;
    public  String zuZahlenderBetrag;
    
    public void parseSegment(HbciDataInputStream str) throws HbciParserException {
        
        // Example: if only two elements are present, the third check sees endOfSegment as true. In
        // that case seriennummer and zuZahlenderBetrag both stay null.
        if (!str.endOfSegment() && !str.nextElementOmitted()) this.gutscheincode = str.readString();
        if (!str.endOfSegment() && !str.nextElementOmitted()) this.aktionsgutscheincode = str.readString();
        if (!str.endOfSegment() && !str.nextElementOmitted()) this.seriennummer = str.readString();
        if (!str.endOfSegment() && !str.nextElementOmitted()) this.zuZahlenderBetrag = str.readString();
    }

    
    public String getDKGv()
    {
        return StringTable.lookup(14573);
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
