/*
 * Parses a segment made of one account group followed by zero or more recipient account groups,
 * which are kept in stream order. The constructor leaves the account field null and creates an
 * empty Vector. parseSegment fills the account field and appends each recipient group it reads.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.Segment;
import hbci.parser.groups.AngabenZuEmpfaengerkonto1;
import hbci.parser.groups.KontoverbindungInternational1;

import java.util.Vector;

public class HICUB extends Segment {
    public static final String KENNUNG = "HICUB";
    public Vector angabenZuEmpfaengerkonten1;
    public KontoverbindungInternational1 kontoverbindungInternational1;

    public HICUB() {
        kontoverbindungInternational1 = null;
        angabenZuEmpfaengerkonten1 = new Vector();
    }

    public void parseSegment(HbciDataInputStream in) throws HbciParserException {
        // The account group is read before any end-of-segment check, so it is always parsed.
        kontoverbindungInternational1 = new KontoverbindungInternational1();
        kontoverbindungInternational1.parseGroup(in);
        // No recipient account group is parsed if the segment ends right after the account.
        // Further groups repeat until the segment ends.
        while (!in.endOfSegment()) {
            AngabenZuEmpfaengerkonto1 angabenZuEmpfaengerkonto1 = new AngabenZuEmpfaengerkonto1();
            angabenZuEmpfaengerkonto1.parseGroup(in);
            angabenZuEmpfaengerkonten1.addElement(angabenZuEmpfaengerkonto1);
        }
    }
}
