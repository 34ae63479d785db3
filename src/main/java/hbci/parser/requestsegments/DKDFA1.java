/*
 * Version 1 reads and writes the account group followed by four optional elements. Parsing leaves
 * unset elements null, and writing trims unset trailing ones.
 */
package hbci.parser.requestsegments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;
import hbci.parser.groups.Kontoverbindung2;

import app.strings.StringTable;

/**
 * Request Segment, version 1.
 */
public class DKDFA1 extends DKDFA {
	public static final int VERSION = 1;


	public DKDFA1() {
		super();
        segmentKennung = StringTable.get(17592);
        segmentVersion = VERSION;
	}


	public void parseSegment(HbciDataInputStream stream)
			throws HbciParserException {
        // The account group is mandatory and parsed as the concrete Kontoverbindung2 layout. Each
        // later element is read only if the segment continues and that element is not omitted.
        this.kontoverbindungAuftraggeber = new Kontoverbindung2();
        this.kontoverbindungAuftraggeber.parseGroup(stream);

		if (!stream.endOfSegment() && !stream.nextElementOmitted()) {
            this.isin = stream.readString();
        }

        if (!stream.endOfSegment() && !stream.nextElementOmitted()) {
            this.ordernummer = stream.readString();
        }

        if (!stream.endOfSegment() && !stream.nextElementOmitted()) {
            this.maxAnzahlEintraege = stream.readInteger();
        }


        if (!stream.endOfSegment() && !stream.nextElementOmitted()) {
            this.aufsetzpunkt = stream.readString();
        }
	}


	public void writeSegment(HbciDataOutputStream stream)
			throws HbciParserException {

		writeHeader(stream);
        stream.addElementSeperator();
        // kontoverbindungAuftraggeber must be set before writing, because writeGroup is called on
        // it without a check.
        this.kontoverbindungAuftraggeber.writeGroup(stream);

        // optional trailing elements are only written up to the last one that is set
        int lastSet = this.getLastSetPropertyOrder();

        // Positions count the header as 1 and the account as 2. For example, with only
        // maxAnzahlEintraege = 10, lastSet is 5: separators go before isin, ordernummer and the
        // count, the first two elements stay empty, 10 is written, and comma turns false so no
        // separator for aufsetzpunkt follows.
        boolean comma = lastSet > 2;

        if (comma) {
            stream.addElementSeperator();
            comma = lastSet > 3;
            if (this.isin != null) stream.writeString(this.isin);
        }

        if (comma) {
            stream.addElementSeperator();
            comma = lastSet > 4;
            if (this.ordernummer != null) stream.writeString(this.ordernummer);
        }

        if (comma) {
            stream.addElementSeperator();
            comma = lastSet > 5;
            if (this.maxAnzahlEintraege != null) stream.writeInteger(this.maxAnzahlEintraege);
        }

        if (comma) {
            stream.addElementSeperator();
            if (this.aufsetzpunkt != null) stream.writeString(this.aufsetzpunkt);
        }
        
		stream.addSegmentSeperator();
	}


    /**
     * Scans from the last optional field backwards and returns the highest position holding a
     * non-null value. It returns 2 when only the account is present, in which case no optional
     * separators are written.
     */
    protected int getLastSetPropertyOrder() {
        if (aufsetzpunkt != null) return 6;
        if (maxAnzahlEintraege != null) return 5;
        if (ordernummer != null) return 4;
        if (isin != null) return 3;
        return 2;
    }
}
