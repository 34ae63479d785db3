/*
 * Version 1 of DKDFL. parseSegment reads an optional order id, a Kontoverbindung2 account group
 * and two strings read without a presence check. writeSegment writes the header and the same four
 * elements in that order.
 */
package hbci.parser.requestsegments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;
import hbci.parser.groups.Kontoverbindung2;

import app.strings.StringTable;

public class DKDFL1 extends DKDFL {

    /**
     * SEGMENT VERSION.
     */
    public static final int VERSION = 1;

    /**
     * Erzeugt ein neues DKDFL1-Segment mit Versionsnummer 1.
     */
    public DKDFL1() {
        this.segmentKennung = StringTable.get(18887);
        this.segmentVersion = VERSION;
    }

    /**
     * @see hbci.parser.Segment#parseSegment(hbci.parser.HbciDataInputStream)
     */
    @Override
    public void parseSegment(HbciDataInputStream input) throws HbciParserException {
        if (!input.endOfSegment() && !input.nextElementOmitted()) {
            this.auftragsidentifikation = input.readString();
        }

        // This version uses Kontoverbindung2 for the account, unlike the Kontoverbindung3 groups
        // of the neighbouring depot segments.
        this.kontoverbindungAuftraggeber = new Kontoverbindung2();
        this.kontoverbindungAuftraggeber.parseGroup(input);
        this.ordernummer = input.readString();
        this.kennzeichenKaufVerkaufTausch = input.readString();
    }

    /**
     * @see hbci.parser.Segment#writeSegment(hbci.parser.HbciDataOutputStream)
     */
    @Override
    public void writeSegment(HbciDataOutputStream output) throws HbciParserException {
        this.writeHeader(output);
        output.addElementSeperator();

        // The element is left empty when the order id is null, and the separators around it are
        // still written, so the account group stays second.
        if (this.auftragsidentifikation != null) {
            output.writeString(this.auftragsidentifikation);
        }

        output.addElementSeperator();
        this.kontoverbindungAuftraggeber.writeGroup(output);

        output.addElementSeperator();
        output.writeString(this.ordernummer);

        output.addElementSeperator();
        output.writeString(this.kennzeichenKaufVerkaufTausch);

        output.addSegmentSeperator();
    }

    /**
     * Constant, because every element slot is written regardless of which fields are set.
     */
    protected int getLastSetPropertyOrder() {
        return 5;
    }
}
