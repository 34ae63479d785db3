/*
 * Abstract base that parses an int into speicherzeitraum and then a boolean. Subclasses either
 * inherit this unchanged or call it first and read further elements.
 */
package hbci.parser.groups;

import hbci.parser.Group;
import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;

public abstract class ParameterKontoumsaetze extends Group
{
    public int speicherzeitraum;
    public boolean eingabeAnzahlEintraegeErlaubt;
    
    @Override
    public void parseGroup(HbciDataInputStream stream) throws HbciParserException
    {
        this.speicherzeitraum = stream.readInt();
        this.eingabeAnzahlEintraegeErlaubt = stream.readBoolean();
    }
}
