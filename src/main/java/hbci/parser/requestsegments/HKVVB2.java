/*
 * Builds the HKVVB request in version 2, and through its HKVVB3 subclass in version 3. Callers set
 * the BPD and UPD versions, the dialog language and the product name and version, and writeSegment
 * emits them in that order after the header. getMinVersion and getMaxVersion report the range 2 to
 * 3. Reading is not offered.
 */
package hbci.parser.requestsegments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;
import hbci.parser.Segment;

import app.strings.StringTable;

public class HKVVB2 extends Segment {

    public static final String KENNUNG = "HKVVB";
    
    public static final int MIN_VERSION = 2;
    
    public static final int MAX_VERSION = 3;
    
    public int bpdVersion;
    
    public int updVersion;
    
    public int dialogSprache;
    
    public String produktBezeichnung;
    
    public String produktVersion;
    
    /**
     * Unlike the abstract segment bases, this class is concrete and defaults to version 2, so it
     * can be used directly.
     */
    public HKVVB2() {
        super();
        segmentKennung = StringTable.get(14685);
        segmentVersion = MIN_VERSION;
    }
    
    @Override
    public void writeSegment(HbciDataOutputStream stream) throws HbciParserException {
        writeHeader(stream);
        stream.addElementSeperator();
        // Int fields that were never set are written as 0, Java's field default.
        stream.writeInt(bpdVersion);
        stream.addElementSeperator();
        stream.writeInt(updVersion);
        stream.addElementSeperator();
        stream.writeInt(dialogSprache);
        stream.addElementSeperator();
        stream.writeString(produktBezeichnung);
        stream.addElementSeperator();
        stream.writeString(produktVersion);
        stream.addSegmentSeperator();
    }

    @Override
    public void parseSegment(HbciDataInputStream stream) throws HbciParserException {
        throw new RuntimeException("Method parseSegment() not implemented for Segment " + segmentKennung + segmentVersion);
    }

    @Override
    public int getMinVersion() {
        return MIN_VERSION;
    }

    @Override
    public int getMaxVersion() {
        return MAX_VERSION;
    }

}
