/*
 * Parses a group of three string elements, all read unconditionally in order; Fondsdepotposition2
 * uses it directly, and Fondsangaben1 uses it through Fondskontokennung3.
 */
package hbci.parser.groups;

import hbci.parser.Group;
import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;

public class Fondskontokennung extends Group {

    public String kontoDepotnummer;

    public String unterkontomerkmal;

    public String fondsproduktnummer;

    public void parseGroup(HbciDataInputStream data) throws HbciParserException {
        this.kontoDepotnummer   = data.readString();
        this.unterkontomerkmal  = data.readString();
        this.fondsproduktnummer = data.readString();
    }

}
