/*
 * Version 1 of DIPAES, setting its identifier from StringTable and its version to 1.
 */
package hbci.parser.segments;

import app.strings.StringTable;

public class DIPAES1 extends DIPAES {

  public DIPAES1() {
    super();
    this.segmentKennung=StringTable.lookup(3654);
    this.segmentVersion=1;
  }

}
