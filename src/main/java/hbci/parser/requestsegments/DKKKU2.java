/*
 * Serializes a version 2 credit card turnover request with an optional ordering account, a
 * required card number and five optional trailing elements; parsing throws a RuntimeException.
 * writeSegment drops trailing unset elements by ending the segment as soon as every remaining
 * field is unset, while an unset element followed by a set one keeps an empty slot.
 */
package hbci.parser.requestsegments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;
import hbci.parser.Segment;
import hbci.parser.groups.Kontoverbindung3;
import hbci.parser.types.HbciDate;

import app.strings.StringTable;

public class DKKKU2 extends Segment {

    public static final int VERSION = 2;
    public static final String KENNUNG = "DKKKU";

    public Kontoverbindung3 kontoverbindungAuftraggeber;
    public String kreditkartenNummer;
    public String kreditkartenKontonummer;
    public HbciDate vonDatum;
    public HbciDate bisDatum;
    /**
     * Zero means unset and suppresses the element; any other value, including a negative one, is
     * written.
     */
    public int maximaleAnzahlEintraege;
    /**
     * Only null counts as unset, so an empty string still produces a separator and an empty
     * trailing element.
     */
    public String aufsetzpunk;

    public DKKKU2() {
        this.segmentKennung = StringTable.get(9107);
        this.segmentVersion = VERSION;
    }

    @Override
    public int getMinVersion() {
        return VERSION;
    }

    @Override
    public int getMaxVersion() {
        return VERSION;
    }

    @Override
    public void parseSegment(HbciDataInputStream in) throws HbciParserException {
        throw new RuntimeException("Method parseSegment() not implemented for Segment " + segmentKennung + segmentVersion);
    }

    @Override
    public void writeSegment(HbciDataOutputStream out) throws HbciParserException {
        writeHeader(out);
        out.addElementSeperator();
        if (kontoverbindungAuftraggeber != null) {
            // A null account leaves an empty slot between separators.
            kontoverbindungAuftraggeber.writeGroup(out);
        }
        out.addElementSeperator();
        mustNotBeNull(kreditkartenNummer);
        out.writeStringWithoutEscaping(kreditkartenNummer);
        // Each check tests all later fields; for example, with only bisDatum set the output is an
        // empty account slot, the card number, an empty card-account slot, an empty start-date
        // slot and the end date, and then the segment ends.
        if ((kreditkartenKontonummer == null) && (vonDatum == null) && (bisDatum == null) && (maximaleAnzahlEintraege == 0) && (aufsetzpunk == null)) {
            out.addSegmentSeperator();
            return;
        }
        out.addElementSeperator();
        if (kreditkartenKontonummer != null) {
            out.writeStringWithoutEscaping(kreditkartenKontonummer);
        }
        // The same pattern repeats one element further at each following step.
        if ((vonDatum == null) && (bisDatum == null) && (maximaleAnzahlEintraege == 0) && (aufsetzpunk == null)) {
            out.addSegmentSeperator();
            return;
        }
        out.addElementSeperator();
        if (vonDatum != null) {
            out.writeStringWithoutEscaping(vonDatum.toHbciString());
        }
        if ((bisDatum == null) && (maximaleAnzahlEintraege == 0) && (aufsetzpunk == null)) {
            out.addSegmentSeperator();
            return;
        }
        out.addElementSeperator();
        if (bisDatum != null) {
            out.writeStringWithoutEscaping(bisDatum.toHbciString());
        }
        if ((maximaleAnzahlEintraege == 0) && (aufsetzpunk == null)) {
            out.addSegmentSeperator();
            return;
        }
        out.addElementSeperator();
        if (maximaleAnzahlEintraege != 0) {
            out.writeInt(maximaleAnzahlEintraege);
        }
        if (aufsetzpunk == null) {
            out.addSegmentSeperator();
            return;
        }
        out.addElementSeperator();
        if (aufsetzpunk != null) {
            out.writeStringWithoutEscaping(aufsetzpunk);
        }
        out.addSegmentSeperator();
    }
}
