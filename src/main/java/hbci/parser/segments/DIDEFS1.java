/*
 * Version 1 of the DEF segment: reads and writes its three fields in a fixed order (integer,
 * integer, string) with no optional-field handling. Parsing and writing mirror each other, so a
 * parsed instance written back keeps the same field order.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;

import app.strings.StringTable;

public class DIDEFS1 extends DIDEFS {
    public static final int VERSION = 1;

    public DIDEFS1() {
        segmentKennung = StringTable.get( 16637 );
        segmentVersion = VERSION;
    }

    public void parseSegment(HbciDataInputStream messageStream) throws HbciParserException {
        maximaleAnzahlAuftraege = messageStream.readInteger();
        anzahlSignaturenMin = messageStream.readInteger();
        sicherheitsklasse = messageStream.readString();
    }

    /**
     * @see hbci.parser.Segment#writeSegment(hbci.parser.HbciDataOutputStream)
     */
    public void writeSegment(HbciDataOutputStream messageStream) throws HbciParserException {
        // Writes the header first, then each field followed by an element separator; the last
        // field is closed by the segment separator instead.
        writeHeader( messageStream );
        messageStream.addElementSeperator();

        messageStream.writeInteger( maximaleAnzahlAuftraege );
        messageStream.addElementSeperator();

        messageStream.writeInteger( anzahlSignaturenMin );
        messageStream.addElementSeperator();

        messageStream.writeString( sicherheitsklasse );
        messageStream.addSegmentSeperator();
    }

    /*
     * Order number of the last property of this segment that is set.
     */
    protected int getLastSetPropertyOrder() {
        // Constant because writeSegment writes every field unconditionally.
        return 4;
    }
}
