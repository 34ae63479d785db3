/*
 * Version 1 of the DFAS segment: reads two integers, a string and then the parameter group, and
 * writes them back in the same order. Unlike the DEF segment, the last element is a group rather
 * than a plain value.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;
import hbci.parser.groups.ParameterAuftragsbuch1;

import app.strings.StringTable;

public class DIDFAS1 extends DIDFAS {

    public static final int VERSION = 1;

    public DIDFAS1() {
        segmentKennung = StringTable.get( 17583 );
        segmentVersion = VERSION;
    }

    public void parseSegment(HbciDataInputStream messageStream) throws HbciParserException {
        maximaleAnzahlAuftraege = messageStream.readInteger();
        anzahlZulaessigerSignaturen = messageStream.readInteger();
        sicherheitsklasse = messageStream.readString();
        // A fresh group is created on every parse, replacing any earlier one.
        parameter = new ParameterAuftragsbuch1();
        parameter.parseGroup( messageStream );
    }

    /**
     * @see hbci.parser.Segment#writeSegment(hbci.parser.HbciDataOutputStream)
     */
    public void writeSegment(HbciDataOutputStream messageStream) throws HbciParserException {
        writeHeader( messageStream );
        messageStream.addElementSeperator();

        messageStream.writeInteger( maximaleAnzahlAuftraege );
        messageStream.addElementSeperator();

        messageStream.writeInteger( anzahlZulaessigerSignaturen );
        messageStream.addElementSeperator();

        messageStream.writeString( sicherheitsklasse );
        // The separator here precedes the group, which is then closed by the segment separator
        // rather than an element separator.
        messageStream.addElementSeperator();

        // parameter must be non-null here because writeGroup is called on it directly, so an
        // instance built by hand needs it set before writing.
        parameter.writeGroup( messageStream );
        messageStream.addSegmentSeperator();
    }

    /*
     * Order number of the last property of this segment that is set.
     */
    protected int getLastSetPropertyOrder() {
        // Constant because every field is always written.
        return 5;
    }
}
