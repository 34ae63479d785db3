/*
 * Reads and writes an institution feature as two group elements: a numeric code, then a name.
 */
package hbci.parser.groups;

import hbci.parser.Group;
import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;

public class Institusmerkmal1 extends Group {

	public int institutskennzeichen;
	public String institutsname;
	
	@Override
	public void parseGroup(HbciDataInputStream in) throws HbciParserException {
		institutskennzeichen = in.readInt();
		institutsname = in.readString();
	}

	@Override
	public void writeGroup(HbciDataOutputStream out) throws HbciParserException {
		// The write order mirrors parseGroup, with a group-element separator between the two
		// values, so the written form reads back into the same fields.
		out.writeInt(institutskennzeichen);
		out.addGroupElementSeperator();
		out.writeString(institutsname);
	}
}
