/*
 * Abstract base for HICDE segments that reads a single element, auftragsidentifikation, through
 * readStringWithoutEscaping and admits only version 1; HICDE1 supplies the identifier and version.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.Segment;

public abstract class HICDE extends Segment {

    public static final String KENNUNG = "HICDE";

    public static final int MIN_VERSION = 1;

    public static final int MAX_VERSION = 1;

    public String auftragsidentifikation;

    @Override
    public void parseSegment(HbciDataInputStream dis) throws HbciParserException {
        this.auftragsidentifikation = dis.readStringWithoutEscaping();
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
