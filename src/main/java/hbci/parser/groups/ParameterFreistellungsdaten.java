/*
 * Base for the versioned Freistellungsdaten groups: parseGroup reads the leading boolean, and
 * subclasses call it before reading their own elements. writeGroup always throws
 * HbciParserException with a looked-up message plus the class name.
 */
package hbci.parser.groups;

import hbci.parser.Group;
import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;

import app.strings.StringTable;

public abstract class ParameterFreistellungsdaten extends Group
{
    public boolean eingabeKontoDepotnummerErlaubt;

    @Override
    public void parseGroup(HbciDataInputStream stream) throws HbciParserException
    {
        this.eingabeKontoDepotnummerErlaubt = stream.readBoolean();
    }
    
    @Override
    public void writeGroup(HbciDataOutputStream stream) throws HbciParserException
    {
        throw new HbciParserException(StringTable.get(11992)+this.getClass().getName());
    }
}
