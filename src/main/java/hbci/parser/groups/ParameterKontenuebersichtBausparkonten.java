/*
 * Base group that reads one boolean into vertragsnummerErforderlich; version subclasses call this
 * parseGroup first and then append their own reads.
 */
package hbci.parser.groups;

import hbci.parser.Group;
import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;

public class ParameterKontenuebersichtBausparkonten extends Group
{
    public boolean vertragsnummerErforderlich;
    
    @Override
    public void parseGroup(HbciDataInputStream stream) throws HbciParserException
    {
        this.vertragsnummerErforderlich = stream.readBoolean();
    }
}
