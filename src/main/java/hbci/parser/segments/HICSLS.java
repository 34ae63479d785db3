/*
 * Parses a parameter segment into maximaleAnzahlAuftraege, anzahlZulaessigerSignaturen and
 * sicherheitsklasse, then a nested group read from the same stream. Unlike HICSES, this class is
 * concrete. Its version bounds are protected constants, and both are 1.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.Segment;
import hbci.parser.groups.ParameterSepaTerminierteUeberweisungLoeschen;

public class HICSLS extends Segment {

    protected static final int MAX_VERSION = 1;
    public static final String KENNUNG = "HICSLS";
    public int anzahlZulaessigerSignaturen;
    protected static final int MIN_VERSION = 1;
    public int maximaleAnzahlAuftraege;
    public ParameterSepaTerminierteUeberweisungLoeschen paramterLoeschungTerminierterSepaUeberweisung;
    public String sicherheitsklasse;

    public HICSLS() {
    }

    @Override
    public void parseSegment(HbciDataInputStream in_p)
            throws HbciParserException {
        maximaleAnzahlAuftraege = in_p.readInt();
        anzahlZulaessigerSignaturen = in_p.readInt();
        sicherheitsklasse = in_p.readString();
        // A new group object is made on each parse, and it reads from wherever the three scalar
        // fields left the stream.
        paramterLoeschungTerminierterSepaUeberweisung = new ParameterSepaTerminierteUeberweisungLoeschen();
        paramterLoeschungTerminierterSepaUeberweisung.parseGroup(in_p);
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
