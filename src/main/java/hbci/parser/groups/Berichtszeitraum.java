package hbci.parser.groups;

import hbci.parser.Group;
import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.types.HbciDate;

/**
 * Gruppe von Elementen, die den Beginn und das Ende eines Berichtszeitraums
 * beschreibt.
 */
public abstract class Berichtszeitraum extends Group
{
    public HbciDate startdatum;
	public HbciDate endedatum;

	/**
	 * Subclasses decide whether the end date is mandatory; an absent endedatum stays null.
	 */
	@Override
	public abstract void parseGroup(HbciDataInputStream parser) throws HbciParserException;
}
