/*
 * Version 1 of DKDFD, whose body is a single account group. Parsing creates a Kontoverbindung3 and
 * lets it read itself. Writing emits the header, one element separator and that group, then closes
 * the segment.
 */
package hbci.parser.requestsegments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;
import hbci.parser.groups.Kontoverbindung3;

import app.strings.StringTable;

public class DKDFD1 extends DKDFD {

    /**
     * SEGMENT VERSION.
     */
    public static final int VERSION = 1;

    /**
     * Erzeugt ein neues DKDFD1-Segment mit Versionsnummer 1.
     */
    public DKDFD1() {
        this.segmentKennung = StringTable.get(17566);
        this.segmentVersion = VERSION;
    }

    /**
     * @see hbci.parser.Segment#parseSegment(hbci.parser.HbciDataInputStream)
     */
    @Override
    public void parseSegment(HbciDataInputStream input) throws HbciParserException {
        // A fresh group is created on every parse, so a previously parsed account is replaced, not
        // merged.
        this.kontoverbindungAuftraggeber = new Kontoverbindung3();
        this.kontoverbindungAuftraggeber.parseGroup(input);
    }

    /**
     * @see hbci.parser.Segment#writeSegment(hbci.parser.HbciDataOutputStream)
     */
    @Override
    public void writeSegment(HbciDataOutputStream output) throws HbciParserException {
        this.writeHeader(output);
        output.addElementSeperator();
        // kontoverbindungAuftraggeber must already be set, by parsing or by the caller, before
        // this call.
        this.kontoverbindungAuftraggeber.writeGroup(output);
        output.addSegmentSeperator();
    }

    protected int getLastSetPropertyOrder() {
        return 2;
    }

}
