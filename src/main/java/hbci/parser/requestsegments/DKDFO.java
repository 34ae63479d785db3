/*
 * Concrete DKDFO segment that inherits all its fields, and its reading and writing, from DKDOF. It
 * overrides both methods only to call the superclass. DKDFO1 and DKDFO2 extend it with their own
 * identifiers and versions.
 */
package hbci.parser.requestsegments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;

public class DKDFO extends DKDOF {

    /**
     * Kennung des Segments.
     */
    public static final String KENNUNG = "DKDFO";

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
