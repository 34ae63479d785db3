/*
 * Parses three booleans in fixed order, followed by a list of supported statement format strings.
 */
package hbci.parser.groups;

import hbci.parser.Group;
import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;

import java.util.Vector;

public class ParameterKontoauszug2 extends Group
{
    public boolean kontoauszugsnummerErlaubt;
    public boolean quittierungBenoetigt;
    public boolean eingabeAnzahlEintraegeErlaubt;
    public Vector unterstuetzteKontoauszugformate;
    
    @Override
    public void parseGroup(HbciDataInputStream stream) throws HbciParserException
    {
        this.kontoauszugsnummerErlaubt = stream.readBoolean();
        this.quittierungBenoetigt = stream.readBoolean();
        this.eingabeAnzahlEintraegeErlaubt = stream.readBoolean();
        
        this.unterstuetzteKontoauszugformate = new Vector();
        // The do-while reads at least one format string, even if the group ends right after the
        // booleans. It has no upper bound and stops only when the stream reports the end of the
        // group.
        do {
            this.unterstuetzteKontoauszugformate.addElement(stream.readString());
        } while(!stream.endOfGroup());
    }
}
