/*
 * Parses a group of a date followed by a time, both read unconditionally in that order; this class
 * defines no write method.
 */
package hbci.parser.groups;

import hbci.parser.Group;
import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.types.HbciDate;
import hbci.parser.types.HbciTime;

public class GueltigkeitsDatumUndUhrzeitFuerChallenge1 extends Group {

    public HbciDate datum;

    public HbciTime uhrzeit;

    public void parseGroup(HbciDataInputStream data)
            throws HbciParserException {
        this.datum = data.readDate();
        this.uhrzeit = data.readTime();
    }
}
