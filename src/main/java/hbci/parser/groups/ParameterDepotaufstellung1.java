package hbci.parser.groups;

import hbci.parser.Group;
import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;

public class ParameterDepotaufstellung1 extends Group {

    /**
     * Is entering a maximum number of entries allowed for the depot listing?
     * */
    public boolean eingabeAnzahlEintraegeErlaubt;

    /**
     * A single mandatory flag. ParameterDepotaufstellung2 reads the same flag first.
     */
    public void parseGroup(HbciDataInputStream stream)
            throws HbciParserException {

        // =====> eingabeAnzahlEintraegeErlaubt
        eingabeAnzahlEintraegeErlaubt = stream.readBoolean();

    }

}
