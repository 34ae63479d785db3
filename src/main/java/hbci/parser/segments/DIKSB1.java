/*
 * Version 1 of DIKSB, with its identifier looked up from StringTable.
 */
package hbci.parser.segments;

import app.strings.StringTable;

public class DIKSB1 extends DIKSB {

  public DIKSB1() {
    super();
    this.segmentKennung=StringTable.lookup(13771);
    this.segmentVersion=1;
  }
  

  
}
