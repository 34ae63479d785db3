/*
 * Serializes a ticket request segment with an ordering account, a ticket, an optional mobile
 * number and an amount as four elements in fixed order. Parsing throws a RuntimeException, and
 * subclasses set the identifier and version.
 */
package hbci.parser.requestsegments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;
import hbci.parser.Segment;
import hbci.parser.groups.Betrag;
import hbci.parser.groups.KontoverbindungInternational;
import hbci.parser.groups.Ticket;

import app.strings.StringTable;

public abstract class DKTCK extends Segment {

    public static final int MIN_VERSION = 1;
    public static final int MAX_VERSION = 1;
    public static final String KENNUNG = "DKTCK";
    public KontoverbindungInternational kontoverbindungAuftraggeber;
    public Ticket ticket;
    public String mobilfunknummer;
    public Betrag betrag;

    @Override
    public int getMinVersion() {
        return MIN_VERSION;
    }

    @Override
    public int getMaxVersion() {
        return MAX_VERSION;
    }

    @Override
    public void parseSegment(HbciDataInputStream in) throws HbciParserException {
        throw new RuntimeException(StringTable.get(8680) + this.segmentKennung + this.segmentVersion);
    }

    @Override
    public void writeSegment(HbciDataOutputStream out) throws HbciParserException {
        writeHeader(out);
        out.addElementSeperator();
        // Account, ticket and amount are written without null checks, so all three must be set
        // before writing.
        kontoverbindungAuftraggeber.writeGroup(out);
        out.addElementSeperator();
        ticket.writeGroup(out);
        out.addElementSeperator();
        // A null mobile number leaves an empty slot, and the separators on both sides are still
        // written, so the amount stays in fourth position.
        if (mobilfunknummer != null) {
            out.writeString(mobilfunknummer);
        }
        out.addElementSeperator();
        betrag.writeGroup(out);
        out.addSegmentSeperator();
    }
}
