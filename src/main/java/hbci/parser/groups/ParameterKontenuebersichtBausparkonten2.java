/*
 * Version 2 extends version 1, so parseGroup first reads the inherited boolean and then a second
 * one into eingabeAnzahlEintraegeErlaubt.
 */
package hbci.parser.groups;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;

public class ParameterKontenuebersichtBausparkonten2 extends ParameterKontenuebersichtBausparkonten1
{
    public boolean eingabeAnzahlEintraegeErlaubt;

    @Override
    public void parseGroup(HbciDataInputStream stream) throws HbciParserException
    {
        super.parseGroup(stream);
        this.eingabeAnzahlEintraegeErlaubt = stream.readBoolean();
    }
}
