/*
 * Parses HICSE by reading its one element, auftragsidentifikation, with readStringWithoutEscaping.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.Segment;

public class HICSE extends Segment {

    public static final String KENNUNG = "HICSE";

    public String auftragsidentifikation;

    @Override
    public void parseSegment(HbciDataInputStream dis) throws HbciParserException {
        this.auftragsidentifikation = dis.readStringWithoutEscaping();
    }

}
