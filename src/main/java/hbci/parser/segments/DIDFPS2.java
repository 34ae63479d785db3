/*
 * Version 2 of DIDFPS reuses version 1 parsing and writing unchanged and sets only its own
 * identifier and version.
 */
package hbci.parser.segments;

import app.strings.StringTable;

public class DIDFPS2
  extends DIDFPS1
{
  public static final int VERSION = 2;
  
  public DIDFPS2()
  {
    segmentKennung = StringTable.get(10436);
    segmentVersion = VERSION;
  }
}
