/*
 * Abstract HICDN parser that reads two strings without escaping, auftragsidentifikation then
 * auftragsidentifikationAlt. The second read has no end-of-segment check, unlike HICSA.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.Segment;

public abstract class HICDN extends Segment {

    public static final String KENNUNG = "HICDN";

    public String auftragsidentifikation;

    public String auftragsidentifikationAlt;

    @Override
    public void parseSegment(HbciDataInputStream dis) throws HbciParserException {
        this.auftragsidentifikation = dis.readStringWithoutEscaping();
        this.auftragsidentifikationAlt = dis.readStringWithoutEscaping();
    }

}
