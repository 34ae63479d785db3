/*
 * Parameter segment for loading building-savings contracts, reporting versions 1 to 4. Its parse
 * reads the maximum order count and the minimum signature count from the stream.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.Segment;

/** Rückmeldungen zu parameter zum laden von bausparverträgen */
public class DIBKDS extends Segment {

    public static final String KENNUNG = "DIBKDS";

    public int maximaleAnzahlAuftraege;         // 0..99;
    public int anzahlSignaturenMindestens;      // 0..99;
    public String sicherheitsklasse;            // 0..1;


    protected static final int MIN_VERSION = 1;

    protected static final int MAX_VERSION = 4;

    @Override
    public int getMaxVersion() {
        return MAX_VERSION;
    }

    @Override
    public int getMinVersion() {
        return MIN_VERSION;
    }

    @Override
    public void parseSegment (HbciDataInputStream ds) throws HbciParserException {
        // Both counts are read as ints with no end or omission check.
        this.maximaleAnzahlAuftraege = ds.readInt();
        this.anzahlSignaturenMindestens = ds.readInt();
    }

}
