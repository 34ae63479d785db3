/*
 * Abstract base for the transaction-data query parameters, holding the shared entry-count flag.
 * Both parse and write throw an HbciParserException naming the concrete class, so each version
 * subclass must override them to be usable.
 */
package hbci.parser.groups;

import hbci.parser.Group;
import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;

import app.strings.StringTable;

public abstract class ParameterUmsatzdatenAbfragen extends Group {

    public Boolean eingabeAnzahlEintraegeErlaubt;

    public void parseGroup(HbciDataInputStream dis) throws HbciParserException {
        throw new HbciParserException(StringTable.get(9642) + this.getClass().getName() );
    }

    public void writeGroup(HbciDataOutputStream dos) throws HbciParserException {
        throw new HbciParserException("Method writeGroup() is " +
            " not implemented for this group " + this.getClass().getName());
    }
}
