/*
 * Version 1 of DIPSAS, with its identifier looked up from StringTable.
 */
package hbci.parser.segments;

import app.strings.StringTable;

public class DIPSAS1 extends DIPSAS {

  public DIPSAS1() {
    super();
    this.segmentKennung=StringTable.lookup(5235);
    this.segmentVersion=1;
  }

}
