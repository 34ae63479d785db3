package hbci.parser.groups;

import com.jaldavik.smob.hbci.math.BDecimal;

import hbci.parser.Group;
import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;

import app.strings.StringTable;

/**
 * Shared fields for all versions. parseGroup and writeGroup throw unless a version subclass
 * overrides them.
 */
public abstract class Umsatzposition extends Group
{

	/**
	 * Declared with the base type; the version subclass chooses the concrete type.
	 */
	public Fondskontokennung fondskontokennung;

	public String isin;

	public String gattungsbezeichnung;

	public BDecimal ausgabeaufschlagAufRuecknahmepreis;

	public String buchungsschluessel;

	public String fondswaehrung;

	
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
		// Message is a string table entry followed by the runtime class name.
		throw new HbciParserException(StringTable.lookup(15008)+getClass().getName());
	}

	/**
	 * @throws HbciParserException nicht implementiert
	 */
	@Override
	public void writeGroup(HbciDataOutputStream stream)
	throws HbciParserException
	{
		throw new HbciParserException("Method writeGroup() is "
				+ " not implemented" + " for this group " + getClass().getName());
	}
	
}
