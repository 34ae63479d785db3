package hbci.parser.groups;

import hbci.parser.Group;
import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;

public class ParameterDepotaufstellung2 extends Group {

    /**
     * Is entering a maximum number of entries allowed for the depot listing?
     * */
    public boolean eingabeAnzahlEintraegeErlaubt;

    /**
     * Can the currency of the depot listing be selected?
     * */
    public boolean waehrungDerDepotaufstellungWaehlbar;

    /**
     * Can the quality of the rate of the depot listing be selected?
     * */
    public boolean kursqualitaetWaehlbar;

    /**
     * The same first element as version 1, followed by the currency and rate-quality flags. All
     * three are mandatory and read in this order.
     */
    public void parseGroup(HbciDataInputStream stream)
            throws HbciParserException {

        // =====> eingabeAnzahlEintraegeErlaubt
        eingabeAnzahlEintraegeErlaubt = stream.readBoolean();

        // =====> waehrungDerDepotaufstellungWaehlbar
        waehrungDerDepotaufstellungWaehlbar = stream.readBoolean();

        // =====> kursqualitaetWaehlbar
        kursqualitaetWaehlbar = stream.readBoolean();

    }

}
