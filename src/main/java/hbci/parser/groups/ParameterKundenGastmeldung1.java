/*
 * Parses a single int into maximaleLaenge.
 */
package hbci.parser.groups;

import hbci.parser.Group;
import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;

public class ParameterKundenGastmeldung1 extends Group
{

    /**
     * Stays -1 until parseGroup runs and overwrites it with the value read.
     */
    public int maximaleLaenge = -1;

    @Override
    public void parseGroup(HbciDataInputStream stream) throws HbciParserException
    {
        this.maximaleLaenge = stream.readInt();
    }
}
