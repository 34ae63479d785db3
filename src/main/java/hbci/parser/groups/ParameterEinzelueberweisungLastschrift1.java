package hbci.parser.groups;

import hbci.parser.Group;
import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;

import java.util.Vector;

public class ParameterEinzelueberweisungLastschrift1 extends Group {

    /**
     * Maximum number of 'Verwendungszweck'-lines (must be able to be restricted by the bank).
     * */
    public int maximaleAnzahlVerwendungszweckzeilen;

    /**
     * Index array of all permitted 'Textschlüssel' (Integer values); at least one is given.
     * */
    public Vector textschluessel;

    public void parseGroup(HbciDataInputStream stream)
            throws HbciParserException {

        // =====> maximaleAnzahlVerwendungszweckzeilen
        maximaleAnzahlVerwendungszweckzeilen = stream.readInt();

        // A new vector is created on each parse, so earlier keys are dropped.
        textschluessel = new Vector();
        // At least one text key is always read before the end of the group is checked.
        do {

            // =====> textschluessel
            int value = stream.readInt();
            textschluessel.addElement(new Integer(value));
        } while (!stream.endOfGroup());

    }

}
