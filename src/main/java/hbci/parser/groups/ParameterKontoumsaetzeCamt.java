/*
 * Abstract base holding the camt transaction parameters as wrapper objects, so each field can be
 * null. Both parseGroup and writeGroup throw HbciParserException naming the concrete class, so a
 * versioned subclass must override them.
 */
package hbci.parser.groups;

import hbci.parser.Group;
import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;

import java.util.Vector;

import app.strings.StringTable;

public abstract class ParameterKontoumsaetzeCamt extends Group
{

    public Integer speicherzeitraum;
    public Boolean eingabeAnzahlEintraegeErlaubt;
    public Boolean alleKontenErlaubt;
    public Vector unterstuetzteCamtDatenformate;

    @Override
    public void parseGroup(HbciDataInputStream stream) throws HbciParserException
    {
        throw new HbciParserException(StringTable.get(18288)+this.getClass().getName());
    }
    
    @Override
    public void writeGroup(HbciDataOutputStream stream) throws HbciParserException
    {
        throw new HbciParserException("Method writeGroup() is  not implemented for this group "+this.getClass().getName());
    }
}
