/*
 * Version 1 reads and writes a list of up to 11 performance-value subgroups, each handled by a
 * Performancewerte1.
 */
package hbci.parser.groups;

import hbci.parser.Group;
import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;

import java.util.Vector;

public class Performance1 extends Performance {

    public static final int VERSION = 1;

   
    public void parseGroup(HbciDataInputStream dis) throws HbciParserException {
        this.performancewerte = new Vector();
        // Stops at group end or after 11 entries. Each pass hands the stream to a new
        // Performancewerte1, which consumes its own elements.
        for (int i=0;!dis.endOfGroup() && i < 11;i++) {
            if (!dis.endOfGroup()) {
                Performancewerte performancewerte = new Performancewerte1();
                performancewerte.parseGroup(dis);
                this.performancewerte.addElement(performancewerte);
            }
        }
    }

    
    public void writeGroup(HbciDataOutputStream dos) throws HbciParserException {

        for(int i = 0; this.performancewerte != null && i < this.performancewerte.size(); i++) {
            // Null entries are skipped. A separator precedes every element except the one at index
            // 0.
            Group group = (Group) this.performancewerte.elementAt(i);
            if(null != group) {
                if(i > 0)
                    dos.addGroupElementSeperator();
                group.writeGroup(dos);
            }
        }
        // Pads with 11 minus the list size in separators: with 2 entries, 9 follow, and with a
        // null list all 11 are written. A list longer than 11 makes i negative, so no padding is
        // written.
        int i = 11;
        if(this.performancewerte != null)
            i -= this.performancewerte.size();
        for(; i > 0; i--) {
            dos.addGroupElementSeperator();
        }
    }

    protected int getLastSetPropertyOrder() {
        return 1;
    }
}
