/*
 * Version 2 variant: parses everything DIDOF reads, then an optional binary document, up to ten
 * text entries and up to thirty Zielmarktdaten groups.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.groups.Zielmarktdaten;

import java.util.Vector;

import app.strings.StringTable;

public class DIDOF2 extends DIDOF1 {

    public static final int SEGMENT_VERSION = 2;

    public byte[] exAntePdf;

    public Vector erlaeuterungen;

    public Vector zielMarktDaten;

    /**
     * Standard-Konstruktor.
     */
    public DIDOF2() {
        segmentKennung = StringTable.get(17322);
        segmentVersion = SEGMENT_VERSION;
    }

    /*
     * (nicht-Javadoc)
     * 
     * @see hbci.parser.segments.DIDOF1#parseSegment(hbci.parser.HbciDataInputStream)
     */
    @Override
    public void parseSegment(HbciDataInputStream in) throws HbciParserException {

        // Must run first, because the added elements follow the inherited ones in the stream.
        super.parseSegment(in);
        int counter = 0;

        if (!in.endOfSegment() && !in.nextElementOmitted())
            this.exAntePdf = in.readBin().copyFullStreamToByteArray();

        // The list is created only when the first entry position is present; otherwise it stays
        // null.
        if (!in.endOfSegment() && !in.nextElementOmitted()) {
            this.erlaeuterungen = new Vector();
            // counter counts positions, omitted ones included, so ten positions such as three
            // texts and seven empty slots use up the limit.
            while (!in.endOfSegment() && counter < 10) {
                counter++;
                if (!in.nextElementOmitted())
                    this.erlaeuterungen.addElement(in.readString());
            }
        }

        // Reset so that the group limit of thirty is counted on its own.
        counter = 0;
        if (!in.endOfSegment() && !in.nextElementOmitted()) {
            this.zielMarktDaten = new Vector();
            while (!in.endOfSegment() && counter < 30) {
                counter++;
                if (!in.nextGroupOmitted()) {
                    Zielmarktdaten zielmarktdaten = new Zielmarktdaten();
                    zielmarktdaten.parseGroup(in);
                    this.zielMarktDaten.addElement(zielmarktdaten);
                }
            }
        }
    }

}
