/*
 * Parses a HICCSS parameter segment into two int fields read with readInt and the
 * sicherheitsklasse string, in that order, admitting only version 1. The constructor sets nothing;
 * HICCSS1 supplies segmentKennung and segmentVersion.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.Segment;

public class HICCSS extends Segment {

    public static final String KENNUNG = "HICCSS";

    private static final int MIN_VERSION = 1;

    private static final int MAX_VERSION = 1;

    public int maximaleAnzahlAuftraege;

    public int anzahlZulaessigerSignaturen;

    public String sicherheitsklasse;

    public HICCSS() {
    }

    @Override
    public void parseSegment(HbciDataInputStream dis) throws HbciParserException {
        this.maximaleAnzahlAuftraege = dis.readInt();
        this.anzahlZulaessigerSignaturen = dis.readInt();
        this.sicherheitsklasse = dis.readString();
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
