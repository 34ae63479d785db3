/*
 * Reads a reporting period whose start and end dates are both required, each through
 * parser.readDate in that order.
 */
package hbci.parser.groups;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;

/**
 * Mandatory-Variante von {@link Berichtszeitraum}.
 */
public class Berichtszeitraum1 extends Berichtszeitraum
{
	@Override
    public void parseGroup(HbciDataInputStream parser)
            throws HbciParserException
    {
		this.startdatum = parser.readDate();
		this.endedatum = parser.readDate();
    }
}
