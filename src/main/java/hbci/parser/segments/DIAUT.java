/*
 * Response segment base carrying key data, a UCA encryption flag, and UCA bank and user parameter
 * data as binary blobs. Each of the four elements is optional: before each read the parse checks
 * for segment end and omission, so a short segment leaves the later arrays null and the flag
 * false. getDKGv returns the transaction code from the string table.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.IDKGv;
import hbci.parser.Segment;

import app.strings.StringTable;

/** Rückmeldungen zu Mitteilung der Verschlüsselungsdaten für UserChipverfahren (UCA) und Service-Daten */
public abstract class DIAUT extends Segment implements IDKGv {

    public static final String KENNUNG = "DIAUT";

    public byte[] schluesseldaten; // 0..1; BELIEBIG__MAX65536
    public boolean ucaDatenVerschluesselungskennzeichen; // 0..1
    public byte[] bpdUca; // 0..1; BELIEBIG__MAX65536
    public byte[] updUca; // 0..1; BELIEBIG__MAX65536

    private static final int MIN_VERSION = 1;
    private static final int MAX_VERSION = 1;

    @Override
    public int getMaxVersion() {
        return MAX_VERSION;
    }

    @Override
    public int getMinVersion() {
        return MIN_VERSION;
    }

    @Override
    public void parseSegment(HbciDataInputStream ds) throws HbciParserException {
        // The end-of-segment test comes first, so a segment that stops early skips all remaining
        // reads. The binary element's stream is then copied in full into a byte array.
        if ((!ds.endOfSegment()) && (!ds.nextElementOmitted())) {
            this.schluesseldaten = ds.readBin().copyFullStreamToByteArray();
        }

        if ((!ds.endOfSegment()) && (!ds.nextElementOmitted())) {
            // If this flag is absent, it stays false and cannot be told apart from an explicit
            // false.
            this.ucaDatenVerschluesselungskennzeichen = ds.readBoolean();
        }

        if ((!ds.endOfSegment()) && (!ds.nextElementOmitted())) {
            this.bpdUca = ds.readBin().copyFullStreamToByteArray();
        }

        if ((!ds.endOfSegment()) && (!ds.nextElementOmitted())) {
            this.updUca = ds.readBin().copyFullStreamToByteArray();
        }
    }

    @Override
    public String getDKGv() {
        return StringTable.get(10876);
    }

}
