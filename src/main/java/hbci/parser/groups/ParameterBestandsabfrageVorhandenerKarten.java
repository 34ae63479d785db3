package hbci.parser.groups;

import hbci.parser.Group;
import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;

import java.util.Vector;

public class ParameterBestandsabfrageVorhandenerKarten extends Group {

    /**
     * Can several entries be entered for @-"Kartennummer".
     */
    public boolean anzahlEintraegeErlaubt;

    /**
     * Permissible types of card according to "Kartenart" list.
     * */
    public Vector zulaessigeKartenarten = new Vector();

    public void parseGroup(HbciDataInputStream stream)
            throws HbciParserException {
        // =====> anzahlEintraegeErlaubt
        anzahlEintraegeErlaubt = stream.readBoolean();

        // Every remaining element is a permitted card type. Zero or more are collected, and
        // parsing again appends to the same vector.
        while (!stream.endOfGroup()) {
            // =====> zulaessigeKartenarten
            zulaessigeKartenarten.addElement(stream.readString());
        }

    }

}
