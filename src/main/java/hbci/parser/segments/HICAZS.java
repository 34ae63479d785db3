/*
 * Abstract base for HICAZS parameter segments that holds the version range 1 to 1 and the fields
 * maximaleAnzahlAuftraege, anzahlZulaessigerSignaturen, sicherheitsklasse and parameter for a
 * versioned subclass to fill. Both parseSegment and writeSegment throw HbciParserException built
 * from segmentKennung and segmentVersion, so HICAZS1 overrides them.
 */
package hbci.parser.segments;

import app.strings.StringTable;
import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;
import hbci.parser.Segment;
import hbci.parser.groups.ParameterKontoumsaetzeCamt;

public abstract class HICAZS extends Segment {

    public static final String KENNUNG = "HICAZS";

    public static final String GV_KENNUNG = "CAZ";

    public static final int MIN_VERSION = 1;

    public static final int MAX_VERSION = 1;

    /**
     * These two counts are Integer rather than int, matching the readInteger and writeInteger
     * calls in HICAZS1.
     */
    public Integer maximaleAnzahlAuftraege;

    public Integer anzahlZulaessigerSignaturen;

    public String sicherheitsklasse;

    public ParameterKontoumsaetzeCamt parameter;

    @Override
    public void parseSegment(HbciDataInputStream dis) throws HbciParserException {
        throw new HbciParserException(StringTable.get(11736)
                             + segmentKennung + segmentVersion);
    }

    @Override
    public void writeSegment(HbciDataOutputStream dos) throws HbciParserException {
        throw new HbciParserException("Method writeSegment() not implemented for Segment "
                            + segmentKennung + segmentVersion);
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
