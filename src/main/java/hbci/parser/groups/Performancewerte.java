/*
 * Abstract base for one performance value: a period string and a percentage held as a BDecimal.
 * Its parse and write methods throw an HbciParserException naming the concrete class, so only a
 * version subclass can process data.
 */
package hbci.parser.groups;

import com.jaldavik.smob.hbci.math.BDecimal;

import hbci.parser.Group;
import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;

import app.strings.StringTable;

public abstract class Performancewerte extends Group {

    public String performanceZeitraum;


    public BDecimal performanceProzent;


    public void parseGroup(HbciDataInputStream dis) throws HbciParserException {
        throw new HbciParserException(StringTable.get(494) + this.getClass().getName() );
    }

    public void writeGroup(HbciDataOutputStream dos) throws HbciParserException {
        throw new HbciParserException("Method writeGroup() is " +
            " not implemented for this group " + this.getClass().getName());
    }
}
