/*
 * Parses the HICDLS parameter segment: two ints via readInt, the sicherheitsklasse string, then a
 * ParameterSEPADauerauftragLoeschen1 group read from the same stream. Each element is read
 * unconditionally in this order, and only version 1 is admitted.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.Segment;
import hbci.parser.groups.ParameterSEPADauerauftragLoeschen1;

public class HICDLS extends Segment {

    public static final String KENNUNG = "HICDLS";

    /**
     * Declared protected, so subclasses in other packages can also read the version bounds.
     */
    protected static final int MIN_VERSION = 1;

    protected static final int MAX_VERSION = 1;

    public int maximaleAnzahlAuftraege;

    public int anzahlZulaessigerSignaturen;

    public String sicherheitsklasse;

    public ParameterSEPADauerauftragLoeschen1 paramterSEPADauerauftragLoeschen;

    @Override
    public void parseSegment(HbciDataInputStream dis) throws HbciParserException {
        this.maximaleAnzahlAuftraege = dis.readInt();
        this.anzahlZulaessigerSignaturen = dis.readInt();
        this.sicherheitsklasse = dis.readString();

        paramterSEPADauerauftragLoeschen = new ParameterSEPADauerauftragLoeschen1();
        paramterSEPADauerauftragLoeschen.parseGroup(dis);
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
