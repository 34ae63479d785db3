/*
 * Version 1 reads nothing beyond the base: parseGroup only calls super, which yields the single
 * boolean.
 */
package hbci.parser.groups;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;

public class ParameterKontenuebersichtBausparkonten1 extends ParameterKontenuebersichtBausparkonten
{
    @Override
    public void parseGroup(HbciDataInputStream stream) throws HbciParserException
    {
        super.parseGroup(stream);
    }
}
