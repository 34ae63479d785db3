package hbci.parser.groups;

import hbci.parser.Group;
import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;

/**
 * Element: Transaktionsbeschreibung
 */
public class Transaktionsbeschreibung2 extends Group
{
	public String grundtext;

	public String zusatz;

	/**
	 * Methode, um eine Gruppe aus dem Datenstrom zu parsen.
	 * 
	 * @param stream
	 *            der Datenstrom, aus dem die Gruppe geparst werden soll
	 * @throws HbciParserException
	 *             wenn beim Parsen ein Fehler aufgetreten ist
	 */
	@Override
	public void parseGroup(HbciDataInputStream stream)
			throws HbciParserException
	{
		// Both elements are read in order with no end-of-group check, so the stream must supply
		// both positions.
		grundtext = stream.readString();
		zusatz = stream.readString();
	}

	/**
	 * 
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object obj)
	{
		// Only grundtext and zusatz are compared, and two nulls count as equal. A subclass
		// instance never equals this class because getClass is compared.
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		final Transaktionsbeschreibung2 other = (Transaktionsbeschreibung2) obj;
		if (grundtext == null)
		{
			if (other.grundtext != null)
				return false;
		}
		else if (!grundtext.equals(other.grundtext))
			return false;
		if (zusatz == null)
		{
			if (other.zusatz != null)
				return false;
		}
		else if (!zusatz.equals(other.zusatz))
			return false;
		return true;
	}

	/**
	 * 
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		result = prime * result + ((grundtext == null) ? 0 : grundtext.hashCode());
		result = prime * result + ((zusatz == null) ? 0 : zusatz.hashCode());
		return result;
	}
}
