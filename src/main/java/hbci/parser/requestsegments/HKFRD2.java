/*
 * Writes HKFRD version 2 with three optional elements: bank identifier, account number and year
 * list. Elements are written only up to the last one present, and missing ones before a present
 * one are filled with empty elements so positions stay fixed.
 */
package hbci.parser.requestsegments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;
import hbci.parser.groups.Kreditinstitutskennung1;

import app.strings.O;

public class HKFRD2 extends HKFRD {
    public static final int VERSION = 2;
    
    public Kreditinstitutskennung1 kreditinstitutskennung;
    public String kontoDepotnummer;
    
    public HKFRD2() {
        segmentKennung = O.a(14727);
        segmentVersion = VERSION;
    }
    
    @Override
    public void parseSegment(HbciDataInputStream in) throws HbciParserException {
        throw new RuntimeException("Method parseSegment() not implemented for Segment "+segmentKennung+segmentVersion);

    }
    
    @Override
    public void writeSegment(HbciDataOutputStream out) throws HbciParserException {
        writeHeader(out);
        if(this.kreditinstitutskennung != null) {
            out.addElementSeperator();
            this.kreditinstitutskennung.writeGroup(out);
        }
        if(this.kontoDepotnummer != null) {
            // Without the bank identifier, an extra separator leaves its position empty before the
            // account number.
            if(this.kreditinstitutskennung == null)
                out.addElementSeperator();
            out.addElementSeperator();
            out.writeStringWithoutEscaping(kontoDepotnummer);
        }
        if(this.jahrDerGueltigkeit != null && jahrDerGueltigkeit.size()>0) {
            // When the account number is missing, a separator is added for it, and another for the
            // bank identifier if that is also missing. For example, with only years set this gives
            // three separators, then the years.
            if(this.kontoDepotnummer == null) {
                out.addElementSeperator();
                if(this.kreditinstitutskennung == null) {
                    out.addElementSeperator();
                }
            }
            out.addElementSeperator();
            boolean first = true;
            int elementCount = this.jahrDerGueltigkeit.size();
            for(int i=0;i<elementCount;i++) {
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
