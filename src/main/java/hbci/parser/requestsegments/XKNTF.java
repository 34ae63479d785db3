/*
 * Base for a request segment with two fields shared by its versioned subclass: a TAN reason code
 * and an order identification. Both stream methods throw HbciParserException here, so a concrete
 * version has to override them before the segment can be read or written.
 */
package hbci.parser.requestsegments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;
import hbci.parser.Segment;

import app.strings.StringTable;

public class XKNTF extends hbci.parser.Segment {

    public static final String KENNUNG = "XKNTF";

    public static final String GV_KENNUNG = "NTF";

    public int tanGrund;
    public String auftragsidentifikation;

    public static final int MIN_VERSION = 1;

    public static final int MAX_VERSION = 1;

    /**
     * Building the message from the identifier and version lets the error name the exact segment
     * variant that lacks a writer.
     */
    @Override
    public void writeSegment(HbciDataOutputStream ds) throws HbciParserException {
        throw new HbciParserException("Method writeSegment() not implemented for Segment " + this.segmentKennung
                + this.segmentVersion);

    }

    @Override
    public void parseSegment(HbciDataInputStream ds) throws HbciParserException {
        throw new HbciParserException(StringTable.get(14218) + this.segmentKennung + this.segmentVersion);
    }
}
