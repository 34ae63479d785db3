/*
 * Reads and writes version 1 of the DKDFB request segment. parseSegment fills the inherited fields
 * from an HbciDataInputStream in element order. writeSegment emits them in that same order after
 * the header, so the two methods must change together. The account group comes first and is
 * required, the ISIN and running number are optional, and the closing flag is read as a nullable
 * Boolean.
 */
package hbci.parser.requestsegments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;
import hbci.parser.groups.Kontoverbindung3;

import app.strings.StringTable;

/**
 * Depotbestandsabfrage, Version 1
 */
public class DKDFB1 extends DKDFB {

    /**
     * SEGMENT VERSION.
     */
    public static final int VERSION = 1;

    /**
     * Erzeugt ein neues DKDFB1-Segment mit Versionsnummer 1.
     */
    public DKDFB1() {
        this.segmentKennung = StringTable.get(17799);
        this.segmentVersion = VERSION;
    }

    /**
     * @see hbci.parser.Segment#parseSegment(hbci.parser.HbciDataInputStream)
     */
    @Override
    public void parseSegment(HbciDataInputStream input) throws HbciParserException {
        this.kontoverbindungAuftraggeber = new Kontoverbindung3();
        this.kontoverbindungAuftraggeber.parseGroup(input);

        // Optional element: it is read only when the segment has not ended and the element is
        // present. Otherwise isin stays null on a fresh object.
        if (!input.endOfSegment() && !input.nextElementOmitted()) {
            this.isin = input.readString();
        }

        if (!input.endOfSegment() && !input.nextElementOmitted()) {
            this.laufendeNummer = input.readInteger();
        }

        this.beendeteVertraegeAnzeigen = input.readBooleanObject();
    }

    /**
     * @see hbci.parser.Segment#writeSegment(hbci.parser.HbciDataOutputStream)
     */
    @Override
    public void writeSegment(HbciDataOutputStream output) throws HbciParserException {
        this.writeHeader(output);
        output.addElementSeperator();
        this.kontoverbindungAuftraggeber.writeGroup(output);
        output.addElementSeperator();
        // The separators are written even when the ISIN or the number is null, so the later
        // elements keep their positions.
        if (this.isin != null) {
            output.writeString(this.isin);
        }
        output.addElementSeperator();
        if (this.laufendeNummer != null) {
            output.writeInteger(this.laufendeNummer);
        }
        output.addElementSeperator();
        output.writeBooleanObject(this.beendeteVertraegeAnzeigen);
        output.addSegmentSeperator();
    }

    protected int getLastSetPropertyOrder() {
        return 5;
    }

}
