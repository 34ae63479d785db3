/*
 * Abstract base holding the fund-search parameter fields for its versioned subclasses. Its own
 * parseGroup and writeGroup throw HbciParserException naming the runtime class, so a subclass must
 * override both before it can read or write.
 */
package hbci.parser.groups;

import hbci.parser.Group;
import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;

import java.util.Vector;

import app.strings.StringTable;

public abstract class ParameterFondssuche extends Group
{
    public boolean eingabeAnzahlEintraegeErlaubt;
    public String codierungFondsgesellschaft;
    public Vector zusaetzlicheCodierteAnlageschwerpunkte;
    
    @Override
    public void parseGroup(HbciDataInputStream stream) throws HbciParserException
    {
        throw new HbciParserException("Method parseGroup() is  not implemented for this group "+this.getClass().getName());
    }
    
    @Override
    public void writeGroup(HbciDataOutputStream stream) throws HbciParserException
    {
        throw new HbciParserException("Method writeGroup() is  not implemented for this group "+this.getClass().getName());
    }
    
    /**
     * Returns a fixed text looked up from StringTable rather than a rendering of the field values.
     */
    public String dump()
    {
        return StringTable.get(19751);
    }
}
