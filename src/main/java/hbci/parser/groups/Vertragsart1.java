/*
 * Version 1 of the contract type. It reads and writes the code and the short description, in that
 * order.
 */
package hbci.parser.groups;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;

/**
 * Vertragsart
 * Version 1
 * snt
 */
public class Vertragsart1 extends Vertragsart {

  /**
   * Returns 2, which matches the two elements this version handles.
   */
  protected int getLastSetPropertyOrder() {
    return 2;
  }
  
  /**
   * Version
   */
  public final static int VERSION = 1;

  public void parseGroup(HbciDataInputStream inStream) throws HbciParserException {
    codiert = inStream.readString();
    kurzbeschreibung = inStream.readString();
  }
  
  /**
   * Writes the elements in the same order that parseGroup reads them, separated by one
   * group-element separator.
   */
  public void writeGroup(HbciDataOutputStream outStream) throws HbciParserException {
    outStream.writeString(codiert);
    outStream.addGroupElementSeperator();
    outStream.writeString(kurzbeschreibung);
  }
}
