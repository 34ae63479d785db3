/*
 * Parses a prolongation limit in a fixed order: an integer day count, a nested Betrag1 amount that
 * reads its own elements, then an integer limit kind. No element is optional here, so all three
 * must be present.
 */
package hbci.parser.groups;

import hbci.parser.Group;
import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;

public class Prolongation1 extends Group {
    public int limitTage;
    public Betrag1 limitBetrag;
    public int limitArt;

    @Override
    public void parseGroup(HbciDataInputStream in) throws HbciParserException {
        limitTage = in.readInt();
        limitBetrag = new Betrag1();
        limitBetrag.parseGroup(in);
        limitArt = in.readInt();
    }
}
