/*
 * Writes a ticketing group: the provider as an integer and, only when set, a promotion number
 * after a group element separator.
 */
package hbci.parser.groups;

import hbci.parser.Group;
import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;

/**
 * Ticketing.
 */
public class Ticket extends Group {

    public int ticketingAnbieter;
    /**
     * -1 marks "no promotion", and this default keeps the second element out of the output unless
     * another value is assigned.
     */
    public int promoaktion = -1;

    @Override
    public void parseGroup(final HbciDataInputStream in) throws HbciParserException {
    }

    @Override
    public void writeGroup(final HbciDataOutputStream out) throws HbciParserException {
        out.writeInt(this.ticketingAnbieter);

        // With promoaktion left at -1, only the provider is written, e.g. "5"; with a value of 2,
        // the output is the provider, a separator, then 2.
        if(promoaktion != -1) {
            out.addGroupElementSeperator();
            out.writeInt(this.promoaktion);
        }
    }

}
