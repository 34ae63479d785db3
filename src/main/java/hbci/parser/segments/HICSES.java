/*
 * Holds a parameter segment of two integers, one string and one nested parameter group, which
 * parseSegment fills in that fixed order. The class is abstract, so a versioned subclass such as
 * HICSES1 supplies the identifier and version number. Both version getters report 1, so the
 * accepted range is the single version 1.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.Segment;
import hbci.parser.groups.ParameterSEPATerminierteUeberweisungEinreichen;

/**
 * Parameter, Terminierte SEPA-Überweisung einreichen
 */
public abstract class HICSES extends Segment {

    private static final int MAX_VERSION = 1;
    public static final String KENNUNG = "HICSES";
    private static final int MIN_VERSION = 1;
    public int anzahlZulaessigerSignaturen;
    public int maximaleAnzahlAuftraege;
    public ParameterSEPATerminierteUeberweisungEinreichen parameterTerminierteSEPAUebeweisungEinreichen;
    public String sicherheitsklasse;

    public HICSES() {
    }

    @Override
    public void parseSegment(HbciDataInputStream in_p)
            throws HbciParserException {
        // The read order is fixed: maximaleAnzahlAuftraege, anzahlZulaessigerSignaturen,
        // sicherheitsklasse, then the group. Reordering these calls would shift every later value
        // by one field.
        maximaleAnzahlAuftraege = in_p.readInt();
        anzahlZulaessigerSignaturen = in_p.readInt();
        sicherheitsklasse = in_p.readString();
        parameterTerminierteSEPAUebeweisungEinreichen = new ParameterSEPATerminierteUeberweisungEinreichen();
        parameterTerminierteSEPAUebeweisungEinreichen.parseGroup(in_p);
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
