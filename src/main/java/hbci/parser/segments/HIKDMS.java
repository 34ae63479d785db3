/*
 * Parses a segment made of two integer limits followed by one ParameterKundenGastmeldung1 group,
 * read from the stream in that order. The version subclasses set segmentVersion, and HIKDMS5 also
 * reads a string.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.Segment;
import hbci.parser.groups.ParameterKundenGastmeldung1;

import app.strings.StringTable;

public class HIKDMS extends Segment {
    public static final String KENNUNG = "HIKDMS";
    /**
     * This field and anzahlSignaturenMindestens stay -1 until parseSegment runs.
     */
    public int maximaleAnzahlAuftraege = -1;
    public int anzahlSignaturenMindestens = -1;
    public ParameterKundenGastmeldung1 parameterKundenGastmeldung = null;

    public HIKDMS() {
        segmentKennung = StringTable.getString(11433);
    }

    @Override
    public void parseSegment(HbciDataInputStream hbciDataInputStream) throws HbciParserException {
        maximaleAnzahlAuftraege = hbciDataInputStream.readInt();
        anzahlSignaturenMindestens = hbciDataInputStream.readInt();
        // A new group is created on each parse and fills itself from the stream position just
        // after the two integers.
        parameterKundenGastmeldung = new ParameterKundenGastmeldung1();
        parameterKundenGastmeldung.parseGroup(hbciDataInputStream);
    }

    @Override
    public int getMaxVersion() {
        return 5;
    }
}
