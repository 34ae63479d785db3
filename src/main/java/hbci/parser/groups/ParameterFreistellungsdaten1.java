/*
 * Version 1 adds no elements: parseGroup only delegates to the base, so it reads just the one
 * boolean.
 */
package hbci.parser.groups;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;

public class ParameterFreistellungsdaten1 extends ParameterFreistellungsdaten
{
    public final static int VERSION = 1;
    
    @Override
    public void parseGroup(HbciDataInputStream stream) throws HbciParserException
    {
        super.parseGroup(stream);
    }
}
