/*
 * Version 1 of DKDFC. parseSegment reads an optional order id, a Kontoverbindung3 depot group, an
 * ISIN and a running number. writeSegment emits the header followed by the same four elements in
 * the same order.
 */
package hbci.parser.requestsegments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;
import hbci.parser.groups.Kontoverbindung3;

import app.strings.StringTable;

/**
 * Depotbestand, Version 1
 */
public class DKDFC1 extends DKDFC {

    /**
     * SEGMENT VERSION.
     */
    public static final int VERSION = 1;

    /**
     * Erzeugt ein neues DKDFC1-Segment mit Versionsnummer 1.
     */
    public DKDFC1() {
        this.segmentKennung = StringTable.get(17294);
        this.segmentVersion = VERSION;
    }

    /**
     * @see hbci.parser.Segment#parseSegment(hbci.parser.HbciDataInputStream)
     */
    @Override
    public void parseSegment(HbciDataInputStream input) throws HbciParserException {
        // Only the leading order id is optional here. The ISIN and the number after the depot
        // group are read without a presence check.
        if (!input.endOfSegment() && !input.nextElementOmitted()) {
            this.auftragsidentifikation = input.readString();
        }
        this.depot = new Kontoverbindung3();
        this.depot.parseGroup(input);
        this.isin = input.readString();
        this.laufendeNummer = input.readInteger();
    }

    /**
     * @see hbci.parser.Segment#writeSegment(hbci.parser.HbciDataOutputStream)
     */
    @Override
    public void writeSegment(HbciDataOutputStream output) throws HbciParserException {
        this.writeHeader(output);
        output.addElementSeperator();
        // A null order id leaves an empty element between two separators, so the depot group stays
        // in second place.
        if (this.auftragsidentifikation != null)
            output.writeString(this.auftragsidentifikation);
        output.addElementSeperator();
        this.depot.writeGroup(output);
        output.addElementSeperator();
        output.writeString(this.isin);
        output.addElementSeperator();
        output.writeInteger(this.laufendeNummer);
        output.addSegmentSeperator();
    }

    /**
     * Fixed value, because none of the positions written above depend on which fields are set.
     */
    protected int getLastSetPropertyOrder() {
        return 5;
    }

}
