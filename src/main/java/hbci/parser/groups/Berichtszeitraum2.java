/*
 * Reads a reporting period with a required start date; the end date is read only if the group goes
 * on, otherwise it stays null.
 */
package hbci.parser.groups;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;

/**
 * Variante von {@link Berichtszeitraum} mit optionalem Endedatum.
 */
public class Berichtszeitraum2 extends Berichtszeitraum
{
	@Override
    public void parseGroup(HbciDataInputStream parser)
            throws HbciParserException
    {
		this.startdatum = parser.readDate();
        if (!parser.endOfGroup())
        {
    		this.endedatum = parser.readDate();
        }
    }
}
