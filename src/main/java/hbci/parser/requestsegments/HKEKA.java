/*
 * Holds the fields and shared writing helpers for HKEKA requests, whose optional trailing elements
 * are written only up to the last one that is set. A subclass's writeSegment first stores in
 * numberOfOptionalFields how many optional positions it needs and resets numberOfWrittenFields to
 * zero. It then calls writeGroup3to4 and writeGroup6to7 in that order. Each step in the helpers
 * writes a separator and a value only while the written count is below the needed count. The base
 * parseSegment and writeSegment throw RuntimeException, so the version classes supply their own
 * writeSegment.
 */
package hbci.parser.requestsegments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;
import hbci.parser.Segment;

import app.strings.O;

public class HKEKA extends Segment {
    public static final String KENNUNG = "HKEKA";
    public static final int MIN_VERSION = 2;
    public static final int MAX_VERSION = 2;
    
    public String kontoauszugformat;
    public String kontoauszugsnummer;
    public int maximaleAnzahlEintraege;
    public String aufsetzpunkt;
    
    /**
     * Position of the last optional field that is set; positions beyond it are not written at all.
     */
    protected int numberOfOptionalFields;
    protected int numberOfWrittenFields;
    
    @Override
    public void parseSegment(HbciDataInputStream in) throws HbciParserException {
        throw new RuntimeException(new StringBuilder(O.a(12297)).append(segmentKennung).append(segmentVersion).toString());
    }

    @Override
    public void writeSegment(HbciDataOutputStream out)
            throws HbciParserException {
        throw new RuntimeException("Method writeSegment() not implemented for Segment "+segmentKennung+segmentVersion);

    }

    /**
     * An unset field below the needed count still gets its separator as an empty element, which
     * keeps later fields in place.
     */
    protected void writeGroup3to4(HbciDataOutputStream out) throws HbciParserException {
        if( numberOfOptionalFields > numberOfWrittenFields ) {
            out.addElementSeperator();
            if(kontoauszugformat != null)
                out.writeString(kontoauszugformat);
            ++numberOfWrittenFields;
        }
        if( numberOfOptionalFields > numberOfWrittenFields ) {
            out.addElementSeperator();
            if(kontoauszugsnummer != null)
                out.writeString(kontoauszugsnummer);
            ++numberOfWrittenFields;
        }
    }

    protected void writeGroup6to7(HbciDataOutputStream out) throws HbciParserException {
        
        if( numberOfOptionalFields > numberOfWrittenFields ) {
            out.addElementSeperator();
            // Zero or less counts as unset and leaves the element empty.
            if(maximaleAnzahlEintraege > 0)
                out.writeInt(maximaleAnzahlEintraege);
            ++numberOfWrittenFields;
        }
        if( numberOfOptionalFields > numberOfWrittenFields ) {
            out.addElementSeperator();
            if(aufsetzpunkt != null)
                out.writeString(aufsetzpunkt);
            ++numberOfWrittenFields;
        }
        
    }

    @Override
    public int getMaxVersion() {
        return MAX_VERSION;
    }

    @Override
    public int getMinVersion() {
        return MIN_VERSION;
    }

}
