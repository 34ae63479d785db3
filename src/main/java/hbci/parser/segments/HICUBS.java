/*
 * Parses a parameter segment into two integers, a string and one nested group, in that order. The
 * constructor presets the integers to -1 and the other fields to null. An instance that was never
 * parsed therefore shows those values.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.Segment;
import hbci.parser.groups.ParameterEmpfaengerkontenbestandAnfordern1;

public class HICUBS extends Segment {
    public static final String KENNUNG = "HICUBS";
    public int anzahlDerSignaturenMindestens1;
    public int maximaleAnzahlAuftraege1;
    public ParameterEmpfaengerkontenbestandAnfordern1 parameterEmpfaengerkontenbestandAnfordern1;
    public String sicherheitsklasse1;

    public HICUBS() {
        maximaleAnzahlAuftraege1 = -1;
        anzahlDerSignaturenMindestens1 = -1;
        sicherheitsklasse1 = null;
        parameterEmpfaengerkontenbestandAnfordern1 = null;
    }

    public void parseSegment(HbciDataInputStream in) throws HbciParserException {
        maximaleAnzahlAuftraege1 = in.readInt();
        anzahlDerSignaturenMindestens1 = in.readInt();
        sicherheitsklasse1 = in.readString();
        // The group object exists only after parsing; before that the field stays null.
        parameterEmpfaengerkontenbestandAnfordern1 = new ParameterEmpfaengerkontenbestandAnfordern1();

        parameterEmpfaengerkontenbestandAnfordern1.parseGroup(in);
    }
}
