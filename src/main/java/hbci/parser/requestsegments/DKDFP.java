/*
 * Abstract DKDFP segment that adds its own segment and business-transaction constants to DKDPF. It
 * overrides parsing and writing only to delegate to the superclass, so the element layout is the
 * one DKDPF defines.
 */
package hbci.parser.requestsegments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;

public abstract class DKDFP extends DKDPF {

    /**
     * Kennung des Segments.
     */
    public static final String KENNUNG = "DKDFP";

    /**
     * Geschäftsvorfall-KENNUNG.
     */
    public static final String GV_KENNUNG = "DFP";

    /**
     * @see hbci.parser.Segment#parseSegment(hbci.parser.HbciDataInputStream)
     */
    @Override
    public void parseSegment(HbciDataInputStream input) throws HbciParserException {
        super.parseSegment(input);
    }

    /**
     * @see hbci.parser.Segment#writeSegment(hbci.parser.HbciDataOutputStream)
     */
    @Override
    public void writeSegment(HbciDataOutputStream output) throws HbciParserException {
        super.writeSegment(output);
    }
}
