/*
 * Version 1 of HICAZ reads and writes its elements in one fixed order:
 * kontoverbindungInternational, camtDescriptor, gebuchteCamtUmsaetze, then the optional binary
 * nichtGebuchteCamtUmsaetze. parseSegment fills the fields that writeSegment later emits, and
 * getLastSetPropertyOrder tells writeSegment whether the fifth element is written.
 */
package hbci.parser.segments;

import app.strings.StringTable;
import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;
import hbci.parser.groups.GebuchteCamtUmsaetze1;
import hbci.parser.groups.KontoverbindungInternational1;

public class HICAZ1 extends HICAZ {

    public static final int VERSION = 1;

    public HICAZ1() {
        this.segmentKennung = StringTable.get(11603);
        segmentVersion = VERSION;
    }

    @Override
    public void parseSegment(HbciDataInputStream dis) throws HbciParserException {
        this.kontoverbindungInternational = new KontoverbindungInternational1();
        this.kontoverbindungInternational.parseGroup(dis);
        this.camtDescriptor = dis.readString();
        this.gebuchteCamtUmsaetze = new GebuchteCamtUmsaetze1();
        // gebuchteCamtUmsaetze is always constructed so writeSegment has an object to write, but
        // it is parsed only when the segment has not ended and the element is not omitted.
        if (!dis.endOfSegment() && !dis.nextElementOmitted())
            this.gebuchteCamtUmsaetze.parseGroup(dis);
        // When the binary element is absent, nichtGebuchteCamtUmsaetze keeps its earlier value,
        // which is null on a new instance.
        if (!dis.endOfSegment() && !dis.nextElementOmitted())
            this.nichtGebuchteCamtUmsaetze = dis.readBin();
    }

    @Override
    public void writeSegment(HbciDataOutputStream dos) throws HbciParserException {
        this.writeHeader(dos);
        dos.addElementSeperator();

        this.kontoverbindungInternational.writeGroup(dos);
        dos.addElementSeperator();

        dos.writeString(this.camtDescriptor);
        dos.addElementSeperator();

        this.gebuchteCamtUmsaetze.writeGroup(dos);

        // The separator and binary follow only when getLastSetPropertyOrder returns 5, meaning
        // nichtGebuchteCamtUmsaetze is set; with 4 the segment closes right after
        // gebuchteCamtUmsaetze, with no empty trailing element.
        if (getLastSetPropertyOrder() > 4) {
            dos.addElementSeperator();

            if (nichtGebuchteCamtUmsaetze != null) {
                dos.writeBinary(nichtGebuchteCamtUmsaetze.copyStreamToString());
            }
        }
        dos.addSegmentSeperator();
    }

    protected int getLastSetPropertyOrder() {
        if (nichtGebuchteCamtUmsaetze != null) {
            return 5;
        } else {
            return 4;
        }
    }

}
