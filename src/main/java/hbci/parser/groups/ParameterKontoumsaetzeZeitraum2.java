/*
 * Extends the Kontoumsaetze base: parseGroup reads the inherited int and boolean first, then a
 * third boolean into alleKontenErlaubt.
 */
package hbci.parser.groups;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;

public class ParameterKontoumsaetzeZeitraum2 extends ParameterKontoumsaetze
{

    public boolean alleKontenErlaubt;

    @Override
    public void parseGroup(HbciDataInputStream stream) throws HbciParserException
    {
        super.parseGroup(stream);
        this.alleKontenErlaubt = stream.readBoolean();
    }
}
