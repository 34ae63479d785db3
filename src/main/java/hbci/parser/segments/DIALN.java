package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.Segment;

public class DIALN extends Segment {

    public static final String KENNUNG = "DIALN";

    public String auftragsidentifikation; // 0..1 Auftragsidentifikation des Nachfolgejobs
    public String auftragsidentifikationAlt; // 0..1 Auftragsidentifikation des Vorgaengerjob

    public static final int MIN_VERSION = 1;
    public static final int MAX_VERSION = 1;

    @Override
    public int getMaxVersion() {
        return MAX_VERSION;
    }

    @Override
    public int getMinVersion() {
        return MIN_VERSION;
    }

    @Override
    public void parseSegment(HbciDataInputStream ds) throws HbciParserException {
        // Reads the identification of the following job, then that of the previous job.
        this.auftragsidentifikation = ds.readString();
        this.auftragsidentifikationAlt = ds.readString();
    }
}
