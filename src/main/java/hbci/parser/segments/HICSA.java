/*
 * Parses HICSA: auftragsidentifikation is always read, while auftragsidentifikationAlt is read
 * only if the segment continues and otherwise stays null.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.Segment;

public class HICSA extends Segment {

    public static final String KENNUNG = "HICSA";

    public String auftragsidentifikation;

    public String auftragsidentifikationAlt;

    @Override
    public void parseSegment(HbciDataInputStream dis) throws HbciParserException {
        this.auftragsidentifikation = dis.readString();
        // Only the end of the segment is checked here, not an omitted element, so a present but
        // empty element is still read.
        if (!dis.endOfSegment())
            this.auftragsidentifikationAlt = dis.readString();
    }

}
