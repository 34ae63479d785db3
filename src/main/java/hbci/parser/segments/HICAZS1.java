/*
 * Version 1 of HICAZS. parseSegment reads two integers, a string and a ParameterKontoumsaetzeCamt1
 * group in that order, and writeSegment emits the same four values after the header in the same
 * order.
 */
package hbci.parser.segments;

import app.strings.StringTable;
import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;
import hbci.parser.groups.ParameterKontoumsaetzeCamt1;

public class HICAZS1 extends HICAZS {

    public static final int VERSION = 1;

    public HICAZS1() {
        this.segmentKennung = StringTable.get(13702);
        segmentVersion = VERSION;
    }

    @Override
    public void parseSegment(HbciDataInputStream dis) throws HbciParserException {
        this.maximaleAnzahlAuftraege = dis.readInteger();
        this.anzahlZulaessigerSignaturen = dis.readInteger();
        this.sicherheitsklasse = dis.readString();

        this.parameter = new ParameterKontoumsaetzeCamt1();
        this.parameter.parseGroup(dis);

    }

    @Override
    public void writeSegment(HbciDataOutputStream dos) throws HbciParserException {
        // The header comes first, and each element after it is followed by an element separator
        // except the last group, which is closed by the segment separator.
        this.writeHeader(dos);
        dos.addElementSeperator();

        dos.writeInteger(this.maximaleAnzahlAuftraege);
        dos.addElementSeperator();
       
        dos.writeInteger(this.anzahlZulaessigerSignaturen);
        dos.addElementSeperator();

        dos.writeString(sicherheitsklasse);
        dos.addElementSeperator();

        this.parameter.writeGroup(dos);

        dos.addSegmentSeperator();
    }

    /**
     * Always 5, because every element of this version is written unconditionally.
     */
    protected int getLastSetPropertyOrder() {
        return 5;
    }

}
