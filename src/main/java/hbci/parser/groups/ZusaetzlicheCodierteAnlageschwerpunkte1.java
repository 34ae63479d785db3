/*
 * Version 1 of the additional coded investment focuses. It reads and writes the code extension and
 * the asset class as two elements in a fixed order.
 */
package hbci.parser.groups;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;

/**
 * Zusaetzliche codierte Anlageschwerpunkte
 * Version 1
 * snt
 */
public class ZusaetzlicheCodierteAnlageschwerpunkte1 extends ZusaetzlicheCodierteAnlageschwerpunkte {

  /**
   * Returns 2, which matches the two elements read and written below.
   */
  protected int getLastSetPropertyOrder() {
    return 2;
  }
  
  /**
   * Version
   */
  public final static int VERSION = 1;

  public void parseGroup(HbciDataInputStream inStream) throws HbciParserException {
    // Neither read checks for the end of the group, so both elements are expected to be present.
    codeerweiterungAnlageschwerpunktCodiert = inStream.readString();
    assetklasse = inStream.readString();
  }
  
  /**
   * Mirrors parseGroup, so the output lists the elements in the order they are read, with a single
   * separator between them.
   */
  public void writeGroup(HbciDataOutputStream outStream) throws HbciParserException {
    outStream.writeString(codeerweiterungAnlageschwerpunktCodiert);
    outStream.addGroupElementSeperator();
    outStream.writeString(assetklasse);
  }
}
