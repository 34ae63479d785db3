/*
 * Parses three elements in fixed order: an int into speicherzeitraum, then two booleans. The reads
 * are positional, so changing their order would assign values to the wrong fields.
 */
package hbci.parser.groups;

import hbci.parser.Group;
import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;

public class ParameterKreditkartenumsaetze1 extends Group
{
    public int speicherzeitraum;
    public boolean eingabeAnzahlEintraegeErlaubt;
    public boolean angabeZeitraumErlaubt;
    
    @Override
    public void parseGroup(HbciDataInputStream stream) throws HbciParserException
    {
        this.speicherzeitraum = stream.readInt();
        this.eingabeAnzahlEintraegeErlaubt = stream.readBoolean();
        this.angabeZeitraumErlaubt = stream.readBoolean();
    }
}
