/*
 * Abstract base for the PDF account-statement parameters, holding three Boolean flags shared by
 * its versions. Its parse and write methods only throw an exception naming the concrete class, so
 * a version subclass must override both.
 */
package hbci.parser.groups;

import hbci.parser.Group;
import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;

import app.strings.StringTable;

public abstract class ParameterkontoauszugPdf extends Group {
	

    public Boolean kontoauszugsnummerErlaubt;
	

    public Boolean quittierungBenoetigt;
	

    public Boolean eingabeAnzahlEintraegeErlaubt;
	
	
    public void parseGroup(HbciDataInputStream dis) throws HbciParserException {
        throw new HbciParserException(StringTable.get(8328) + this.getClass().getName() );
    }

    public void writeGroup(HbciDataOutputStream dos) throws HbciParserException {
        throw new HbciParserException("Method writeGroup() is " +
            " not implemented for this group " + this.getClass().getName());
    }
}
