/*
 * Abstract group for additional coded investment focuses, holding a code extension and an asset
 * class. Both parsing and writing throw, so only overriding subclasses can process the group.
 */
package hbci.parser.groups;

import hbci.parser.Group;
import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;

import app.strings.StringTable;

/**
 * Abstrakter Anlageschwerpunkt
 * snt (3)
 */
public abstract class ZusaetzlicheCodierteAnlageschwerpunkte extends Group {

	/**
	 * snt 
	 */
	public String codeerweiterungAnlageschwerpunktCodiert;
	
	/**
	 * snt 
	 */
	public String assetklasse;

  public void parseGroup(HbciDataInputStream inStream) throws HbciParserException {
	  // The message combines a string table text with the runtime class name of the subclass that
	  // did not override this method.
	  throw new HbciParserException(StringTable.get(7395) + this.getClass().getName());
  }
  
  public void writeGroup(HbciDataOutputStream outStream) throws HbciParserException {
		throw new HbciParserException("Method writeGroup() is  not implemented for this group " + this.getClass().getName());
  }
}
