/*
 * Parses a parameter segment into maximaleAnzahlAuftraege1, anzahlSignaturenMindestens1,
 * sicherheitsklasse and one nested group, in that order. The constructor presets the integers to
 * -1 and the other fields to null, so an unparsed instance keeps those values.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.Segment;
import hbci.parser.groups.ParameterSEPAUeberweisungAufEinEmpfaengerkonto1;

public class HICUMS extends Segment {
    public static final String KENNUNG = "HICUMS";
    public int anzahlSignaturenMindestens1;
    public int maximaleAnzahlAuftraege1;
    public ParameterSEPAUeberweisungAufEinEmpfaengerkonto1 parameterSEPAUeberweisungAufEinEmpfaengerkonto1;
    public String sicherheitsklasse;

    public HICUMS() {
        maximaleAnzahlAuftraege1 = -1;
        anzahlSignaturenMindestens1 = -1;
        sicherheitsklasse = null;
        parameterSEPAUeberweisungAufEinEmpfaengerkonto1 = null;
    }

    public void parseSegment(HbciDataInputStream in) throws HbciParserException {
        maximaleAnzahlAuftraege1 = in.readInt();
        anzahlSignaturenMindestens1 = in.readInt();
        sicherheitsklasse = in.readString();

        // The group is created only during parsing and continues from the position the three
        // scalar reads left.
        parameterSEPAUeberweisungAufEinEmpfaengerkonto1 = new ParameterSEPAUeberweisungAufEinEmpfaengerkonto1();
        parameterSEPAUeberweisungAufEinEmpfaengerkonto1.parseGroup(in);
    }
}
