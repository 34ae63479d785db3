/*
 * Segment base holding a single order identification, read as one escaped string. Only version 1
 * is accepted.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.Segment;

public abstract class DIALE extends Segment {

    public static final String KENNUNG = "DIALE";
    
    public String auftragsidentifikation; //0..1

    public static final int MIN_VERSION = 1;
    public static final int MAX_VERSION = 1;

    public int getMaxVersion() {
        return MAX_VERSION;
    }

    public int getMinVersion() {
        return MIN_VERSION;
    }
    
    public void parseSegment (HbciDataInputStream ds) throws HbciParserException {
        // No end-of-segment or omission check is made before this read.
        this.auftragsidentifikation = ds.readString();
    }

}
