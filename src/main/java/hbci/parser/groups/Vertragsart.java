/*
 * Abstract contract-type group holding a code and a short description. Both parsing and writing
 * throw, so each concrete version must override them to be usable.
 */
package hbci.parser.groups;

import hbci.parser.Group;
import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;

import app.strings.StringTable;

/**
 * Abstrakte Vertragsart
 * snt
 */
public abstract class Vertragsart extends Group {

	/**
	 * snt (1)
	 */
	public String codiert;
	
	/**
	 * an (max 40)
	 */
	public String kurzbeschreibung;
	
  public void parseGroup(HbciDataInputStream inStream) throws HbciParserException {
	  // The error message is a string table text followed by the runtime class name, which
	  // identifies the subclass that did not override this method.
	  throw new HbciParserException(StringTable.get(11062) + this.getClass().getName());
  }
  
  public void writeGroup(HbciDataOutputStream outStream) throws HbciParserException {
		throw new HbciParserException("Method writeGroup() is  not implemented for this group " + this.getClass().getName());
  }
}
