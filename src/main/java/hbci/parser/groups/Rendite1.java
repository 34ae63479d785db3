/*
 * Version 1 of the yield group parses and writes up to eight Renditewerte1 entries, which it holds
 * in the inherited list.
 */
package hbci.parser.groups;

import hbci.parser.Group;
import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;

import java.util.Vector;

/**
 * Gruppenstruktur fuer Rendite Version 1.
 */
public class Rendite1 extends Rendite {

    public static final int VERSION = 1;

    @Override
    public void parseGroup(final HbciDataInputStream in) throws HbciParserException {
        // A new list replaces any earlier one, so parsing the same object twice does not append to
        // old entries.
        this.renditewerte = new Vector/*<Renditewerte>*/();

        int rendite = 0;
        while(!in.endOfGroup()) {
            // At most eight entries are read; if a ninth is present, the method returns and leaves
            // the rest of the group unread.
            if(rendite >= 8) return;
            rendite++;

            if(!in.endOfGroup()) {
                final Renditewerte renditewerte1 = new Renditewerte1();
                renditewerte1.parseGroup(in);
                this.renditewerte.addElement(renditewerte1);
            }
        }
    }

    @Override
    public void writeGroup(final HbciDataOutputStream out) throws HbciParserException {
        // Separators go only between written entries, so the first entry starts the group with no
        // leading separator.
        for(int i=0; this.renditewerte!=null && i<this.renditewerte.size(); i++) {
            final Group group = (Group) renditewerte.elementAt(i);
            if(group!=null) {
                if(i>0) {
                    out.addGroupElementSeperator();
                }
                group.writeGroup(out);
            }
        }

        // Pads the output with empty positions up to eight. For example, three entries produce two
        // separators between them plus five more here, and a null list produces eight separators.
        int rendite = 8;
        if(this.renditewerte!=null) {
            rendite -= this.renditewerte.size();
        }
        while(rendite > 0) {
            rendite--;
            out.addGroupElementSeperator();
        }
    }

    protected int getLastSetPropertyOrder() {
        return 1;
    }

}
