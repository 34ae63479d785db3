/*
 * Writes HKFRD version 1, whose only content after the header is the list of years.
 */
package hbci.parser.requestsegments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;

import app.strings.O;

public class HKFRD1 extends HKFRD {
    public static final int VERSION = 1;
    
    public HKFRD1() {
        segmentKennung = O.a(14697);
        segmentVersion = VERSION;
    }

    @Override
    public void parseSegment(HbciDataInputStream in) throws HbciParserException {
        throw new RuntimeException("Method parseSegment() not implemented for Segment "+segmentKennung+segmentVersion);

    }

    @Override
    public void writeSegment(HbciDataOutputStream out) throws HbciParserException {
        writeHeader(out);
        // A null or empty list writes no element at all, so the segment ends right after the
        // header.
        if(this.jahrDerGueltigkeit != null && jahrDerGueltigkeit.size()>0) {
            out.addElementSeperator();
            boolean first = true;
            int elementCount = this.jahrDerGueltigkeit.size();
            for(int i=0;i<elementCount;i++) {
                // Years are joined by group-element separators within one element. For example,
                // two entries give a separator, the first year, a group separator, then the
                // second; a non-Integer entry fails the cast.
                if(first) {
                    first = false;
                } else {
                    out.addGroupElementSeperator();
                }
                out.writeInt((Integer)this.jahrDerGueltigkeit.elementAt(i));
            }
        }
        out.addSegmentSeperator();
    }

}
