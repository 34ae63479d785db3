/*
 * Version 1 of DIKSBS, with its identifier looked up from StringTable.
 */
package hbci.parser.segments;

import app.strings.StringTable;

public class DIKSBS1 extends DIKSBS {

  public DIKSBS1() 
  {
      super();
      this.segmentKennung=StringTable.lookup(3438);
      this.segmentVersion=1;
  }

}
