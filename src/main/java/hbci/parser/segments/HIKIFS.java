/*
 * Parses a segment of two integers read in order and accepts versions 1 to 6. Subclasses set the
 * identifier and version and may read more after these integers.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.Segment;

public class HIKIFS extends Segment {
    public static final String KENNUNG = "HIKIFS";
    private static final int MIN_VERSION = 1;
    private static final int MAX_VERSION = 6;
    /**
     * Both ints stay 0 until parseSegment runs.
     */
    public int maximaleAnzahlAuftraege;
    public int anzahlZulaessigerSignaturen;

    @Override
    public void parseSegment(HbciDataInputStream hbciDataInputStream) throws HbciParserException {
        maximaleAnzahlAuftraege = hbciDataInputStream.readInt();
        anzahlZulaessigerSignaturen = hbciDataInputStream.readInt();
    }

    @Override
    public int getMinVersion() {
        return MIN_VERSION;
    }

    @Override
    public int getMaxVersion() {
        return MAX_VERSION;
    }
}
