/*
 * Reads an account's IBAN followed by a required loan-eligibility flag, both read unconditionally,
 * and exposes them through getters.
 */
package hbci.parser.groups;

import hbci.parser.Group;
import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;

public class DarlehensfaehigkeitKonto extends Group
{

	private String iban;
	private boolean kennzeichenDarlehensfaehigkeit;

	@Override
	public void parseGroup(HbciDataInputStream parser) throws HbciParserException
	{
		iban = parser.readString();
		kennzeichenDarlehensfaehigkeit = parser.readBoolean();
	}

	public String getIban()
	{
		return iban;
	}

	public boolean isKennzeichenDarlehensfaehigkeit()
	{
		return kennzeichenDarlehensfaehigkeit;
	}

}
