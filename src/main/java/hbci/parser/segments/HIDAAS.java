/*
 * Parses a parameter segment of two integers: maximaleAnzahlAuftraege, then
 * anzahlZulaessigerSignaturen. The getters report versions 1 to 4. Each versioned subclass sets
 * its identifier and version, and HIDAAS4 reads one extra field after these two.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.Segment;

public abstract class HIDAAS extends Segment {

    protected static final int MAX_VERSION = 4;
    public static final String KENNUNG = "HIDAAS";
    public int anzahlZulaessigerSignaturen;
    protected static final int MIN_VERSION = 1;
    public int maximaleAnzahlAuftraege;

    public HIDAAS() {
    }

    public void parseSegment(HbciDataInputStream in) throws HbciParserException {
        maximaleAnzahlAuftraege = in.readInt();
        anzahlZulaessigerSignaturen = in.readInt();
    }

    @Override
    public int getMaxVersion() {
        return MAX_VERSION;
    }

    @Override
    public int getMinVersion() {
        return MIN_VERSION;
    }

}
