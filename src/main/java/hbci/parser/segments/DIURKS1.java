/*
 * Version 1 of DIURKS, with its identifier looked up from StringTable by index.
 */
package hbci.parser.segments;

import app.strings.StringTable;

public class DIURKS1 extends DIURKS {
  public static final int VERSION = 1;

  public DIURKS1()
  {
      super();
      this.segmentKennung=StringTable.lookup(11454);
      this.segmentVersion=VERSION;
  }
}
