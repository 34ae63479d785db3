/*
 * Parses two booleans in fixed order, first into eingabeAnzahlEintraegeErlaubt and then into
 * alleKontenErlaubt; swapping the reads would swap their values.
 */
package hbci.parser.groups;

import hbci.parser.Group;
import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;

public class ParameterKontoinformationen1 extends Group
{
    public boolean eingabeAnzahlEintraegeErlaubt;
    public boolean alleKontenErlaubt;
    
    @Override
    public void parseGroup(HbciDataInputStream stream) throws HbciParserException
    {
        this.eingabeAnzahlEintraegeErlaubt = stream.readBoolean();
        this.alleKontenErlaubt = stream.readBoolean();
    }
}
