/*
 * Parses a response entry: an integer code, an optional reference element, the response text, then
 * any parameters up to the end of the group.
 */
package hbci.parser.groups;

import hbci.parser.Group;
import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;

import java.util.ArrayList;
import java.util.List;

public class Rueckmeldung1 extends Group {
    public int rueckmeldungscode;
    public String bezugsdatenelement;
    public String rueckmeldungstext;
    public final List<String> rueckmeldungsparameter = new ArrayList<String>();

    @Override
    public void parseGroup(final HbciDataInputStream in) throws HbciParserException {
        this.rueckmeldungscode = in.readInt();

        // The reference element is skipped only when the group ends right after the code. The text
        // is then read unconditionally.
        if(!in.endOfGroup()) {
            this.bezugsdatenelement = in.readString();
        }

        this.rueckmeldungstext = in.readString();

        while(!in.endOfGroup()) {
            final String parameter = in.readString();
            // Null results are dropped, so the list holds only non-null parameter strings.
            if(parameter != null) {
                this.rueckmeldungsparameter.add(parameter);
            }
        }
    }

}
