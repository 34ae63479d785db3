/*
 * Version 1 of a yield value parses the percentage and then the period, and writes them back in
 * the same order with a group element separator between them.
 */
package hbci.parser.groups;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;

/**
 * Gruppenstruktur fuer Renditewerte Version 1.
 */
public class Renditewerte1 extends Renditewerte {

    public static final int VERSION = 1;

    @Override
    public void parseGroup(final HbciDataInputStream in) throws HbciParserException {
        renditeProzent = in.readFloat();
        renditeZeitraum = in.readString();
    }

    @Override
    public void writeGroup(HbciDataOutputStream out) throws HbciParserException {
        // renditeProzent must be set before writing, because toHBCI is called on it directly.
        out.writeString(renditeProzent.toHBCI());
        out.addGroupElementSeperator();
        out.writeString(renditeZeitraum);
    }

    protected int getLastSetPropertyOrder() {
        return 2;
    }

}
